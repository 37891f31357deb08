package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import belviRel.services.LoginServices;

class ZzglLoadStatusThread extends Thread
{
    final ZZGL_InfoActivity activity;

    ZzglLoadStatusThread(ZZGL_InfoActivity infoActivity)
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
            String  status = String.valueOf(envelope.getResponse());
            boolean b = (((envelope.getResponse() != null) ? true : false) & (!"anyType{}".equalsIgnoreCase(status)));
            if (b)
            {
                 JSONArray  ja =new org.json.JSONObject(status).getJSONArray("root");
                if (ja.length() > 0)
                {
                    JSONObject  jo = ja.getJSONObject(0);
                    if (jo.has("ANYC"))
                        activity.status = jo.getString("ANYC");
                    else
                        activity.status = "0000";
                }
                else
                    activity.status = "0000";
                activity.messageHandler.sendEmptyMessage(0);
            }
        }
        catch (Exception e)
        {
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
