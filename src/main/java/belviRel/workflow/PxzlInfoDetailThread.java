/*
 * Worker thread that fetches a detail row with Move_GetDate code 0201, keyed on bmmc as TableName
 * and nbbm as jlnm. On a usable reply it copies five named fields of the first root row, in fixed
 * order, into activity.WJRWmessage and posts infoRefreshing to the activity's handler. Any other
 * outcome posts stopUpdate instead, so each run posts exactly one of the two runnables.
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

class PxzlInfoDetailThread extends Thread {
	final PXZL_InfoActivity activity;

	PxzlInfoDetailThread(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		// Gives this worker thread a Looper, which some Android APIs require on the calling
		// thread; loop() is never started.
		Looper.prepare();
		try {
			String METHOD_NAME = "Move_GetDate";
			RequestObject rpc = new RequestObject(
					"http://tempuri.org/", METHOD_NAME);
			rpc.addProperty("Code", "0201");
			rpc.addProperty(
					"Info",
					"{\"root\":[{\"TableName\":"
							+ JSONObject.quote(String.valueOf(this.activity.bmmc)) + ",\"jlnm\":"
							+ JSONObject.quote(String.valueOf(this.activity.nbbm)) + "}]}");
			rpc.addProperty("SNum", "YOUR_SERVICE_SNUM");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(
            "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            ht.call(
					"http://tempuri.org/" + METHOD_NAME, envelope);
			String result = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			boolean noError = result != null
					&& !"anyType{}".equalsIgnoreCase(result);
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				Log.i("moa","moa:---------------"+result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				String[] allParaData = null;
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					// A missing key makes getString throw, so the whole run ends on the stopUpdate
					// path; readers of WJRWmessage rely on these index positions.
					allParaData = new String[5];
					allParaData[0] = subObject.getString("NBBM").toString();
					allParaData[1] = subObject.getString("WJLB").toString();
					allParaData[2] = subObject.getString("WJBT").toString();
		            allParaData[3] = subObject.getString("WJNR").toString();
					allParaData[4] = subObject.getString("BZXX").toString();
					this.activity.WJRWmessage = allParaData;
					this.activity.handler.post(this.activity.infoRefreshing);
					return;
				}
			}
		} catch (Exception exception) {
			System.out.println(exception);
			exception.printStackTrace();
		}
		// Reached for a null or "anyType{}" reply, an empty root array, or any caught exception.
		this.activity.handler.post(this.activity.stopUpdate);
	}
}
