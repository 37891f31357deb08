/*
 * Background thread that calls the SOAP Move_Update operation (code 0105) for one
 * BMFW_InfoActivity record, using deptName as TableName and internalCode as jlnm. It then sends
 * message 2 to the activity's delayHandler, the code BmfwMessageHandler maps to startReloadTask.
 * The reply is logged and parsed, but its content does not change the outcome.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class BmfwUpdateStatusThread extends Thread {

    final BMFW_InfoActivity activity;

    BmfwUpdateStatusThread(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        JSONObject jsonobject;
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
            request.addProperty("Code", "0105");
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
                    .put("TableName", String.valueOf(activity.deptName))
                    .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM_KEY");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope soapenvelope = new SerializationEnvelope(SerializationEnvelope.VER11);

            soapenvelope.setOutgoingObject(request);
            soapenvelope.outgoingBody = request;
            soapenvelope.dotNet = true;
            soapenvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport httptransport = new HttpXmlTransport(
                    "http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            httptransport.call("http://tempuri.org/Move_Update", soapenvelope);
            // A null response becomes the text "null", which is logged as it is.
            String s = String.valueOf(soapenvelope.getResponse());

            Log.i("moa", "moa----------------进入了更新状态线程" + s + "");
            // Message 2 is sent only when the reply is non-null, not "anyType{}" and parses with a
            // root array; a null or "anyType{}" reply sends nothing.
            if (soapenvelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(s)) {
                jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    jsonobject1.has("Result");
                }
                activity.delayHandler.sendEmptyMessage(2);
            }
        } catch (Exception exception) {
            // Network or JSON failures still send message 2.
            activity.delayHandler.sendEmptyMessage(2);
        }
    }

}
