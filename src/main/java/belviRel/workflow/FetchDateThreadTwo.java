/*
 * Background thread for ZTHY_InfoActivity that sends Move_GetDate with Code 0111 and the
 * activity's nbbm as jlnm. It sets activity.status to the first row's ANYC, or to "0000" when the
 * row lacks it. In every case it finishes by sending message 0 to resultHandler, so a null,
 * "anyType{}" or failed call leaves status unchanged but still notifies the activity.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class FetchDateThreadTwo extends Thread {
	final ZTHY_InfoActivity activity;

	FetchDateThreadTwo(ZTHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
			request.addProperty("Code", "0111");
			request.addProperty("Info", "{\"root\":[{\"jlnm\":" + JSONObject.quote(String.valueOf(activity.nbbm)) + "}]}");
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", envelope);
			String result = String.valueOf(envelope.getResponse());
			// A null response or "anyType{}" means no data, and status keeps its previous value.
			if (envelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(result)) {
				JSONArray root = new JSONObject(result).getJSONArray("root");
				if (root.length() > 0 && root.getJSONObject(0).has("ANYC")) {
					activity.status = root.getJSONObject(0).getString("ANYC");
				} else {
					activity.status = "0000";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent unconditionally after the try/catch, so the activity's handler runs even when the
		// request threw.
		activity.resultHandler.sendEmptyMessage(0);
	}
}
