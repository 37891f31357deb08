package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class GongzuoSummaryThread extends Thread {
    final GZZD_InfoActivity activity;

    GongzuoSummaryThread(GZZD_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Looper.prepare();
        try {
            org.b.a.h localSoapObject = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            localSoapObject.b("Code", "0201");
            localSoapObject.b("Info", "{\"root\":[{" + "\"TableName\":\"" + activity.bmmcText + "\"," + "\"jlnm\":\"" + activity.nbbm + "\"" + "}]}");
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

            boolean success = (result != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");
                if (array.length() > 0) {
                    JSONObject item = array.getJSONObject(0);
                    activity.details = new String[]{item.getString("NBBM").toString(),
                            item.getString("WJWH").toString(),
                            item.getString("WJLB").toString(),
                            item.getString("SXRQ").toString(),
                            item.getString("ZTC").toString(),
                            item.getString("WJBT").toString(),
                            item.getString("WJNR").toString(),
                            item.getString("BZXX").toString()
                    };
                    activity.handler.post(activity.refreshRunnable);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
}
