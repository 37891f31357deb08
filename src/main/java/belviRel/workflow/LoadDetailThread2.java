/*
 * Loads one record's details off the UI thread for QingJiaGuanLi_InfoActivity. run sends
 * Move_GetDate with Code 0201, built from the activity's bmmc and nbbm. It copies nine string
 * fields from the first element of the reply's root array into activity.WJRWmessage and then posts
 * infoRefreshing to the activity's handler. Every other outcome posts stopUpdate instead,
 * including a null or anyType{} reply, a missing key and a network or parse exception. Each run
 * therefore posts exactly one of the two tasks.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 加载数据线程
 */
class LoadDetailThread2 extends Thread {
    final QingJiaGuanLi_InfoActivity activity;
    LoadDetailThread2( QingJiaGuanLi_InfoActivity qingjiaguanli_infoactivity )
    {
    	activity = qingjiaguanli_infoactivity;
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
            // JSONObject.quote adds the surrounding quotes and escapes its value. A bmmc or nbbm
            // that contains a double quote or a backslash therefore still forms valid JSON.
            soapobject.addProperty("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(activity.bmmc) + ",\"jlnm\":" + JSONObject.quote(activity.nbbm) + "}]}");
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
            // A null reply stays null here instead of becoming the text "null" that String.valueOf
            // would give, so the check on s below tests the real reply.
            String s = obj == null ? null : String.valueOf(obj);
            Log.i("moa", (new StringBuilder("moa:---------------")).append(s).toString());
            boolean flag = s != null;
            // equalsIgnoreCase returns false for a null argument, so this line cannot throw. A
            // null s makes flag1 true, and flag alone then keeps the branch from running.
            boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
            
            if(flag & flag1) {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                // With an empty root array the failure task is posted instead.
                if(jsonarray.length() > 0)
                {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    // infoRows is set before the post so mainRunnable sees it. Indexes follow this
                    // order, and a missing key throws before the refresh is posted.
                    activity.WJRWmessage = (new String[] {
                            jsonobject1.getString("NBBM").toString(), jsonobject1.getString("QJBM").toString(), 
                            jsonobject1.getString("LXRM").toString(), jsonobject1.getString("QJLB").toString(), 
                            jsonobject1.getString("WJBT").toString(), jsonobject1.getString("KSSJ").toString(), 
                            jsonobject1.getString("JSSJ").toString(), jsonobject1.getString("LDYJ").toString(), 
                            jsonobject1.getString("BZXX").toString()
                    });
                    activity.handler.post(activity.infoRefreshing);
                    // Returning here skips the stopUpdate post at the end, so a successful load
                    // does not also trigger the failure path.
                    return;
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Reached for a null or anyType{} reply, an empty root array, or any exception caught
        // above.
        activity.handler.post(activity.stopUpdate);
    }
}
