/*
 * Background thread that fetches the status of a ZZGL_InfoActivity record into activity.status. It
 * calls Move_GetDate with code 0111 and a JSON Info that names the record by internalCode. Every
 * path sets status before sending message 0 to activity.messageHandler: ANYC from the first root
 * element when present, otherwise "0000". A null or anyType{} reply, an empty array, a missing key
 * and any exception all end as "0000".
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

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
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            // For internalCode "A7" the Info value is {"root":[{"jlnm":"A7"}]}.
            request.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.internalCode + "\"}]}");
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            // Blocks until the service replies; a transport failure goes to the catch.
            new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", envelope);
            String  status = String.valueOf(envelope.getResponse());
            // A null reply or anyType{} takes the else branch below.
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
                // status always holds ANYC or "0000" at this point.
                activity.messageHandler.sendEmptyMessage(0);
            }
            else
            {
                // An empty reply is treated like a record with status "0000", so the handler
                // always has a value with at least three characters to read.
                activity.status = "0000";
                activity.messageHandler.sendEmptyMessage(0);
            }
        }
        catch (Exception e)
        {
            // Exceptions also reset status to "0000" before notifying, so the handler never reads
            // a stale value from this thread.
            activity.status = "0000";
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
