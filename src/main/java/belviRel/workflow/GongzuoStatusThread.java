/*
 * Worker thread that fetches the current status of a GongZuoDuBan_InfoActivity record (request
 * code 0111, keyed by nbbm) into activity.status. It then sends empty message 0 to
 * activity.resultHandler. An exception also sends 0, with status unchanged. A null or anyType{}
 * reply sends nothing.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class GongzuoStatusThread extends Thread {
    final GongZuoDuBan_InfoActivity activity;

    GongzuoStatusThread(GongZuoDuBan_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            RequestObject localSoapObject = new RequestObject("http://tempuri.org/", "Move_GetDate");
            localSoapObject.addProperty("Code", "0111");
            localSoapObject.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.nbbm + "\"}]}");
            localSoapObject.addProperty("SNum", "YOUR_SNUM");
            localSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(localSoapObject);
            envelope.outgoingBody = localSoapObject;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_GetDate", envelope);

            // result holds the text null when there is no response, which is why the null test
            // reads envelope.getResponse() directly.
            String result = String.valueOf(envelope.getResponse());
            boolean success = (envelope.getResponse() != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");
                if (array.length() > 0) {
                    JSONObject item = array.getJSONObject(0);

                    // Without an ANYC key, or with an empty root array, status becomes 0000, so
                    // every parsed reply sets some value.
                    if (item.has("ANYC")) {
                        activity.status = item.getString("ANYC");
                    } else {
                        activity.status = "0000";
                    }
                } else {
                    activity.status = "0000";
                }
                activity.resultHandler.sendEmptyMessage(0);
            }
		} catch (Exception e) {
			// A failed call or unparsable reply still sends 0, so the activity refreshes its
			// buttons with whatever status it already had.
			activity.resultHandler.sendEmptyMessage(0);
		}
	}
}
