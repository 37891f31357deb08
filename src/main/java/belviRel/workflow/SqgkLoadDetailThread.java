package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 加载信息详细内容 Thread
 */
class SqgkLoadDetailThread extends Thread {
    final SQGK_InfoActivity activity;
    SqgkLoadDetailThread( SQGK_InfoActivity sqgk_infoactivity )
    {
    	activity = sqgk_infoactivity;
    }
    /**
     * Loads row nbbm of table bmmc via Code 0201 into the thirteen-entry infoRows, then posts
     * mainRunnable.
     */
    @Override
    public void run()
    {
        // Gives this new thread a Looper so a Handler created on it does not throw.
        Looper.prepare();
        try
        {
            org.b.a.h soapobject = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            soapobject.b("Code", "0201");
            soapobject.b("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(activity.bmmc) + ",\"jlnm\":" + JSONObject.quote(activity.nbbm) + "}]}");
            soapobject.b("SNum", "YOUR_SNUM");
            soapobject.b("yhnm",LoginServices.getNbbmCode());
            org.b.a.j soapserializationenvelope = new org.b.a.j(110);
            soapserializationenvelope.a(soapobject);
            soapserializationenvelope.b = soapobject;
            soapserializationenvelope.p = true;
            soapserializationenvelope.e="http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a androidhttptransport = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            androidhttptransport.a("http://tempuri.org/Move_GetDate", soapserializationenvelope);
            Object obj = soapserializationenvelope.a();
            // String.valueOf turns a null result into "null", which the JSON parser rejects, so
            // the catch handles it.
            String s = String.valueOf(obj);
            Log.i("moa", (new StringBuilder("moa:---------------")).append(s).toString());
            boolean flag = s != null;
            boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag1)
            {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                // With an empty root array nothing is posted.
                if(jsonarray.length() > 0)
                {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    // infoRows is set before the post so mainRunnable sees it. Indexes follow this
                    // order, and a missing key throws before anything is posted.
                    activity.infoRows = (new String[] {
                            jsonobject1.getString("NBBM").toString(), jsonobject1.getString("SQBH").toString(), 
                            jsonobject1.getString("XM").toString(), jsonobject1.getString("RQ").toString(), 
                            jsonobject1.getString("ZJHM").toString(), jsonobject1.getString("GZDW").toString(), 
                            jsonobject1.getString("LXDH").toString(), jsonobject1.getString("XXYT").toString(), 
                            jsonobject1.getString("WTZY").toString(), jsonobject1.getString("NBYJ").toString(), 
                            jsonobject1.getString("PSYJ").toString(), jsonobject1.getString("CLJG").toString(), 
                            jsonobject1.getString("BZXX").toString()
                    });
                    activity.handler.post(activity.mainRunnable);
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
