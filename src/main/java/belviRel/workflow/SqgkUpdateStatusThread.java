/*
 * Sends a Move_Update request with Code 0105 for the activity's deptName and innerCode, then sends
 * message 2 to replyHandler. SqgkHandler answers message 2 by calling activity.fetchCode. Message
 * 2 goes out when the reply parses, when it does not parse and when the call throws. Only a null
 * or anyType{} reply sends nothing. The reply's contents are read but not kept.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 更新状态线程
 */
class SqgkUpdateStatusThread extends Thread {
    final SQGK_InfoActivity activity;
    SqgkUpdateStatusThread( SQGK_InfoActivity sqgk_infoactivity )
    {
    	activity = sqgk_infoactivity;
    }
    @Override
    public void run()
    {
        try
        {
            RequestObject soapobject = new RequestObject("http://tempuri.org/", "Move_Update");
            soapobject.addProperty("Code", "0105");
            soapobject.addProperty("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(activity.deptName) + ",\"jlnm\":" + JSONObject.quote(activity.innerCode) + "}]}");
            soapobject.addProperty("SNum", "YOUR_SNUM");
            soapobject.addProperty("yhnm",LoginServices.getNbbmCode());
            SerializationEnvelope soapserializationenvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapserializationenvelope.setOutgoingObject(soapobject);
            soapserializationenvelope.outgoingBody = soapobject;
            soapserializationenvelope.dotNet = true;
            soapserializationenvelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport androidhttptransport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            androidhttptransport.call("http://tempuri.org/Move_Update", soapserializationenvelope);
            Object obj = soapserializationenvelope.getResponse();
            // A null reply becomes the text "null" here. That is why the null test on the next
            // line asks the envelope again.
            String s = String.valueOf(obj);
            Log.i("moa", (new StringBuilder("moa----------------进入了更新状态线程")).append(s).toString());
            boolean flag = soapserializationenvelope.getResponse() != null;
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
                // Sent even for an empty root array, since the length check only guards the read
                // of the first row.
                activity.replyHandler.sendEmptyMessage(2);
            }
        }
        catch(Exception exception)
        {
            // Errors also send 2, so activity.fetchCode still runs after a failed update.
            activity.replyHandler.sendEmptyMessage(2);
        }
    }
}
