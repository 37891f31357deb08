/*
 * Loads the users of the group picked in Submit_Two_Activity and passes them to uiHandler as
 * message 1, with an ArrayList of trimmed [YHNM, YHXM, ZHBM] rows. The group key is element 0 of
 * allList at selectedIndex, sent as fznm in a Move_GetDate request with code 0127. A full reply,
 * an empty reply and an exception each end by sending message 1, so the handler can add an empty
 * list without a special case.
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

// 獲得所選分組的人員信息，將結果寫入列表
class LoadDeptUsersThread extends Thread {
	final Submit_Two_Activity activity;

	LoadDeptUsersThread(final Submit_Two_Activity thisActivity) {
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

			rpc.addProperty("Code", "0127");
			// If selectedIndex is out of range for allList, get throws before any network call,
			// and the catch sends an empty list.
			rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("fznm", String.valueOf(activity.allList
							.get(activity.selectedIndex)[0])))).toString());
			rpc.addProperty("SNum", "YOUR_SERVICE_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());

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
			Log.i("moa", "moa-------------" + info);

			if ((envelope.getResponse() != null)
					& !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					for (int i = 0; i < rootArray.length(); i++) {
						final JSONObject rootObject = rootArray
								.getJSONObject(i);
						// pendingRows is overwritten on every pass, so after the loop it holds the
						// same array as the last element of rows.
						activity.pendingRows = new String[] {
								rootObject.getString("YHNM").toString().trim(),
								rootObject.getString("YHXM").toString().trim(),
								rootObject.getString("ZHBM").toString().trim() };
						rows
								.add(activity.pendingRows);
					}

					activity.uiHandler.obtainMessage(1, rows).sendToTarget();
					return;
				}
				System.out.println("moa---------失败！");
			}
			activity.uiHandler.obtainMessage(1, rows).sendToTarget();
		} catch (final Exception e) {
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
			activity.uiHandler.obtainMessage(1, rows).sendToTarget();
		}
	}
}
