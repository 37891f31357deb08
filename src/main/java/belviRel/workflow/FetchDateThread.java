/*
 * Asks the SOAP service's Move_GetDate call (code 0111) about the record currentNBBM and stores
 * the returned ANYC value in the activity's choicedCaoZuo. Whatever happens, including any
 * exception, it then sends message 0 to uiHandler so the screen can refresh with whatever
 * choicedCaoZuo now holds.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class FetchDateThread extends Thread {
	final LXSP_Activity activity;

	FetchDateThread(LXSP_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			RequestObject request = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			request.addProperty("Code", "0111");
			// The id is embedded in a one-row JSON root array under jlnm, so id 42 sends
			// {"root":[{"jlnm":"42"}]}.
			request.addProperty("Info", "{\"root\":[{\"jlnm\":\""
					+ activity.currentNBBM + "\"}]}");
			request.addProperty("SNum", "YOUR_SNUM");
			request.addProperty("yhnm",LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport httptransport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httptransport.call("http://tempuri.org/Move_GetDate",
					envelope);
			String result = String.valueOf(envelope.getResponse());
			// A null response or the empty-body text anyType{} leaves choicedCaoZuo unchanged.
			if ((envelope.getResponse() != null)
					& !("anyType{}".equalsIgnoreCase(result))) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject root = jsonArray.getJSONObject(0);
					// Only the first row is read. A missing ANYC key and an empty root array both
					// fall back to 0000.
					if (root.has("ANYC")) {
						activity.choicedCaoZuo = root.getString("ANYC");
					} else {
						activity.choicedCaoZuo = "0000";
					}
				} else {
					activity.choicedCaoZuo = "0000";
				}
			}
			activity.uiHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(0);
		}

	}
}
