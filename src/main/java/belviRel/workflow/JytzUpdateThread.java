package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * Thread that updates the notification status on the server.
 */
class JytzUpdateThread extends Thread {
    final JYTZ_InfoActivity activity;

    JytzUpdateThread(JYTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            org.b.a.h jdspInfo = new org.b.a.h("http://tempuri.org/", "Move_Update");
            jdspInfo.b("Code", "0105");
            jdspInfo.b("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("TableName", String.valueOf(activity.deptName))
                            .put("jlnm", String.valueOf(activity.deptCode)))).toString());
            jdspInfo.b("SNum", "YOUR_SNUM_KEY");
            jdspInfo.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j envelope = new org.b.a.j(110);
            envelope.a(jdspInfo);
            envelope.b = jdspInfo;
            envelope.p = true;
            envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

            String url = "http://service.example/WebServer/Service/DBHelperOra.asmx";
            org.b.b.a httpTransport = new org.b.b.a(url);
            httpTransport.a("http://tempuri.org/Move_Update", envelope);
            Object result = envelope.a();

            String jsonResult = String.valueOf(result);
            Log.i("moa", "moa----------------进入了更新状态线程" + jsonResult);

            boolean isNotNull = envelope.a() != null;
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);

            if (isNotNull & isNotEmpty) {
                JSONArray jdspJA = new JSONObject(jsonResult).getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jdspJO = jdspJA.getJSONObject(0);
                    jdspJO.has("Result");
                }
                activity.uiHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            activity.uiHandler.sendEmptyMessage(2);
        }
    }
}
