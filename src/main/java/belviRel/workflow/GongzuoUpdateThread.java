package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class GongzuoUpdateThread extends Thread {
    final GongZuoDuBan_InfoActivity activity;

    GongzuoUpdateThread(GongZuoDuBan_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            org.b.a.h localSoapObject = new org.b.a.h(
                    "http://tempuri.org/", "Move_Update");
            localSoapObject.b("Code", "0105");
            localSoapObject.b("Info", "{\"root\":[{"
                    + "\"TableName\":\"" + activity.bmmcText + "\"," + "\"jlnm\":\""
                    + activity.nbbm + "\"" + "}]}");
            localSoapObject.b("SNum",
                    "YOUR_SNUM");
            localSoapObject.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j localSoapSerializationEnvelope = new org.b.a.j(
                    110);
            localSoapSerializationEnvelope.a(localSoapObject);
            localSoapSerializationEnvelope.b = localSoapObject;
            localSoapSerializationEnvelope.p = true;
            localSoapSerializationEnvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a ht = new org.b.b.a(
                    "http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.a("http://tempuri.org/Move_Update",
                    localSoapSerializationEnvelope);
            String result = String.valueOf(localSoapSerializationEnvelope.a());

            Log.i("moa", "moa----------------进入了更新状态线程" + result);

            boolean success = (localSoapSerializationEnvelope.a() != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");
                if (array.length() > 0) {
                    // the "Result" flag is read but not evaluated
                    array.getJSONObject(0).has("Result");
                }
                activity.resultHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            activity.resultHandler.sendEmptyMessage(2);
        }
    }
}
