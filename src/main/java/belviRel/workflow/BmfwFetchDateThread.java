/*
 * Background thread that fetches the state code of one BMFW_InfoActivity record from the SOAP
 * Move_GetDate operation (code 0111, keyed by jlnm) and stores it in buttonState. The ANYC value
 * comes from the first element of the reply's root array. On every path, including exceptions, it
 * then sends message 0 to the activity's delayHandler. That is the code BmfwMessageHandler maps to
 * updateButtons.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class BmfwFetchDateThread extends Thread {

    final BMFW_InfoActivity activity;

    BmfwFetchDateThread(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        JSONArray jsonarray;
        JSONObject jsonobject;
        try {
            RequestObject request = new RequestObject("http://tempuri.org/",
                    "Move_GetDate");
            request.addProperty("Code", "0111");
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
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

            httptransport.call("http://tempuri.org/Move_GetDate", soapenvelope);
            // A null response becomes the text "null" here, so the null test below calls
            // getResponse() directly.
            String s = String.valueOf(soapenvelope.getResponse());
            Log.i("moa", "----------" + s);


            // A null or "anyType{}" reply leaves buttonState as it was. An empty root array or a
            // missing ANYC key gives "0000". Otherwise the ANYC string is used.
            if (soapenvelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(s)) {
                jsonobject = new JSONObject(s);
                jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);

                    if (jsonobject1.has("ANYC")) {
                        activity.buttonState = jsonobject1.getString("ANYC");
                    } else {
                        activity.buttonState = "0000";
                    }
                } else {
                    activity.buttonState = "0000";
                }
            }
            activity.delayHandler.sendEmptyMessage(0);
        } catch (Exception exception) {
            // Errors still send message 0, so the button update runs after a failed fetch too,
            // using the earlier buttonState.
            activity.delayHandler.sendEmptyMessage(0);
        }
    }

}
