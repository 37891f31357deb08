/*
 * Background thread that asks the SOAP service's Move_GetDate operation (code 0111) for the state
 * code of one record and stores it in the activity's state field. It sends a JSON "root" array
 * that holds the record's jlnm and the user's code, then reads the first element of the returned
 * "root" array. Message 0 then goes to the activity's messageHandler on every path, including
 * failures.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class BgzlFetchDateThread extends Thread {

    final BGZL_InfoActivity activity;

    BgzlFetchDateThread(BGZL_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            // Info carries {"root":[{"jlnm":"..."}]}; String.valueOf turns a null internalCode
            // into the text "null" instead of failing.
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
                    .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM_KEY");
            request.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope soapenvelope = new SerializationEnvelope(SerializationEnvelope.VER11);

            soapenvelope.setOutgoingObject(request);
            soapenvelope.outgoingBody = request;
            soapenvelope.dotNet = true;
            soapenvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport httptransport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

            httptransport.call("http://tempuri.org/Move_GetDate", soapenvelope);
            // String.valueOf gives "null" for a null response, so the check below tests
            // getResponse() itself.
            String s = String.valueOf(soapenvelope.getResponse());

            // A null or "anyType{}" reply leaves state unchanged; an empty root array or a missing
            // ANYC key sets it to "0000".
            if (soapenvelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONObject jsonobject = new JSONObject(s);
                JSONArray jsonarray = jsonobject.getJSONArray("root");
                if (jsonarray.length() > 0) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(0);
                    if (jsonobject1.has("ANYC")) {
                        activity.state = jsonobject1.getString("ANYC");
                    } else {
                        activity.state = "0000";
                    }
                } else {
                    activity.state = "0000";
                }
            }
            activity.messageHandler.sendEmptyMessage(0);
        } catch (Exception exception) {
            // Network or parsing errors still send message 0, and state keeps its earlier value.
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
