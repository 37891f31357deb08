package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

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
            org.b.a.h jdspInfo = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            jdspInfo.b("Code", "0111");
            jdspInfo.b("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("jlnm", String.valueOf(activity.deptCode)))).toString());
            jdspInfo.b("SNum", "YOUR_SNUM_KEY");
            jdspInfo.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j envelope = new org.b.a.j(110);
            envelope.a(jdspInfo);
            envelope.b = jdspInfo;
            envelope.p = true;
            envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

            Log.i("moa", "-----------submitone:" + envelope);

            String url = "http://service.example/WebServer/Service/DBHelperOra.asmx";
            org.b.b.a httpTransport = new org.b.b.a(url);
            httpTransport.a("http://tempuri.org/Move_GetDate", envelope);
            Object result = envelope.a();
            String jsonResult = String.valueOf(result);

            boolean isNotNull = envelope.a() != null;
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);
            if (isNotNull & isNotEmpty) {
                JSONArray jdspJA = new JSONObject(jsonResult).getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jdspJO = jdspJA.getJSONObject(0);
                    if (jdspJO.has("ANYC")) {
                        activity.targetCode = jdspJO.getString("ANYC");
                    } else {
                        activity.targetCode = "0000";
                    }
                } else {
                    activity.targetCode = "0000";
                }
                Log. i("moa", "-----------submitone:" + activity.targetCode);
                activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
