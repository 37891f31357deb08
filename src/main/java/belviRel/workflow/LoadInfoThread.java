/*
 * Fetches the detail record of one received document and, on success, hands it to the UI thread by
 * posting activity.refreshTask; every other outcome posts activity.finishTask instead. The
 * Move_GetDate request uses code 0201, with TableName from deptName and jlnm from innerCode. Only
 * the first entry of the reply's root array is used. It is copied field by field into
 * activity.infoRows before the post, so the posted task can read the new values.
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

/** 加载收文详细信息的线程 */
class LoadInfoThread extends Thread {
	final Shouwen_InfoActivity activity;

	LoadInfoThread(final Shouwen_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		String info = "";
		RequestObject rpc;
		JSONObject jsonObject;
		try {
			rpc = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			rpc.addProperty("Code", "0201");
			rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("TableName", String.valueOf(activity.deptName))
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc.addProperty("SNum", "YOUR_SERVICE_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			final SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			Log.i("moa", "moa:---------------");
			final HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate",
					envelope);
			// A null response is kept as null rather than turned into the text "null".
			// equalsIgnoreCase returns false for null, so the check below is false and nothing
			// throws.
			info = envelope.getResponse() == null ? null : envelope.getResponse() + "";
			System.out.println("!!!!!!!!!!!!!!!!" + info);
			if ((info != null) & !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					final JSONObject rootObject = rootArray
							.getJSONObject(0);
					// infoRows has 14 entries in a fixed order, e.g. index 0 is NBBM and index 8
					// is WJBT. A missing field throws before the assignment, so infoRows keeps its
					// old value and finishTask is posted.
					activity.infoRows = new String[] {
							rootObject.getString("NBBM").toString(),
							rootObject.getString("LWND").toString(),
							rootObject.getString("LWLX").toString(),
							rootObject.getString("WJBM").toString(),
							rootObject.getString("LWDW").toString(),
							rootObject.getString("SBRQ").toString(),
							rootObject.getString("SWRQ").toString(),
							rootObject.getString("LWZH").toString(),
							rootObject.getString("WJBT").toString(),
							rootObject.getString("SWNB").toString(),
							rootObject.getString("SWPY").toString(),
							rootObject.getString("SWCB").toString(),
							rootObject.getString("BZXX").toString(),
							rootObject.getString("WDBJ").toString() };

					// 将任务递交给界面线程执行
					activity.uiHandler.post(activity.refreshTask);
					// Returning here keeps finishTask from also being posted after refreshTask.
					return;
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} 
		activity.uiHandler.post(activity.finishTask);
	}

}
