/*
 * Loads one record's details off the UI thread for SJXX_InfoActivity. run sends Move_GetDate with
 * Code 0201 and the activity's deptName and innerCode. It copies eighteen string fields from the
 * first element of the reply's root array into activity.details and posts refreshRunnable to
 * uiHandler. Any other outcome posts failureRunnable instead, so each run posts exactly one of the
 * two.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 加载数据线程
 */
class SjxxLoadDetailThread extends Thread {
    final SJXX_InfoActivity activity;
    SjxxLoadDetailThread( SJXX_InfoActivity sjxx_infoactivity )
    {
    	activity = sjxx_infoactivity;
    }
    @Override
    public void run()
    {
        // Attaches a Looper to this worker thread. prepare may be called only once per thread, and
        // that holds because a Thread object can be started only once.
        Looper.prepare();
        try
        {
            RequestObject soapobject = new RequestObject("http://tempuri.org/", "Move_GetDate");
            soapobject.addProperty("Code", "0201");
            // TableName carries deptName and jlnm carries innerCode. JSONObject.quote adds the
            // quotes and escapes each value, so a value that holds a quote or a backslash still
            // forms valid JSON.
            soapobject.addProperty("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(activity.deptName) + ",\"jlnm\":" + JSONObject.quote(activity.innerCode) + "}]}");
            soapobject.addProperty("SNum", "YOUR_SNUM");
            soapobject.addProperty("yhnm",LoginServices.getNbbmCode());
            SerializationEnvelope soapserializationenvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapserializationenvelope.setOutgoingObject(soapobject);
            soapserializationenvelope.outgoingBody = soapobject;
            soapserializationenvelope.dotNet = true;
            soapserializationenvelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport androidhttptransport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            androidhttptransport.call("http://tempuri.org/Move_GetDate", soapserializationenvelope);
            Object obj = soapserializationenvelope.getResponse();
            // A null reply stays null instead of becoming the text "null", so flag tests the real
            // reply.
            String s = obj == null ? null : String.valueOf(obj);
            boolean flag = s != null;
            // equalsIgnoreCase returns false for a null argument, so this line cannot throw. flag
            // then rejects the null reply.
            boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag1)
            {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                // With an empty root array the failure task is posted instead.
                if(jsonarray.length() > 0)
                {
                    // Only the first row is read, and any further rows are ignored.
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    // infoRows is set before the post so mainRunnable sees it. Indexes follow this
                    // order, and a missing key throws before the refresh is posted.
                    activity.details = (new String[] {
                            jsonobject1.getString("NBBM").toString(), jsonobject1.getString("XJBH").toString(), 
                            jsonobject1.getString("YHXM").toString(), jsonobject1.getString("LYSJ").toString(), 
                            jsonobject1.getString("LXDH").toString(), jsonobject1.getString("EMAIL").toString(), 
                            jsonobject1.getString("LXDZ").toString(), jsonobject1.getString("WJBT").toString(), 
                            jsonobject1.getString("WJNR").toString(), jsonobject1.getString("NBYJ").toString(), 
                            jsonobject1.getString("LDYJ").toString(), jsonobject1.getString("HFFS").toString(), 
                            jsonobject1.getString("HFSJ").toString(), jsonobject1.getString("HFDX").toString(), 
                            jsonobject1.getString("HFR").toString(), jsonobject1.getString("HFNR").toString(), 
                            jsonobject1.getString("BMYJ").toString(), jsonobject1.getString("BZXX").toString()
                    });
                    activity.uiHandler.post(activity.refreshRunnable);
                    // Returning here keeps the failure post at the end from also running after a
                    // successful load.
                    return;
                }
            }
        }
        catch(Exception exception)
        {
        	// Errors post failureRunnable, which closes the dialog.
        	System.out.println(exception);
            exception.printStackTrace();
        }
        // Reached for a null or anyType{} reply, an empty root array, a missing key, or a network
        // or parse exception.
        activity.uiHandler.post(activity.failureRunnable);
    }
}
