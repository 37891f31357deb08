package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class JdglLookupThread extends Thread {
    final JDGLFrameActivity activity;

    JdglLookupThread(JDGLFrameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String str = "0111";
            org.b.a.h soapPost = new org.b.a.h(
                    "http://tempuri.org/", "Move_GetDate");
            soapPost.b("Code", str);
            JSONObject entry = new JSONObject();
            entry.put("jlnm", String.valueOf(activity.internalCode));
            String Info = new JSONArray().put(entry).toString();
            String Info_str = "{\"root\":" + Info + "}";
            soapPost.b("Info", Info_str);
            soapPost.b("SNum", "SNUM_PLACEHOLDER");
            soapPost.b("yhnm", LoginServices.getNbbmCode());

            org.b.a.j soapEnvelope = new org.b.a.j(110);
            soapEnvelope.a(soapPost);
            soapEnvelope.b = soapPost;
            soapEnvelope.p = true;
            soapEnvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a request = new org.b.b.a("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            request.a("http://tempuri.org/Move_GetDate", soapEnvelope);
            String rs = String.valueOf(soapEnvelope.a());
            boolean wt = soapEnvelope.a() != null;
            // an empty answer comes back as "anyType{}"
            boolean wb = !"anyType{}".equalsIgnoreCase(rs);
            if (wt & wb) {
                JSONObject json = new JSONObject(rs);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    JSONObject jo = jsonArray.getJSONObject(0);
                    if (jo.has("ANYC")) {
                        activity.note = jo.getString("ANYC");
                    } else
                        activity.note = "0000";
                } else
                    activity.note = "0000";
                activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        }
    }
}
