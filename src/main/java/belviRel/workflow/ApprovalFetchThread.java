/*
 * Runs one Move_GetDate SOAP call, code 0201, on a worker thread to load a single record picked by
 * the activity's deptName and internalCode. When the reply holds a non-empty JSON root array, the
 * first row is copied by key into activity.fieldValues and refreshRunnable is posted to uiHandler.
 * A null or anyType{} reply, an empty array, a missing key or any exception posts statusRunnable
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
 * Thread that fetches the full document detail from the server
 * for the approval module, stores the field values and posts the refresh runnable.
 */
class ApprovalFetchThread extends Thread {
    /**
     * Activity that supplies deptName and internalCode for the request and receives fieldValues
     * and the posted runnables; this worker thread both reads and writes it.
     */
    final JDSP_Activity activity;

    ApprovalFetchThread(JDSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Gives this thread a Looper, which Android requires before a Handler is created on it;
        // Looper.prepare throws if the thread already has one.
        Looper.prepare();
        try {
            RequestObject jdspInfo = new RequestObject("http://tempuri.org/", "Move_GetDate");
            jdspInfo.addProperty("Code", "0201");
            // Info is a JSON string shaped {"root":[{"TableName":deptName,"jlnm":internalCode}]},
            // with both values turned into text.
            jdspInfo.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("TableName", String.valueOf(activity.deptName))
                            .put("jlnm", String.valueOf(activity.internalCode)))).toString());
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
            // A null reply stays null, so the check below catches it instead of seeing the text
            // "null".
            String jsonResult = result == null ? null : String.valueOf(result);
            System.out.println("-----!!!_-----" + jsonResult);
            boolean isNotNull = jsonResult != null;
            // anyType{} counts as an empty reply; equalsIgnoreCase(null) returns false without
            // throwing, so the non-short-circuit & below can evaluate both flags.
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);
            if (isNotNull & isNotEmpty) {
                JSONObject jdspJO = new JSONObject(jsonResult);
                JSONArray jdspJA = jdspJO.getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jo = jdspJA.getJSONObject(0);
                    // Builds 26 entries in a fixed key order, with HBXX read into both index 12
                    // and index 14, so code that reads by position depends on this order.
                    // getString throws for an absent key, which leaves fieldValues unchanged and
                    // sends control to the catch.
                    activity.fieldValues = new String[]{
                            jo.getString("NBBM").toString(), jo.getString("WJBT").toString(), jo.getString("NGBM").toString(),
                            jo.getString("NGRM").toString(), jo.getString("LXDH").toString(), jo.getString("LFDW").toString(),
                            jo.getString("LFRM").toString(), jo.getString("LFMD").toString(), jo.getString("LFKSSJ").toString(),
                            jo.getString("LFJSSJ").toString(), jo.getString("JDXQ").toString(), jo.getString("JZXX").toString(),
                            jo.getString("HBXX").toString(), jo.getString("JDXX").toString(), jo.getString("HBXX").toString(),
                            jo.getString("ZSFJE").toString(), jo.getString("JTFJE").toString(), jo.getString("YQFJE").toString(),
                            jo.getString("KCFJE").toString(), jo.getString("HSFJE").toString(), jo.getString("LPFJE").toString(),
                            jo.getString("SHYJ").toString(), jo.getString("HGYJ").toString(), jo.getString("LDSH").toString(),
                            jo.getString("LDYJ").toString(), jo.getString("BZXX").toString()
                    };
                    // Posting runs refreshRunnable on uiHandler's thread, and the return skips the
                    // failure post below.
                    activity.uiHandler.post(activity.refreshRunnable);
                    return;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Reached after a null or anyType{} reply, an empty root array, or any exception.
        activity.uiHandler.post(activity.statusRunnable);
    }
}
