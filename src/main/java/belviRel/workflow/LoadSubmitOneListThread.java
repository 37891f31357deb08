/*
 * Lists the handling options for one record and stores them in Submit_One_Activity.defaultState.
 * It sends Move_GetDate code 0121 with dxnm from targetName and jlnm from innerCode, appends one
 * [NBBM, HJMC] pair per reply entry and then signals uiHandler. Message 0 follows a reply with
 * rows, an empty root array, or a null or anyType{} reply. Message 99 follows any exception.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/** 主要进行网络数据处理 */
class LoadSubmitOneListThread extends Thread {
	final Submit_One_Activity activity;

	LoadSubmitOneListThread(final Submit_One_Activity activity) {
		super();
		this.activity = activity;
	}

	/** 列出可选择的办理选项 */
	public void run() {
		Looper.prepare();
		RequestObject rpc = null;
		JSONObject jsonObject = null;
		try {
			String info = null;
			rpc = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			
			rpc.addProperty("Code", "0121");
			rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("dxnm", String.valueOf(activity.targetName))
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc.addProperty("SNum", "YOUR_SERVICE_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());

			final SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			Log.i("moa", "moa:---------------");
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			final HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate",
					envelope);
			info = envelope.getResponse() == null ? null : envelope.getResponse() + "";
			if ((info != null)
					& !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				// An empty root array sends message 0 and returns early, so the handler still runs
				// with defaultState unchanged.
				if (rootArray.length() > 0)
					for (int i = 0; i < rootArray.length(); i++) {
						final JSONObject rootObject = rootArray
								.getJSONObject(i);
						// defaultRows ends up pointing at the last pair added. The pairs keep the
						// reply's order, which matters because SubmitOneCheckListener indexes
						// defaultState by the checked radio id.
						activity.defaultRows = new String[] {
								rootObject.getString("NBBM").toString(),
								rootObject.getString("HJMC").toString() };
						activity.defaultState.add(activity.defaultRows);
					}
				else {
					activity.uiHandler.sendEmptyMessage(0);
					return;
				}

				activity.uiHandler
						.sendEmptyMessage(0);
																											
			} else {
				activity.uiHandler.sendEmptyMessage(0);
			}

		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			activity.uiHandler.sendEmptyMessage(99);
		}
	}
}
