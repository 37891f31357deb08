/*
 * Background thread that fetches the status of the frame activity's record and stores it in
 * activity.remark. It makes a SOAP call to Move_GetDate with code 0111, a JSON Info that names the
 * record by internalCode, and yhnm from LoginServices.getNbbmCode(). ANYC is read from the first
 * element of the reply's root array, with "0000" as the fallback. Once remark is written, message
 * 0 goes to activity.handler.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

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
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            // For internalCode "A7" the Info value is {"root":[{"jlnm":"A7"}]}.
            request.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.internalCode + "\"}]}");
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            // dotNet and the SOAP encoding style control how the request is serialized for the
            // service.
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            // Blocks this thread until the service replies or the transport throws; any failure
            // goes to the catch below.
            new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", envelope);
            String result = String.valueOf(envelope.getResponse());
            // A null reply or the text anyType{} counts as no data. In that case remark is left as
            // it was and no message is sent.
            boolean b = (((envelope.getResponse() != null) ? true : false) & (!"anyType{}".equalsIgnoreCase(result)));
            if (b)
            {
                JSONArray   ja = new org.json.JSONObject(result).getJSONArray("root");
                if (ja.length() > 0)
                {
                    JSONObject   jo = ja.getJSONObject(0);
                    // If the first element has no ANYC key, remark becomes "0000", the same value
                    // used for an empty root array.
                    if (jo.has("ANYC"))
                        activity.remark = jo.getString("ANYC");
                    else
                        activity.remark = "0000";
                }
                else
                    activity.remark = "0000";
                // Sent only after remark holds ANYC or "0000", so the handler reads the value just
                // written.
                activity.handler.sendEmptyMessage(0);
            }
        }
        catch (Exception e)
        {
            // Any exception, from the network or from JSON parsing, resets remark to "0000" and
            // still notifies the handler.
            activity.remark = "0000";
            activity.handler.sendEmptyMessage(0);
            e.printStackTrace();
        }
    }
}
