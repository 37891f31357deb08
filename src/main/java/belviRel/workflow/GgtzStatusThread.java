package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class GgtzStatusThread extends Thread {
    final GGTZ_InfoActivity activity;

    GgtzStatusThread(GGTZ_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            org.b.a.h localSoapObject = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            localSoapObject.b("Code", "0111");
            localSoapObject.b("Info", "{\"root\":[{\"jlnm\":\"" + activity.nbbm + "\"}]}");
            localSoapObject.b("SNum", "YOUR_SNUM");
            localSoapObject.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j localSoapSerializationEnvelope = new org.b.a.j(110);
            localSoapSerializationEnvelope.a(localSoapObject);
            localSoapSerializationEnvelope.b = localSoapObject;
            localSoapSerializationEnvelope.p = true;
            localSoapSerializationEnvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

            org.b.b.a ht = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.a("http://tempuri.org/Move_GetDate", localSoapSerializationEnvelope);
            String result = String.valueOf(localSoapSerializationEnvelope.a());

            boolean success = (localSoapSerializationEnvelope.a() != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");
                if (array.length() > 0) {
                    JSONObject item = array.getJSONObject(0);

                    if (item.has("ANYC")) {
                        activity.status = item.getString("ANYC");
                    } else {
                        activity.status = "0000";
                    }
                } else {
                    activity.status = "0000";
                }
                activity.resultHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            activity.resultHandler.sendEmptyMessage(0);
        }
    }
}
