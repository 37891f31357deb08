/*
 * Sends a Move_GetDate request that carries only BSZN_InfoActivity's internalCode. On a non-null,
 * non-"anyType{}" reply it sets buttonState and sends message 0 to delayHandler, and
 * SznResultHandler maps what 0 to updateButtons. Each branch that parses a reply stores "0000",
 * with or without an "ANYC" key and with or without root records. Any exception also sends message
 * 0.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class SznCodeThread extends Thread
{

  SznCodeThread(BSZN_InfoActivity paramBSZN_InfoActivity)
  {
	  this.activity=paramBSZN_InfoActivity;
  }

  public void run()
  {
    try
    {
      RequestObject localSoapObject = new RequestObject("http://tempuri.org/", "Move_GetDate");
      localSoapObject.addProperty("Code", "0111");
      // Info holds only jlnm, for example {"root":[{"jlnm":"7"}]}.
      localSoapObject.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject().put("jlnm", String.valueOf(activity.internalCode)))).toString());
      localSoapObject.addProperty("SNum", "SNUM_PLACEHOLDER");
      localSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());
      SerializationEnvelope localSoapSerializationEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
      localSoapSerializationEnvelope.setOutgoingObject(localSoapObject);
      localSoapSerializationEnvelope.outgoingBody = localSoapObject;
      localSoapSerializationEnvelope.dotNet = true;
      localSoapSerializationEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
      HttpXmlTransport localHttpTransport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
      localHttpTransport.call("http://tempuri.org/Move_GetDate", localSoapSerializationEnvelope);
      String str = String.valueOf(localSoapSerializationEnvelope.getResponse());
      // A null or "anyType{}" reply sets nothing and sends no message.
      if ((localSoapSerializationEnvelope.getResponse() != null) && (!"anyType{}".equalsIgnoreCase(str)))
      {
        JSONArray localJSONArray = new JSONObject(str).getJSONArray("root");
        if (localJSONArray.length() > 0)
          if (localJSONArray.getJSONObject(0).has("ANYC"))
          {
            activity.buttonState = "0000";
          }
          else
          {
            activity.buttonState = "0000";
          }
        else {
		activity.buttonState = "0000";
		}
        activity.delayHandler.sendEmptyMessage(0);
      }
    }
    
    catch(Exception localException)
    {
        // A missing "root" array or a transport error ends here, so updateButtons still runs, with
        // buttonState unchanged.
        activity.delayHandler.sendEmptyMessage(0);
    }
  }
  final BSZN_InfoActivity activity;
}
