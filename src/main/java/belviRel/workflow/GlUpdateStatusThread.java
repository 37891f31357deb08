/*
 * Sends a Move_Update call with code 0105 for the current HYGL_InfoActivity item on a worker
 * thread, then sends what 2 to uiHandler. deptName and itemNo travel as one JSON row under "root".
 * The content of the reply does not change what follows. Any reply that parses, and any exception,
 * leads to the same message. A null or "anyType{}" reply sends nothing.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class GlUpdateStatusThread extends Thread {
    final HYGL_InfoActivity activity;

    GlUpdateStatusThread(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
            request.addProperty("Code", "0105");
            JSONObject row = new JSONObject();
            row.put("TableName", String.valueOf(activity.deptName));
            row.put("jlnm", String.valueOf(activity.itemNo));
            // Built the same way as the load request: {"root":[{"TableName":…,"jlnm":…}]}.
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(row)).toString());

            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport aj = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

            // The SOAP action names Move_Update, matching the method given to the request object.
            aj.call("http://tempuri.org/Move_Update", envelope);

            Object retObj = envelope.getResponse();
            final String str = String.valueOf(retObj);
            Log.i("moa", "moa----------------进入了更新状态线程" + str);

            // getResponse() is read again because str is already "null" when the response is null.
            boolean result = envelope.getResponse() != null && (!"anyType{}".equalsIgnoreCase(str));

            if (result) {

                JSONObject jsObject = new JSONObject(str);
                JSONArray arr = jsObject.getJSONArray("root");

                if (arr.length() > 0) {
                    JSONObject obj = arr.getJSONObject(0);
                    // the result flag is checked but not used
                    obj.has("Result");
                }
                // Sent even when root is empty, so any reply that parses leads to a reload.
                activity.uiHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // Any failure triggers the same reload message as success.
            activity.uiHandler.sendEmptyMessage(2);
        }

    }
}
