/*
 * Asks Move_GetDate, code 0111, for the status of record currentNBBM and stores it in
 * activity.choicedCaoZuo, then sends message 0 to uiHandler. ANYC from the first root row is used
 * when present, otherwise "0000". For a null or anyType{} reply nothing is stored and no message
 * is sent. An exception sends message 0 and leaves choicedCaoZuo unchanged.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * Thread that fetches the notification status from the server.
 */
class JytzGetDateThread extends Thread {
    final JYTZ_InfoActivity activity;

    JytzGetDateThread(JYTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            RequestObject jdspInfo = new RequestObject("http://tempuri.org/", "Move_GetDate");
            jdspInfo.addProperty("Code", "0111");
            jdspInfo.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("jlnm", String.valueOf(activity.currentNBBM)))).toString());
            jdspInfo.addProperty("SNum", "YOUR_SNUM_KEY");
            jdspInfo.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(jdspInfo);
            envelope.outgoingBody = jdspInfo;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

            // Logs the request envelope under the tag moa before it is sent.
            Log.i("moa", "-----------submitone:" + envelope);

            String url = "http://service.example/WebServer/Service/DBHelperOra.asmx";
            HttpXmlTransport httpTransport = new HttpXmlTransport(url);
            httpTransport.call("http://tempuri.org/Move_GetDate", envelope);
            Object result = envelope.getResponse();
            String jsonResult = String.valueOf(result);

            // Rechecks getResponse() because String.valueOf has already turned a null reply into
            // the text "null".
            boolean isNotNull = envelope.getResponse() != null;
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);
            // The & evaluates both flags; when either is false the method ends without touching
            // choicedCaoZuo or uiHandler.
            if (isNotNull & isNotEmpty) {
                JSONArray jdspJA = new JSONObject(jsonResult).getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jdspJO = jdspJA.getJSONObject(0);
                    if (jdspJO.has("ANYC")) {
                        activity.choicedCaoZuo = jdspJO.getString("ANYC");
                    } else {
                        activity.choicedCaoZuo = "0000";
                    }
                } else {
                    activity.choicedCaoZuo = "0000";
                }
                // Logs the chosen value, which is "0000" on both fallback paths.
                Log. i("moa", "-----------submitone:" + activity.choicedCaoZuo);
                activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // Non-JSON text, a missing root array or a transport failure still notify uiHandler
            // with message 0.
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
