package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class HysLoadDetailThread extends Thread {
    final HYS_InfoActivity activity;

    HysLoadDetailThread(HYS_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            org.b.a.h soapPost = new org.b.a.h(
                    "http://tempuri.org/", "Move_GetDate");
            String Info;

            soapPost.b("Code", "0201");

            JSONObject entry = new JSONObject();
            entry.put("TableName", String.valueOf(activity.deptName));
            entry.put("jlnm", String.valueOf(activity.itemNo));
            Info = new JSONArray().put(entry).toString();

            String Info_str = "{\"root\":" + Info + "}";

            soapPost.b("Info", Info_str);
            soapPost.b("SNum", "SNUM_PLACEHOLDER");
            soapPost.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j soapEnvelope = new org.b.a.j(110);
            soapEnvelope.a(soapPost);
            soapEnvelope.b = soapPost;
            soapEnvelope.p = true;

            soapEnvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

            org.b.b.a httpTransport = new org.b.b.a(
                    "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            httpTransport.a("http://tempuri.org/Move_GetDate", soapEnvelope);

            Object result = (Object) soapEnvelope.a();
            String rs = String.valueOf(result);

            boolean wt = rs != null;
            // an empty answer comes back as "anyType{}"
            boolean wb = !"anyType{}".equalsIgnoreCase(rs);

            if (wt & wb) {

                JSONObject json = new JSONObject(rs);

                JSONArray jsonArray = json.getJSONArray("root");

                if (jsonArray.length() > 0) {

                    JSONObject jsonObj = jsonArray.getJSONObject(0);

                    String[] statuses = {
					/* 0 */jsonObj.getString("NBBM").toString(),
					/* 1 */jsonObj.getString("KSSJ").toString(),
					/* 2 */jsonObj.getString("JSSJ").toString(),
					/* 3 */jsonObj.getString("HYDD").toString(),
					/* 4 */jsonObj.getString("HYLX").toString(),
					/* 5 */jsonObj.getString("ZBDW").toString(),
					/* 6 */jsonObj.getString("LXRM").toString(),
					/* 7 */jsonObj.getString("LXDH").toString(),
					/* 8 */jsonObj.getString("YJRS").toString(),
					/* 9 */jsonObj.getString("CXLD").toString(),
					/* 10 */jsonObj.getString("WJBT").toString(),
					/* 11 */jsonObj.getString("HWYQ").toString(),
					/* 12 */jsonObj.getString("LDSH").toString(),
					/* 13 */jsonObj.getString("APQK").toString(),
					/* 14 */jsonObj.getString("BZXX").toString(), };

                    activity.data = statuses;
                    activity.handler.post(activity.refreshTask);
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
}
