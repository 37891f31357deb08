/*
 * Asks the service, via a Move_GetDate request that carries only the activity's internalCode, for
 * a value to store in BMShouwen_InfoActivity.buttonState. It then sends message 0 to the
 * activity's delayHandler, and ShouwenResultHandler maps what 0 to updateButtons. buttonState
 * takes the first root record's "ANYC" string when that key is present. It is "0000" when the key
 * is absent or the root array is empty.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class ShouwenCodeThread extends Thread
{
  final BMShouwen_InfoActivity activity;

  ShouwenCodeThread(BMShouwen_InfoActivity paramBMShouwen_InfoActivity)
  {
    this.activity=paramBMShouwen_InfoActivity;
  }

  public void run()
  {
    try
    {
      RequestObject localSoapObject = new RequestObject("http://tempuri.org/", "Move_GetDate");
      localSoapObject.addProperty("Code", "0111");
      // Unlike the detail request, Info here holds only jlnm, for example {"root":[{"jlnm":"7"}]}.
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
      // A null or "anyType{}" reply leaves buttonState untouched and sends no message, because
      // control goes straight to the return.
      if ((localSoapSerializationEnvelope.getResponse() != null) && (!"anyType{}".equalsIgnoreCase(str)))
      {
        JSONArray localJSONArray = new JSONObject(str).getJSONArray("root");
        if (localJSONArray.length() > 0)
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(0);
          if (localJSONObject.has("ANYC"))
          {
            activity.buttonState = localJSONObject.getString("ANYC");
          }
          else
          {
            activity.buttonState = "0000";
          }
        }
        else {
          activity.buttonState = "0000";
        }
        activity.delayHandler.sendEmptyMessage(0);
      }
      return;
    }
    catch (Exception localException)
    {
      // Any exception still sends message 0, for example a missing "root" array or a transport
      // error. updateButtons then runs with whatever buttonState already held.
      activity.delayHandler.sendEmptyMessage(0);
    }

  }
}
