/*
 * Loads the users who can handle the chosen step and passes them to uiHandler as message 2. The
 * message carries an ArrayList of trimmed [YHNM, YHXM, ZHBM] rows, which SubmitTwoHandler appends
 * to selectedList. The request is Move_GetDate code 0126 with hjnm from choicedStateNbbm.
 */
package belviRel.workflow;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

// 获得处理人员列表
class LoadUsersThread extends Thread {
	final Submit_Two_Activity activity;

	LoadUsersThread(final Submit_Two_Activity thisActivity) {
		super();
		activity = thisActivity;
	}

	@Override
	public void run() {
		// Rows are gathered here and added to the shown list by the handler, on the UI thread.
		final ArrayList<String[]> rows = new ArrayList<String[]>();
		try {
			RequestObject rpc;
			String info;
			JSONObject jsonObject;
			rpc = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			rpc.addProperty("Code", "0126");
			rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("hjnm", String.valueOf(activity.choicedStateNbbm)))).toString());
			rpc.addProperty("SNum", "YOUR_SERVICE_KEY");
			rpc.addProperty("yhnm",LoginServices.getNbbmCode());
			final SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			final HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate",
					envelope);
			info = envelope.getResponse() + "";
			Log.i("moa", "moa---------------" + info);

			if ((envelope.getResponse() != null)
					& !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				// An empty root array still sends message 2, with an empty list.
				if (rootArray.length() > 0)
					for (int i = 0; i < rootArray.length(); i++) {
						final JSONObject rootObject = rootArray
								.getJSONObject(i);
						// candidateRows is overwritten on each pass and ends as the last row.
						activity.candidateRows = new String[] {
								rootObject.getString("YHNM").toString()
										.trim(),
								rootObject.getString("YHXM").toString()
										.trim(),
								rootObject.getString("ZHBM").toString()
										.trim() };
						rows
								.add(activity.candidateRows);
					}
				activity.uiHandler.obtainMessage(2, rows).sendToTarget();
			}
		} catch (final Exception e) {
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
			activity.uiHandler.obtainMessage(2, rows).sendToTarget();
		}
	}
}
