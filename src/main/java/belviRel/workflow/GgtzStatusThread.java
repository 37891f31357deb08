/*
 * Worker thread that asks the web service for a record's status, using request code 0111 and the
 * activity's nbbm, and stores the answer in activity.status. After a usable reply it sends empty
 * message 0 to activity.resultHandler. A thrown exception also sends 0 but leaves status
 * unchanged. A null or anyType{} reply sends no message at all.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class GgtzStatusThread extends Thread {
    final GGTZ_InfoActivity activity;

    GgtzStatusThread(GGTZ_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            RequestObject localSoapObject = new RequestObject("http://tempuri.org/", "Move_GetDate");
            localSoapObject.addProperty("Code", "0111");
            localSoapObject.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.nbbm + "\"}]}");
            localSoapObject.addProperty("SNum", "YOUR_SNUM");
            localSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope localSoapSerializationEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            localSoapSerializationEnvelope.setOutgoingObject(localSoapObject);
            localSoapSerializationEnvelope.outgoingBody = localSoapObject;
            localSoapSerializationEnvelope.dotNet = true;
            localSoapSerializationEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

            HttpXmlTransport ht = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_GetDate", localSoapSerializationEnvelope);
            // String.valueOf turns a null response into the text null, so the test below calls
            // getResponse() again for the null check instead of testing result.
            String result = String.valueOf(localSoapSerializationEnvelope.getResponse());

            boolean success = (localSoapSerializationEnvelope.getResponse() != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");
                if (array.length() > 0) {
                    JSONObject item = array.getJSONObject(0);

                    // status falls back to 0000 when the first element has no ANYC key or the root
                    // array is empty, so a parsed reply always leaves a value before message 0
                    // goes out.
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
            activity.resultHandler.sendEmptyMessage(0);
        }
    }
}
