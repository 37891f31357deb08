/*
 * Background thread that fetches the status of a ZYDH_InfoActivity record into activity.status. It
 * calls Move_GetDate with code 0111 and a JSON Info that names the record by internalCode. When
 * the reply has data, status becomes ANYC from the first root element or "0000". Every path,
 * including empty replies and exceptions, ends by sending message 0 to activity.messageHandler.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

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
            String s = String.valueOf(envelope.getResponse());
            // an empty result comes back as "anyType{}"
            boolean okFlag = (((envelope.getResponse() != null) ? true : false) & (!"anyType{}".equalsIgnoreCase(s)));
         if (okFlag)
            {
                JSONArray ja = new org.json.JSONObject(s).getJSONArray("root");
                if (ja.length() > 0)
                {
                    JSONObject jb = ja.getJSONObject(0);
                    // A first element without ANYC gets the fallback "0000", as does an empty root
                    // array.
                    if (jb.has("ANYC"))
                        activity.status = jb.getString("ANYC");
                    else
                        activity.status = "0000";
                }
                else
                    activity.status = "0000";
                // Returning here keeps the second send below from running.
                activity.messageHandler.sendEmptyMessage(0);
                return;
            }
            // A null or anyType{} reply leaves status unchanged but still sends message 0.
            activity.messageHandler.sendEmptyMessage(0);
        }
        catch (Exception e)
        {
            // On any exception status is also left unchanged, and message 0 is still sent.
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
