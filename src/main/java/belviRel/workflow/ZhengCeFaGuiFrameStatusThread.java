package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import belviRel.services.LoginServices;

class ZhengCeFaGuiFrameStatusThread extends Thread
{
    final ZhengCeFaGui_FrameActivity activity;

    ZhengCeFaGuiFrameStatusThread(ZhengCeFaGui_FrameActivity frameActivity)
    {
        super();
        activity = frameActivity;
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
            String result = String.valueOf(envelope.getResponse());
            boolean b = (((envelope.getResponse() != null) ? true : false) & (!"anyType{}".equalsIgnoreCase(result)));
            if (b)
            {
                JSONArray   ja = new org.json.JSONObject(result).getJSONArray("root");
                if (ja.length() > 0)
                {
                    JSONObject   jo = ja.getJSONObject(0);
                    if (jo.has("ANYC"))
                        activity.remark = jo.getString("ANYC");
                    else
                        activity.remark = "0000";
                }
                else
                    activity.remark = "0000";
                activity.handler.sendEmptyMessage(0);
            }
        }
        catch (Exception e)
        {
        }
    }
}
