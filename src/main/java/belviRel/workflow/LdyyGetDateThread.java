package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * Thread that fetches the leader-schedule status from the server.
 */
class LdyyGetDateThread extends Thread {
    final LDYY_InfoActivity activity;

    LdyyGetDateThread(LDYY_InfoActivity activity) {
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
                        activity.state = jdspJO.getString("ANYC");
                    } else {
                        activity.state = "0000";
                    }
                } else {
                    activity.state = "0000";
                }
                activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
