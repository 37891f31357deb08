package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class BmfwFetchDateThread extends Thread {

    final BMFW_InfoActivity activity;

    BmfwFetchDateThread(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        JSONArray jsonarray;
        JSONObject jsonobject;
        try {
            org.b.a.h request = new org.b.a.h("http://tempuri.org/",
                    "Move_GetDate");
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
            org.b.b.a httptransport = new org.b.b.a(
                    "http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

            httptransport.a("http://tempuri.org/Move_GetDate", soapenvelope);
            String s = String.valueOf(soapenvelope.a());
            Log.i("moa", "----------" + s);


            if (soapenvelope.a() != null && !"anyType{}".equalsIgnoreCase(s)) {
                jsonobject = new JSONObject(s);
                jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);

                    if (jsonobject1.has("ANYC")) {
                        activity.buttonState = jsonobject1.getString("ANYC");
                    } else {
                        activity.buttonState = "0000";
                    }
                } else {
                    activity.buttonState = "0000";
                }
                activity.delayHandler.sendEmptyMessage(0);
            }
        } catch (Exception exception) {
            activity.delayHandler.sendEmptyMessage(0);
        }
    }

}
