package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 更新状态线程
 */
class SqgkUpdateStatusThread extends Thread {
    final SQGK_InfoActivity activity;
    SqgkUpdateStatusThread( SQGK_InfoActivity sqgk_infoactivity )
    {
    	activity = sqgk_infoactivity;
    }
    /**
     * Sends Code 0105 to Move_Update for row nbbm of table bmmc, then posts message 2 to
     * replyHandler.
     */
    @Override
    public void run()
    {
        try
        {
            org.b.a.h soapobject = new org.b.a.h("http://tempuri.org/", "Move_Update");
            soapobject.b("Code", "0105");
            // JSONObject.quote escapes each value, so a"b is sent as "a\"b" and cannot break the
            // Info JSON.
            soapobject.b("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(activity.bmmc) + ",\"jlnm\":" + JSONObject.quote(activity.nbbm) + "}]}");
            soapobject.b("SNum", "YOUR_SNUM");
            soapobject.b("yhnm",LoginServices.getNbbmCode());
            org.b.a.j soapserializationenvelope = new org.b.a.j(110);
            soapserializationenvelope.a(soapobject);
            soapserializationenvelope.b = soapobject;
            soapserializationenvelope.p = true;
            soapserializationenvelope.e="http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a androidhttptransport = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            androidhttptransport.a("http://tempuri.org/Move_Update", soapserializationenvelope);
            Object obj = soapserializationenvelope.a();
            String s = String.valueOf(obj);
            Log.i("moa", (new StringBuilder("moa----------------进入了更新状态线程")).append(s).toString());
            boolean flag = soapserializationenvelope.a() != null;
            // A reply of anyType{}, in any letter case, counts as empty, and then no message is
            // sent.
            boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag1)
            {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if(jsonarray.length() > 0)
                {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    if(jsonobject1.has("Result"));
                }
                activity.replyHandler.sendEmptyMessage(2);
            }
        }
        catch(Exception exception)
        {
            // Errors also send message 2, the same as success.
            activity.replyHandler.sendEmptyMessage(2);
        }
    }
}
