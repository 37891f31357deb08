/*
 * Reads a status value for the activity's current record on a background thread through a
 * Move_GetDate SOAP call, then tells the UI side through the activity's messageHandler. The status
 * comes from the first object of the reply's root array, with "0000" as the fallback, and message
 * 0 follows. An exception also sends message 0, with status left as it was.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class GuiZhangDateThread extends Thread {
    final GuiZhangZhiDu_InfoActivity activity;

    GuiZhangDateThread(GuiZhangZhiDu_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            // Info is a JSON text whose root array holds one object carrying activity.internalCode
            // as jlnm.
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject().put("jlnm", String.valueOf(this.activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapEnvelope.setOutgoingObject(request);
            soapEnvelope.outgoingBody = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", soapEnvelope);
            String jsonStr = String.valueOf(soapEnvelope.getResponse());
            // String.valueOf turns a null reply into the text "null", so null is tested on the raw
            // response instead. The text "anyType{}" counts as empty too, and message 0 is sent
            // here only when both checks pass.
            boolean hasResponse = soapEnvelope.getResponse() != null;
            boolean notEmpty = !"anyType{}".equalsIgnoreCase(jsonStr);
            if (hasResponse & notEmpty) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray json1 = json.getJSONArray("root");
                // Example: a reply of {"root":[]} or {"root":[{}]} sets status to "0000".
                if (json1.length() > 0) {
                    JSONObject json2 = json1.getJSONObject(0);
                    if (json2.has("ANYC")) {
                        this.activity.status = json2.getString("ANYC");
                    } else {
                        this.activity.status = "0000";
                    }
                } else {
                    this.activity.status = "0000";
                }
                this.activity.messageHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            this.activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
