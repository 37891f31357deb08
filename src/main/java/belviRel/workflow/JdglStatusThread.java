/*
 * Worker thread that fetches the ANYC status of JDGL_InfoActivity's internalCode record through
 * Move_GetDate with code "0111" and stores it in activity.state. The request is a
 * {"root":[{"jlnm":...}]} JSON string in a SOAP 1.1 envelope sent to the DBHelperOra service. It
 * keeps the first reply row's ANYC and then sends message 0 to statusHandler. Every path that
 * sends the message sets state first.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class JdglStatusThread extends Thread {
    final JDGL_InfoActivity activity;

    JdglStatusThread(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        try {
            String str = "0111";
            RequestObject soapPost = new RequestObject(
                    "http://tempuri.org/", "Move_GetDate");
            soapPost.addProperty("Code", str);
            JSONObject entry = new JSONObject();
            entry.put("jlnm", String.valueOf(activity.internalCode));
            String Info = new JSONArray().put(entry).toString();
            String Info_str = "{\"root\":" + Info + "}";
            soapPost.addProperty("Info", Info_str);
            soapPost.addProperty("SNum", "SNUM_PLACEHOLDER");
            soapPost.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapEnvelope.setOutgoingObject(soapPost);
            soapEnvelope.outgoingBody = soapPost;
            soapEnvelope.dotNet = true;
            soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport request = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            request.call("http://tempuri.org/Move_GetDate", soapEnvelope);
            // rs is the text of the response, so a null response reads as "null" and wt rejects
            // it.
            String rs = String.valueOf(soapEnvelope.getResponse());
            boolean wt = soapEnvelope.getResponse() != null;
            // an empty answer comes back as "anyType{}"
            boolean wb = !"anyType{}".equalsIgnoreCase(rs);
            if (wt & wb) {
                JSONObject json = new JSONObject(rs);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    JSONObject jo = jsonArray.getJSONObject(0);
                    if (jo.has("ANYC")) {
                        // ANYC is stored as given. JdglInfoHandler's case 0 reads the third
                        // character of state, and the "0000" fallbacks keep that read in range.
                        activity.state = jo.getString("ANYC");
                    } else
                        activity.state = "0000";
                } else
                    activity.state = "0000";

                activity.statusHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // On an exception, state also falls back to "0000", and message 0 is still sent.
            activity.state = "0000";
            activity.statusHandler.sendEmptyMessage(0);
        }
    }
}
