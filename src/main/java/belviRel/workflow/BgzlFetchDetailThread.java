/*
 * Background thread that loads the detail fields of one record through Move_GetDate (code 0201,
 * keyed by BMMC as TableName and by jlnm) and fills the activity's detailFields array. On success
 * it posts refreshRunnable to the activity's handler and returns. Every other outcome posts
 * stateRefreshRunnable: a null or "anyType{}" reply, an empty root array, a missing key or an
 * exception. Both runnables run on the thread whose Looper backs that handler.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class BgzlFetchDetailThread extends Thread {

    final BGZL_InfoActivity activity;

    BgzlFetchDetailThread(BGZL_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        // Looper.prepare attaches a message queue to this worker thread and may run only once per
        // thread, which holds because a Thread can be started only once.
        Looper.prepare();
        try {
            RequestObject request = new RequestObject("http://tempuri.org/",
                    "Move_GetDate");
            request.addProperty("Code", "0201");
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
                    .put("TableName", String.valueOf(activity.BMMC))
                    .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM_KEY");
            request.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope soapenvelope = new SerializationEnvelope(SerializationEnvelope.VER11);

            soapenvelope.setOutgoingObject(request);
            soapenvelope.outgoingBody = request;
            soapenvelope.dotNet = true;
            soapenvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport httptransport = new HttpXmlTransport(
                    "http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

            httptransport.call("http://tempuri.org/Move_GetDate", soapenvelope);
            // A null response stays null here and does not become the text "null", so the single
            // test on s covers it.
            String s = soapenvelope.getResponse() == null ? null : String.valueOf(soapenvelope.getResponse());

            if (s != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    // Fixed order: 0 NBBM, 1 WJBM, 2 SXRQ, 3 LYDW, 4 WJLB, 5 WJBT, 6 WJNR, 7 BZXX.
                    // getString throws if any key is absent, which jumps to the catch block and
                    // leaves detailFields unchanged.
                    activity.detailFields = (new String[]{jsonobject1.getString("NBBM").toString(), jsonobject1.getString("WJBM").toString(),
                            jsonobject1.getString("SXRQ").toString(), jsonobject1.getString("LYDW").toString(),
                            jsonobject1.getString("WJLB").toString(), jsonobject1.getString("WJBT").toString(),
                            jsonobject1.getString("WJNR").toString(), jsonobject1.getString("BZXX").toString()});
                    activity.handler.post(activity.refreshRunnable);
                    return;
                }
            }

        } catch (Exception exception) {
            System.out.println(exception);
            exception.printStackTrace();
        }
        activity.handler.post(activity.stateRefreshRunnable);
    }
}
