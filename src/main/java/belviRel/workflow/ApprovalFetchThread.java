package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * Thread that fetches the full document detail from the server
 * for the approval module, stores the field values and posts the refresh runnable.
 */
class ApprovalFetchThread extends Thread {
    final JDSP_Activity activity;

    ApprovalFetchThread(JDSP_Activity activity) {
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
                            .put("jlnm", String.valueOf(activity.internalCode)))).toString());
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
                    activity.uiHandler.post(activity.refreshRunnable);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
}
