package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class GongzuoStatusThread extends Thread {
    final GongZuoDuBan_InfoActivity activity;

    GongzuoStatusThread(GongZuoDuBan_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            org.b.a.h localSoapObject = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            localSoapObject.b("Code", "0111");
            localSoapObject.b("Info", "{\"root\":[{\"jlnm\":\"" + activity.nbbm + "\"}]}");
            localSoapObject.b("SNum", "YOUR_SNUM");
            localSoapObject.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j envelope = new org.b.a.j(110);
            envelope.a(localSoapObject);
            envelope.b = localSoapObject;
            envelope.p = true;
            envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a ht = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.a("http://tempuri.org/Move_GetDate", envelope);

            String result = String.valueOf(envelope.a());
            boolean success = (envelope.a() != null) & !"anyType{}".equalsIgnoreCase(result);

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
