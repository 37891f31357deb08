/*
 * Loads the full record for the activity's deptName table and itemNo on a worker thread, through
 * Move_GetDate with code "0201". The first row of the JSON reply is copied into a 15-element array
 * in fixed key order and stored in activity.data, and then refreshTask is posted to
 * activity.handler. Any other outcome posts postTask instead: a null or empty reply, an empty root
 * array, a missing key or an exception. Each run posts exactly one of the two runnables.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class HysLoadDetailThread extends Thread {
    final HYS_InfoActivity activity;

    HysLoadDetailThread(HYS_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, so a Handler created on it would not throw; loop() is
        // never called, so no messages are dispatched here.
        Looper.prepare();
        try {
            RequestObject soapPost = new RequestObject(
                    "http://tempuri.org/", "Move_GetDate");
            String Info;

            soapPost.addProperty("Code", "0201");

            JSONObject entry = new JSONObject();
            // TableName and jlnm together pick the row, e.g.
            // {"root":[{"TableName":"X","jlnm":"7"}]}.
            entry.put("TableName", String.valueOf(activity.deptName));
            entry.put("jlnm", String.valueOf(activity.itemNo));
            Info = new JSONArray().put(entry).toString();

            String Info_str = "{\"root\":" + Info + "}";

            soapPost.addProperty("Info", Info_str);
            soapPost.addProperty("SNum", "SNUM_PLACEHOLDER");
            soapPost.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapEnvelope.setOutgoingObject(soapPost);
            soapEnvelope.outgoingBody = soapPost;
            soapEnvelope.dotNet = true;

            soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

            HttpXmlTransport httpTransport = new HttpXmlTransport(
                    "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            httpTransport.call("http://tempuri.org/Move_GetDate", soapEnvelope);

            Object result = soapEnvelope.getResponse();
            String rs = String.valueOf(result);

            // A null result reads as "null" in rs, so wt, not wb, is what rejects it.
            boolean wt = result != null;
            // an empty answer comes back as "anyType{}"
            boolean wb = !"anyType{}".equalsIgnoreCase(rs);

            if (wt & wb) {

                JSONObject json = new JSONObject(rs);

                JSONArray jsonArray = json.getJSONArray("root");

                if (jsonArray.length() > 0) {

                    JSONObject jsonObj = jsonArray.getJSONObject(0);

                    // The index comments fix each key's slot. getString throws JSONException when
                    // a key is absent, so one missing field discards the whole row and leads to
                    // postTask.
                    String[] statuses = {
					/* 0 */jsonObj.getString("NBBM").toString(),
					/* 1 */jsonObj.getString("KSSJ").toString(),
					/* 2 */jsonObj.getString("JSSJ").toString(),
					/* 3 */jsonObj.getString("HYDD").toString(),
					/* 4 */jsonObj.getString("HYLX").toString(),
					/* 5 */jsonObj.getString("ZBDW").toString(),
					/* 6 */jsonObj.getString("LXRM").toString(),
					/* 7 */jsonObj.getString("LXDH").toString(),
					/* 8 */jsonObj.getString("YJRS").toString(),
					/* 9 */jsonObj.getString("CXLD").toString(),
					/* 10 */jsonObj.getString("WJBT").toString(),
					/* 11 */jsonObj.getString("HWYQ").toString(),
					/* 12 */jsonObj.getString("LDSH").toString(),
					/* 13 */jsonObj.getString("APQK").toString(),
					/* 14 */jsonObj.getString("BZXX").toString(), };

                    // data is assigned before the post, so refreshTask finds the new array when it
                    // runs.
                    activity.data = statuses;
                    activity.handler.post(activity.refreshTask);
                    // Returning here skips the postTask post below, so success and failure never
                    // both fire.
                    return;
                }
            }
        } catch (Exception e) {
            // The exception is printed, and control falls through to post postTask.
            System.out.println(e);
            e.printStackTrace();
        }
        activity.handler.post(activity.postTask);
    }
}
