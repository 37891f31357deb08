/*
 * Sends a Move_Update request, code 0105, naming table currentBmmc and record currentNBBM, logs
 * the reply and sends message 2 to activity.uiHandler. Message 2 follows any reply that parses as
 * JSON with a root array, empty or not, and any exception. A null or anyType{} reply ends the run
 * without a message.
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
 * Thread that updates the leader-schedule status on the server.
 */
class LdyyUpdateThread extends Thread {
    final LDYY_InfoActivity activity;

    LdyyUpdateThread(LDYY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            RequestObject jdspInfo = new RequestObject("http://tempuri.org/", "Move_Update");
            jdspInfo.addProperty("Code", "0105");
            jdspInfo.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("TableName", String.valueOf(activity.currentBmmc))
                            .put("jlnm", String.valueOf(activity.currentNBBM)))).toString());
            jdspInfo.addProperty("SNum", "YOUR_SNUM_KEY");
            jdspInfo.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(jdspInfo);
            envelope.outgoingBody = jdspInfo;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

            String url = "http://service.example/WebServer/Service/DBHelperOra.asmx";
            HttpXmlTransport httpTransport = new HttpXmlTransport(url);
            // Uses the Move_Update SOAP action, matching the method name passed to RequestObject.
            httpTransport.call("http://tempuri.org/Move_Update", envelope);
            Object result = envelope.getResponse();

            String jsonResult = String.valueOf(result);
            // Logs the reply under the tag moa, prefixed with text saying the status-update thread
            // was entered.
            Log.i("moa", "moa----------------进入了更新状态线程" + jsonResult);

            // Rechecks getResponse() since jsonResult already reads "null" for a null reply.
            boolean isNotNull = envelope.getResponse() != null;
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);

            if (isNotNull & isNotEmpty) {
                JSONArray jdspJA = new JSONObject(jsonResult).getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jdspJO = jdspJA.getJSONObject(0);
                    jdspJO.has("Result");
                }
                // Sent whether root is empty or not, once the reply has parsed.
                activity.uiHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Any exception, from parsing or transport, also ends with message 2.
            activity.uiHandler.sendEmptyMessage(2);
        }
    }
}
