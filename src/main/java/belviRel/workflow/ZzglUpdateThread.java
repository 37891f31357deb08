/*
 * Background thread that calls Move_Update with code 0105 for the ZZGL info activity's record,
 * named by deptName as TableName and internalCode as jlnm. The reply is logged and parsed. Every
 * path ends by sending message 2 to activity.messageHandler, whether the reply held data, was
 * empty, or the call threw. Message 2 is the only signal this thread sends.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZzglUpdateThread extends Thread
{
    final ZZGL_InfoActivity activity;

    ZzglUpdateThread(ZZGL_InfoActivity infoActivity)
    {
        super();
        activity = infoActivity;
    }

    public void run()
    {
        try
        {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
            request.addProperty("Code", "0105");
            // For deptName "D1" and internalCode "A7" the Info value is
            // {"root":[{"TableName":"D1","jlnm":"A7"}]}.
            request.addProperty("Info", "{\"root\":[{\"TableName\":\"" + activity.deptName + "\",\"jlnm\":\"" + activity.internalCode + "\"}]}");
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_Update", envelope);
            String s = String.valueOf(envelope.getResponse());
            // Logs the raw reply under tag "moa" with a fixed prefix; a null reply is logged as
            // "null".
            Log.i("moa", "moa----------------\u8FDB\u5165\u4E86\u66F4\u65B0\u72B6\u6001\u7EBF\u7A0B" + s);
            // The non-short-circuit & evaluates both sides, and the reply counts as data only when
            // it is non-null and not anyType{}.
            boolean b = ((null != envelope.getResponse()) & !"anyType{}".equalsIgnoreCase(s));
                    
             if (b)
            {
                // A reply that is not valid JSON or has no root array throws here and reaches the
                // catch, which still sends message 2.
                JSONArray  jsonArray  = new JSONObject(s).getJSONArray("root");
                if (jsonArray.length() > 0)
                {
                    JSONObject jb = jsonArray.getJSONObject(0);
                    if (jb.has("Result"))
                    {
                    }
                }
             
                activity.messageHandler.sendEmptyMessage(2);
                return;
            }
            // A null or anyType{} reply skips parsing but sends the same message 2.
            activity.messageHandler.sendEmptyMessage(2);
        }
        catch (Exception e)
        {
            activity.messageHandler.sendEmptyMessage(2);
        }
    }
}
