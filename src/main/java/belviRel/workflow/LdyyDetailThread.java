package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * Thread that fetches the leader-schedule detail from the server.
 */
class LdyyDetailThread extends Thread {
    final LDYY_InfoActivity activity;

    LdyyDetailThread(LDYY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            org.b.a.h jdspInfo = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            jdspInfo.b("Code", "0201");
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
            httpTransport.a("http://tempuri.org/Move_GetDate", envelope);
            Object result = envelope.a();
            String jsonResult = String.valueOf(result);
            System.out.println("-----!!!_-----" + jsonResult);

            boolean isNotNull = jsonResult != null;
            boolean isNotEmpty = !"anyType{}".equalsIgnoreCase(jsonResult);

            if (isNotNull & isNotEmpty) {
                JSONObject jdspJO = new JSONObject(jsonResult);
                JSONArray jdspJA = jdspJO.getJSONArray("root");
                if (jdspJA.length() > 0) {
                    JSONObject jo = jdspJA.getJSONObject(0);
                    activity.detailFields = new String[]{
                            jo.getString("NBBM").toString(), jo.getString("YYSJ").toString(), jo.getString("JDSJ").toString(),
                            jo.getString("JDDD").toString(), jo.getString("WJBM").toString(), jo.getString("JDLD").toString(),
                            jo.getString("YGBM").toString(), jo.getString("YGRM").toString(), jo.getString("LXDH").toString(),
                            jo.getString("WJBT").toString(), jo.getString("SHYJ").toString(), jo.getString("LDYJ").toString(),
                            jo.getString("BZXX").toString(), jo.getString("YYKSSJ").toString(), jo.getString("YYJSSJ").toString(),
                            jo.getString("YYSC").toString(), jo.getString("WDBJ").toString()
                    };
                    activity.handler.post(activity.dataRunnable);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
}
