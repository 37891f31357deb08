/*
 * Worker thread that calls Move_GetDate with code 0111 for the record whose jlnm is the activity's
 * nbbm. It stores the first root row's ANYC field into activity.layoutState. Unlike the other 0111
 * lookups, it sends message 0 on replyHandler after every completed call, not only after a usable
 * reply.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class PxzlInfoDateThread extends Thread {
	final PXZL_InfoActivity activity;

	PxzlInfoDateThread(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_GetDate";
			RequestObject rpc = new RequestObject(
					"http://tempuri.org/", METHOD_NAME);
			rpc.addProperty("Code", "0111");
			rpc.addProperty("Info", "{\"root\":[{\"jlnm\":" + JSONObject.quote(String.valueOf(this.activity.nbbm)) + "}]}");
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
			boolean noError = (envelope.getResponse() != null)
					&& (!"anyType{}".equalsIgnoreCase(result));
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					if (subObject.has("ANYC")) {
						this.activity.layoutState = subObject.getString("ANYC");
					} else {
						// "0000" stands in when ANYC is missing; an empty root array gives the
						// same value.
						this.activity.layoutState = "0000";
					}
				} else {
					this.activity.layoutState="0000";
				}
			}
			// Also sent for a null or "anyType{}" reply, in which case layoutState keeps its
			// previous value.
			activity.replyHandler.sendEmptyMessage(0);
		} catch (Exception exception) {
          // Failures still notify the handler, but layoutState is left as it was.
          activity.replyHandler.sendEmptyMessage(0);
		}
	}
}
