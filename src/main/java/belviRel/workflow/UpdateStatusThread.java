package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class UpdateStatusThread extends Thread {
    final GGTZ_InfoActivity activity;

    UpdateStatusThread(GGTZ_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_Update");
            String info = (new StringBuilder("{\"root\":[{\"TableName\":\"")).append(activity.bmmcText).append("\",\"jlnm\":\"").append(activity.nbbm).append("\"}]}").toString();
            request.b("Code", "0105");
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
            transport.a("http://tempuri.org/Move_Update", envelope);
            String s = String.valueOf(envelope.a());
            Log.i("moa", (new StringBuilder("moa----------------进入了更新状态线程")).append(s).toString());
            boolean flag = envelope.a() != null;
            boolean flag2 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag2)
            {
                JSONArray jsonarray = new JSONObject(s).getJSONArray("root");
                if(jsonarray.length() > 0)
                {
                    jsonarray.getJSONObject(0).has("Result");
                }
                activity.resultHandler.sendEmptyMessage(2);
            }
        }
        catch(Exception exception)
        {
            activity.resultHandler.sendEmptyMessage(2);
        }
    }
}
