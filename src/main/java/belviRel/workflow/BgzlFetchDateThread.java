package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class BgzlFetchDateThread extends Thread {

    final BGZL_InfoActivity activity;

    BgzlFetchDateThread(BGZL_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        try {
            org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            request.b("Code", "0111");
            request.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
                    .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.b("SNum", "YOUR_SNUM_KEY");
            request.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j soapenvelope = new org.b.a.j(110);

            soapenvelope.a(request);
            soapenvelope.b = request;
            soapenvelope.p = true;
            soapenvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a httptransport = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

            httptransport.a("http://tempuri.org/Move_GetDate", soapenvelope);
            String s = String.valueOf(soapenvelope.a());

            if (soapenvelope.a() != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    if (jsonobject1.has("ANYC")) {
                        activity.statusCode = "0000";
                    } else {
                        activity.statusCode = "0000";
                    }
                } else {
                    activity.statusCode = "0000";
                }
                activity.messageHandler.sendEmptyMessage(0);
            }
        } catch (Exception exception) {
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
