/*
 * Sends a Move_Update request with code "0105" for the current record on a background thread, then
 * sends message 2 to the activity's messageHandler. Message 2 goes out after any reply that is
 * neither null nor "anyType{}", and after any exception. A null or "anyType{}" reply sends
 * nothing.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class GuiZhangUpdateThread extends Thread {
    final GuiZhangZhiDu_InfoActivity activity;

    GuiZhangUpdateThread(GuiZhangZhiDu_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
            request.addProperty("Code", "0105");
            // Info holds a root array with one object carrying the department name as TableName
            // and the internal code as jlnm.
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject().put("TableName", String.valueOf(this.activity.deptName)).put("jlnm", String.valueOf(this.activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapEnvelope.setOutgoingObject(request);
            soapEnvelope.outgoingBody = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_Update", soapEnvelope);
            String jsonStr = String.valueOf(soapEnvelope.getResponse());
            Log.i("moa", "moa----------------进入了更新状态线程" + jsonStr);
            // The raw response is tested for null because String.valueOf has already turned null
            // into the text "null".
            boolean hasResponse = soapEnvelope.getResponse() != null;
            boolean notEmpty = !"anyType{}".equalsIgnoreCase(jsonStr);
            if (hasResponse & notEmpty) {
                // A reply that is not valid JSON or has no root array throws here and still
                // reaches message 2 through the catch.
                JSONObject json = new JSONObject(jsonStr);
                JSONArray json1 = json.getJSONArray("root");
                if (json1.length() > 0) {
                    // the result flag is checked but not acted upon
                    json1.getJSONObject(0).has("Result");
                }
                this.activity.messageHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            this.activity.messageHandler.sendEmptyMessage(2);
        }
    }
}
