/*
 * Background thread that asks the DBHelperOra SOAP service (Move_GetDate, Code 0111) about the
 * activity's internalCode. It stores the ANYC field of the first result row in activity.extraInfo
 * and signals the activity's handler with message 0. A missing field or any exception also yields
 * "0000" and message 0, but a null or "anyType{}" response sends no message.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class FetchDateFrameThread extends Thread {
	final ZYDH_FrameActivity activity;

	FetchDateFrameThread(ZYDH_FrameActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_GetDate";
			RequestObject rpc = new RequestObject("http://tempuri.org/", METHOD_NAME);
			rpc.addProperty("Code", "0111");
			// JSONObject.quote escapes the value, so internalCode 42 gives
			// {"root":[{"jlnm":"42"}]}, and a quote inside the value cannot break the JSON.
			rpc.addProperty("Info", "{\"root\":[{\"jlnm\":"
					+ JSONObject.quote(String.valueOf(activity.internalCode)) + "}]}");
			rpc.addProperty("SNum", "YOUR_SERVICE_SNUM");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/" + METHOD_NAME, envelope);
			String result = String.valueOf(envelope.getResponse());
			// The service reports no data as a null response or the literal "anyType{}". In that
			// case neither extraInfo nor the handler is touched.
			if (envelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(result)) {
				JSONArray root = new JSONObject(result).getJSONArray("root");
				// An empty root array, or a first row without ANYC, falls back to "0000".
				if (root.length() > 0 && root.getJSONObject(0).has("ANYC")) {
					activity.extraInfo = root.getJSONObject(0).getString("ANYC");
				} else {
					activity.extraInfo = "0000";
				}
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			activity.extraInfo = "0000";
			activity.handler.sendEmptyMessage(0);
			e.printStackTrace();
		}
	}
}
