/*
 * Worker thread that makes a blocking SOAP 1.1 call to Move_GetDate with code 0111 on the
 * DBHelperOra service. The request looks up the record whose jlnm is the activity's docNumber. The
 * ANYC field of the reply's first root row goes into activity.extraInfo. Message 0 on
 * activity.handler then tells the UI thread that extraInfo is ready. Start it with start(), never
 * run(), since the call blocks.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class MsgFrameDateThread extends Thread {
	final MsgFrameActivity activity;

	MsgFrameDateThread(MsgFrameActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_GetDate";
			RequestObject rpc = new RequestObject(
					"http://tempuri.org/", METHOD_NAME);
			rpc.addProperty("Code", "0111");
			rpc.addProperty(
					"Info",
					"{\"root\":[{\"jlnm\":"
							+ JSONObject.quote(String.valueOf(activity.docNumber)) + "}]}");
			rpc.addProperty("SNum", "YOUR_SERVICE_SNUM");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			// SOAP 1.1 envelope for the .NET web service
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call(
					"http://tempuri.org/" + METHOD_NAME, envelope);
			String result = String.valueOf(envelope.getResponse());
			Log.i("按扭","按扭-----------:"+result);
			// A null reply or the text "anyType{}" counts as no data; then no message is sent and
			// extraInfo keeps its old value.
			boolean noError = envelope.getResponse() != null
					&& !"anyType{}".equalsIgnoreCase(result);

			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					if (subObject.has("ANYC")) {
						activity.extraInfo= subObject
								.getString("ANYC");
					} else {
						// "0000" is the fallback when the row has no ANYC field; an empty root
						// array falls back the same way below.
						activity.extraInfo="0000";
					}
				} else {
					activity.extraInfo="0000";
				}
				activity.handler.sendEmptyMessage(0);
			}

		} catch (Exception exception) {
			// Any network or JSON failure also falls back to "0000" and still notifies the
			// handler, so the screen is not left waiting.
			activity.extraInfo="0000";
			activity.handler.sendEmptyMessage(0);
			Log.e("MsgFrameDateThread", "Move_GetDate failed", exception);
        }
	}
}
