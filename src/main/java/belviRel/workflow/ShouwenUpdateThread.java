/*
 * Sends a Move_Update request for BMShouwen_InfoActivity on a worker thread, then sends message 2
 * to the activity's delayHandler. The Info JSON uses deptName and internalCode, and yhnm comes
 * from LoginServices.getNbbmCode(). Message 2 goes out when the reply is non-null and not
 * "anyType{}", and also when any exception is thrown. A null or "anyType{}" reply returns without
 * sending anything. ShouwenResultHandler maps what 2 to startReloadTask.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class ShouwenUpdateThread extends Thread
{
  ShouwenUpdateThread(BMShouwen_InfoActivity paramBMShouwen_InfoActivity)
  {
	  this.activity=paramBMShouwen_InfoActivity;
  }

final BMShouwen_InfoActivity activity;
  public void run()
  {
    try
    {
      RequestObject localSoapObject = new RequestObject("http://tempuri.org/", "Move_Update");
      localSoapObject.addProperty("Code", "0105");
      // Info is JSON text such as {"root":[{"TableName":"X","jlnm":"7"}]}.
      localSoapObject.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject().put("TableName", String.valueOf(this.activity.deptName)).put("jlnm", String.valueOf(this.activity.internalCode)))).toString());
      localSoapObject.addProperty("SNum", "SNUM_PLACEHOLDER");
      localSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());
      SerializationEnvelope localSoapSerializationEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
      localSoapSerializationEnvelope.setOutgoingObject(localSoapObject);
      localSoapSerializationEnvelope.outgoingBody = localSoapObject;
      localSoapSerializationEnvelope.dotNet = true;
      localSoapSerializationEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
      HttpXmlTransport localHttpTransport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
      localHttpTransport.call("http://tempuri.org/Move_Update", localSoapSerializationEnvelope);
      String str = String.valueOf(localSoapSerializationEnvelope.getResponse());
      Log.i("moa", "moa" + "----------------进入了更新状态线程" + str);
      if ((localSoapSerializationEnvelope.getResponse() != null) && (!"anyType{}".equalsIgnoreCase(str)))
      {
        // A reply without a "root" array throws here, and the catch below then sends the same
        // message 2.
        JSONArray localJSONArray = new JSONObject(str).getJSONArray("root");
        if (localJSONArray.length() > 0)
          localJSONArray.getJSONObject(0).has("Result");
        // Sent after parsing succeeds, whether the array is empty or not.
        this.activity.delayHandler.sendEmptyMessage(2);
      }
      return;
    }
    catch (Exception localException)
    {
      this.activity.delayHandler.sendEmptyMessage(2);
    }
  }
}
