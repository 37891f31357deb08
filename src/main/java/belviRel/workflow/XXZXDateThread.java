/*
 * Background thread that calls Move_GetDate with request code 0111 to fetch the state code of the
 * record whose jlnm is activity.nbbm, sending the user's code as yhnm. It stores the ANYC value of
 * the first root row in activity.stateCode. On both the normal and the exception path it then
 * sends what 0 to activity.resultHandler, the code XXZXMessageHandler routes to updateButtons.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class XXZXDateThread extends Thread {
	final XXZX_InfoActivity activity;

	XXZXDateThread(XXZX_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
			rpc.addProperty("Code", "0111");
			// Info is JSON joined by hand: nbbm 42 gives {"root":[{"jlnm":"42"}]}.
			rpc.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.nbbm + "\"}]}");
			rpc.addProperty("SNum", "YOUR_SNUM_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";			
			HttpXmlTransport ht = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate", envelope);
			String json = String.valueOf(envelope.getResponse());

			// A null or "anyType{}" reply leaves stateCode untouched.
			if (envelope.getResponse() != null
					&& !("anyType{}".equalsIgnoreCase(json))) {
				JSONObject obj = new JSONObject(json);
				JSONArray array = obj.getJSONArray("root");

				// A first row without ANYC, or an empty root array, sets stateCode to 0000.
				if (array.length() > 0) {
					JSONObject itemObj = array.getJSONObject(0);
					if (itemObj.has("ANYC")) {
						activity.stateCode = itemObj.getString("ANYC");
					} else {
						activity.stateCode = "0000";
					}
				} else {
					activity.stateCode = "0000";
				}
			}
			activity.resultHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			// Any failure leaves stateCode as it was but still sends what 0.
			activity.resultHandler.sendEmptyMessage(0);
		}
	}
}
