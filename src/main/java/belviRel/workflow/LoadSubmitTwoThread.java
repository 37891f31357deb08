/*
 * Loads the groups reachable from the chosen step and appends them to Submit_Two_Activity.allList
 * as trimmed [NBBM, FZMC] pairs. It then sends message 0, so SubmitTwoHandler dismisses the dialog
 * and calls setupLists. The request carries hjnm from choicedStateNbbm and yhzh from the logged-in
 * user's code. LoadDeptUsersThread later reads element 0 of a chosen allList entry as its group
 * key, so the pair order matters.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

//读取选择转办节点后，用于读取分组的服务Move_GetDate方法0124，返回字段NBBM，FZMC
class LoadSubmitTwoThread extends Thread {
	final Submit_Two_Activity activity;

	LoadSubmitTwoThread(final Submit_Two_Activity thisActivity) {
		super();
		activity = thisActivity;
	}

	@Override
	public void run() {
		try {
			RequestObject rpc;
			String info;
			JSONObject jsonObject;
			rpc = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			rpc.addProperty("Code", "0124");
			rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("hjnm", String.valueOf(activity.choicedStateNbbm))
					.put("yhzh", String.valueOf(LoginServices.getNbbmCode())))).toString());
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
				// refreshKey takes the first group's NBBM only when at least one group came back;
				// with no groups it keeps its previous value.
				if (rootArray.length() > 0)
					activity.refreshKey = rootArray.getJSONObject(0).getString(
							"NBBM");
				if (rootArray.length() > 0)
					for (int i = 0; i < rootArray.length(); i++) {
						final JSONObject rootObject = rootArray
								.getJSONObject(i);
						// selectedRows is replaced on each pass and ends as the last group's pair.
						activity.selectedRows = new String[] {
								rootObject.getString("NBBM").toString()
										.trim(),
								rootObject.getString("FZMC").toString()
										.trim() };
						activity.allList
								.add(activity.selectedRows);
					}

				activity.uiHandler.sendEmptyMessage(0);
			}
		} catch (final Exception e) {
			// On any exception stateCode becomes "0", which, if it is still unchanged when message
			// 3 arrives, yields result 21. Message 0 is still sent, so the dialog closes.
			activity.stateCode = "0";

			activity.uiHandler.sendEmptyMessage(0);
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
		}
	}// end of run
}
