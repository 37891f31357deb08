package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class BgzlFetchDetailThread extends Thread {

    final BGZL_InfoActivity activity;

    BgzlFetchDetailThread(BGZL_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        Looper.prepare();
        try {
            org.b.a.h request = new org.b.a.h("http://tempuri.org/",
                    "Move_GetDate");
            request.b("Code", "0201");
            request.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
                    .put("TableName", String.valueOf(activity.stateFlag))
                    .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.b("SNum", "YOUR_SNUM_KEY");
            request.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j soapenvelope = new org.b.a.j(110);

            soapenvelope.a(request);
            soapenvelope.b = request;
            soapenvelope.p = true;
            soapenvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a httptransport = new org.b.b.a(
                    "http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

            httptransport.a("http://tempuri.org/Move_GetDate", soapenvelope);
            String s = String.valueOf(soapenvelope.a());

            if (s != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    activity.detailRow = (new String[]{jsonobject1.getString("NBBM").toString(), jsonobject1.getString("WJBM").toString(),
                            jsonobject1.getString("SXRQ").toString(), jsonobject1.getString("LYDW").toString(),
                            jsonobject1.getString("WJLB").toString(), jsonobject1.getString("WJBT").toString(),
                            jsonobject1.getString("WJNR").toString(), jsonobject1.getString("BZXX").toString()});
                    activity.uiHandler.post(activity.detailRunnable);
                }
            }

        } catch (Exception exception) {
            System.out.println(exception);
            exception.printStackTrace();
        }
    }
}
