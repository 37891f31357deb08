/*
 * Asks Move_GetDate, with Code 0111, for the code that belongs to the activity's innerCode. It
 * sends message 0 to replyHandler once activity.code is set. The ANYC field of the first root
 * element becomes the code, and a missing ANYC or an empty root array gives "0000". A null or
 * anyType{} reply sends no message and leaves code as it was.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 获取编码线程
 */
class SqgkFetchCodeThread extends Thread {
    final SQGK_InfoActivity activity;
    SqgkFetchCodeThread( SQGK_InfoActivity sqgk_infoactivity )
    {
    	activity = sqgk_infoactivity;
    }
    @Override
    public void run()
    {
        try
        {
            RequestObject soapobject = new RequestObject("http://tempuri.org/", "Move_GetDate");
            soapobject.addProperty("Code", "0111");
            soapobject.addProperty("Info", "{\"root\":[{\"jlnm\":" + JSONObject.quote(activity.innerCode) + "}]}");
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
            // String.valueOf turns a null reply into the text "null". The null test below
            // therefore queries the envelope instead of checking s.
            String s = String.valueOf(obj);
            boolean flag = soapserializationenvelope.getResponse() != null;
            boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag1)
            {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if(jsonarray.length() > 0)
                {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    if(jsonobject1.has("ANYC"))
                        activity.code = jsonobject1.getString("ANYC");
                    else
                        activity.code = "0000";
                } else
                {
                    activity.code = "0000";
                }
                // SqgkHandler logs code.substring(2, 3) on message 0, so every value set above
                // must have at least three characters. The "0000" fallback meets this and logs
                // "0".
                activity.replyHandler.sendEmptyMessage(0);
            }
        }
        catch(Exception exception)
        {
            // On any error code keeps its old value and failureRunnable is posted.
            activity.uiHandler.post(activity.failureRunnable);
            // The stack trace is printed only after failureRunnable has been queued.
            exception.printStackTrace();
        }
    }
}
