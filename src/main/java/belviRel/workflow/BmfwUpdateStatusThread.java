package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class BmfwUpdateStatusThread extends Thread {

    final BMFW_InfoActivity activity;

    BmfwUpdateStatusThread(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        JSONObject jsonobject;
        try {
            org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_Update");
            request.b("Code", "0105");
            request.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
                    .put("TableName", String.valueOf(activity.deptName))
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
            httptransport.a("http://tempuri.org/Move_Update", soapenvelope);
            String s = String.valueOf(soapenvelope.a());

            Log.i("moa", "moa----------------进入了更新状态线程" + s + "");
            if (soapenvelope.a() != null && !"anyType{}".equalsIgnoreCase(s)) {
                jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    jsonobject1.has("Result");
                }
                activity.delayHandler.sendEmptyMessage(2);
            }
        } catch (Exception exception) {
            activity.delayHandler.sendEmptyMessage(2);
        }
    }

}
