/*
 * Loads one record through Move_GetDate, code 0201, on a worker thread, using currentBmmc as
 * TableName and currentNBBM as jlnm. When the reply has a non-empty root array, its first row is
 * copied by key into activity.xqStrings and activity.runnable is posted to activity.handler. A
 * null or anyType{} reply, an empty array, an absent key or any exception posts callbackRunnable
 * instead.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * Thread that fetches the full notification detail from the server.
 */
class JytzDetailThread extends Thread {
    final JYTZ_InfoActivity activity;

    JytzDetailThread(JYTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Looper.prepare gives this thread its own message queue, which Android requires before a
        // Handler is created here; it throws if called twice on the same thread.
        Looper.prepare();
        try {
            RequestObject jdspInfo = new RequestObject("http://tempuri.org/", "Move_GetDate");
            jdspInfo.addProperty("Code", "0201");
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
            httpTransport.call("http://tempuri.org/Move_GetDate", envelope);
            Object result = envelope.getResponse();
            // A null reply stays null, so the null check sees it rather than the text "null".
            String jsonResult = result == null ? null : String.valueOf(result);

            boolean isNotNull = jsonResult != null;
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);

            if (isNotNull & isNotEmpty) {
                // Non-JSON text or a missing root array throws and ends in the catch.
                JSONObject jdspJO = new JSONObject(jsonResult);
                JSONArray jdspJA = jdspJO.getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jo = jdspJA.getJSONObject(0);
                    // Eleven entries in a fixed key order, so anything that indexes into xqStrings
                    // depends on it. getString throws for an absent key, which leaves xqStrings
                    // untouched and sends control to the catch.
                    activity.xqStrings = new String[]{
                            jo.getString("NBBM").toString(), jo.getString("WJBM").toString(), jo.getString("HYLX").toString(),
                            jo.getString("WJBT").toString(), jo.getString("HYRQ").toString(), jo.getString("XFRQ").toString(),
                            jo.getString("JSDW").toString(), jo.getString("WJNR").toString(), jo.getString("BLQK").toString(),
                            jo.getString("HGYJ").toString(), jo.getString("BZXX").toString()
                    };
                    // Runs activity.runnable on the handler's thread; the return skips the failure
                    // post.
                    activity.handler.post(activity.runnable);
                    return;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Reached for every reply that did not fill xqStrings, and after any exception.
        activity.handler.post(activity.callbackRunnable);
    }
}
