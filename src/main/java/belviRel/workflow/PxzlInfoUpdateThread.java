/*
 * Worker thread that calls Move_Update with code 0105 for the document given by bmmc as TableName
 * and nbbm as jlnm. It then sends message 2 on the activity's replyHandler. Message 2 is sent
 * whatever the root array holds and also after any exception. Only a null or "anyType{}" reply
 * sends nothing, which leaves the activity without a follow-up message.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class PxzlInfoUpdateThread extends Thread {
	final PXZL_InfoActivity activity;

	PxzlInfoUpdateThread(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_Update";
			RequestObject rpc = new RequestObject(
					"http://tempuri.org/", METHOD_NAME);
			rpc.addProperty("Code", "0105");
			rpc.addProperty("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(String.valueOf(this.activity.bmmc)) + ",\"jlnm\":" + JSONObject.quote(String.valueOf(this.activity.nbbm)) + "}]}");
			rpc.addProperty("SNum", "YOUR_SERVICE_SNUM");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/" + METHOD_NAME, envelope);
			String result = String.valueOf(envelope.getResponse());
		    Log.i("moa", "moa----------------进入了更新状态线程" + result);
			boolean noError = (envelope.getResponse() != null)
					&& (!"anyType{}".equalsIgnoreCase(result));
			if (noError) {
				// Malformed JSON or a missing root array throws here, and the catch sends the same
				// message 2.
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					subObject.has("Result");
				}
				activity.replyHandler.sendEmptyMessage(2);
			}
		} catch (Exception exception) {
          activity.replyHandler.sendEmptyMessage(2);
		}
	}
}
