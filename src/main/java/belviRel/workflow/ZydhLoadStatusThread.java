package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import belviRel.services.LoginServices;

class ZydhLoadStatusThread extends Thread
{
    final ZYDH_InfoActivity activity;

    ZydhLoadStatusThread(ZYDH_InfoActivity infoActivity)
    {
        super();
        activity = infoActivity;
    }

    public void run()
    {
        try
        {
            SoapObject request = new SoapObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            request.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.internalCode + "\"}]}");
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.setOutputSoapObject(request);
            envelope.bodyOut = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            new HttpTransportSE("http://oa.university.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", envelope);
            String s = String.valueOf(envelope.getResponse());
            // an empty result comes back as "anyType{}"
            boolean okFlag = (((envelope.getResponse() != null) ? true : false) & (!"anyType{}".equalsIgnoreCase(s)));
         if (okFlag)
            {
                JSONArray ja = new org.json.JSONObject(s).getJSONArray("root");
                if (ja.length() > 0)
                {
                    JSONObject jb = ja.getJSONObject(0);
                    if (jb.has("ANYC"))
                        activity.status = jb.getString("ANYC");
                    else
                        activity.status = "0000";
                }
                else
                    activity.status = "0000";
                activity.messageHandler.sendEmptyMessage(0);
                return;
            }
        }
        catch (Exception e)
        {
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
