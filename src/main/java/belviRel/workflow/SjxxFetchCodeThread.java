package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 获取标识代码线程
 */
class SjxxFetchCodeThread extends Thread {
    final SJXX_InfoActivity activity;
    SjxxFetchCodeThread( SJXX_InfoActivity sjxx_infoactivity )
    {
    	activity = sjxx_infoactivity;
    }
    /**
     * Asks Move_GetDate with Code 0111 for the code of record nbbm, stores it in
     * activity.fetchedCode and posts message 0.
     */
    @Override
    public void run()
    {
        try
        {
            org.b.a.h soapobject = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            soapobject.b("Code", "0111");
            soapobject.b("Info", "{\"root\":[{\"jlnm\":" + JSONObject.quote(activity.nbbm) + "}]}");
            soapobject.b("SNum", "YOUR_SNUM");
            soapobject.b("yhnm",LoginServices.getNbbmCode());
            org.b.a.j soapserializationenvelope = new org.b.a.j(110);
            soapserializationenvelope.a(soapobject);
            soapserializationenvelope.b = soapobject;
            soapserializationenvelope.p = true;
            soapserializationenvelope.e="http://schemas.xmlsoap.org/soap/encoding/";

            Log.i("moa","-----------submitone:"+soapserializationenvelope);
            
			org.b.b.a androidhttptransport =new org.b.b.a( "http://oa.school.example/WebServer/Service/DBHelperOra.asmx" );
            androidhttptransport.a("http://tempuri.org/Move_GetDate", soapserializationenvelope);
            
            Object obj = soapserializationenvelope.a();
            String s = String.valueOf(obj);
            boolean flag = soapserializationenvelope.a() != null;
            // A null reply or anyType{} in any case sends no message and leaves fetchedCode
            // unchanged.
            boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag1)
            {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if(jsonarray.length() > 0)
                {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    // Without an ANYC field, or with an empty root array, fetchedCode falls back
                    // to "0000".
                    if(jsonobject1.has("ANYC"))
                        activity.fetchedCode = jsonobject1.getString("ANYC");
                    else
                        activity.fetchedCode = "0000";
                } else
                {
                    activity.fetchedCode = "0000";
                }
                Log.i("moa","-----------submitone:"+activity.fetchedCode);
                activity.replyHandler.sendEmptyMessage(0);
            }
        }
        catch(Exception exception)
        {
            // On any error fetchedCode keeps its old value, but message 0 is still sent.
            activity.replyHandler.sendEmptyMessage(0);
        }
    }
}
