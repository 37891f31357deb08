package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class SecondBadgeCountThread extends Thread {
    final Func_selector selector;

    SecondBadgeCountThread(Func_selector func_selector) {
        super();
        this.selector = func_selector;
    }

    @Override
    public void run() {
        try {
            org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            String info = new StringBuilder("{\"root\":[{\"dbfl\":\"").append("03").append("\"}]}").toString();
            request.b("Code", "0101");
            request.b("Info", info);
            request.b("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.b("yhnm", LoginServices.getNbbmCode());
            // 110 selects a SOAP 1.1 envelope
            org.b.a.j envelope = new org.b.a.j(110);
            envelope.a(request);
            envelope.b = request;
            envelope.p = true;
            envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a transport = new org.b.b.a("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            Log.i("moa", "moa------------onResume----------------");
            transport.a("http://tempuri.org/Move_GetDate", envelope);
            String s = String.valueOf(envelope.a());
            if (s != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONArray jsonarray1 = new JSONObject(s).getJSONArray("root");
                if (jsonarray1.length() > 0) {
                    JSONObject jsonobject2 = jsonarray1.getJSONObject(0);
                    if (jsonobject2.has("ROWCOUNT")) {
                        selector.readCount = Integer.parseInt(jsonobject2.getString("ROWCOUNT"));
                        selector.handler.sendEmptyMessage(2);
                        return;
                    }
                }
            }
            selector.handler.sendEmptyMessage(98);
        } catch (Exception exception) {
            selector.handler.sendEmptyMessage(99);
            System.out.println("\u5931\u8D25\uff01");
            System.out.println(exception);
            exception.printStackTrace();
        }
    }
}
