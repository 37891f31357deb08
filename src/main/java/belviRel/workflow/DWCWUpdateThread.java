/*
 * Sends a Move_Update SOAP call with code 0105 for one DWCWHYJY_InfoActivity record on a worker
 * thread. It gives deptName as the table name and deptCode as the record key. After a non-empty
 * reply parses, or after any exception, uiHandler receives message 2, the code DWCWHandler maps to
 * loadRecords.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class DWCWUpdateThread extends Thread {
    final DWCWHYJY_InfoActivity activity;

    DWCWUpdateThread(DWCWHYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            /**
             * 构造SoapObject
             */
            RequestObject request = new RequestObject("http://tempuri.org/",
                    "Move_Update");

            request.addProperty("Code", "0105");

            request.addProperty("Info", "{\"root\":[{\"TableName\":\""
                    + activity.deptName + "\",\"jlnm\":\"" + activity.deptCode + "\"}]}");

            request.addProperty("SNum", "YOUR_SNUM");

            request.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope envelope = new SerializationEnvelope(
                    Envelope.VER11);

            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

            /**
             * 调用Transport
             */
            HttpXmlTransport httpTransportSE = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            httpTransportSE.call("http://tempuri.org/Move_Update",
                    envelope);

            // A null reply becomes the text "null" here. The flag taken from a second getResponse
            // call is what rejects it.
            String result = String.valueOf(envelope.getResponse());
            Log.i("moa", "moa----------------进入了更新状态线程" + result);
            boolean flag = (envelope.getResponse() != null);
            // flag stays true only for a non-null reply other than the literal anyType{}.
            if (("anyType{}".equalsIgnoreCase(result)) == false) {
                flag = flag & true;
            } else {
                flag = flag & false;
            }
            if (flag) {
                // The reply must parse as JSON with a root array. Otherwise the JSONException
                // lands in the catch, which still sends message 2.
                final JSONObject RootLevelJSONObject = new JSONObject(result);
                JSONArray RootLevelJSONArray = RootLevelJSONObject
                        .getJSONArray("root");
                if (RootLevelJSONArray.length() > 0) {
                    JSONObject jo = RootLevelJSONArray.getJSONObject(0);
                    if(jo.has("Result")) {
                    }
                }
                // Sent whether or not root has rows, as long as the reply parsed.
                activity.uiHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            activity.uiHandler.sendEmptyMessage(2);
        }
    }
}
