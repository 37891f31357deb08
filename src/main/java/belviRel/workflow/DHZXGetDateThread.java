/*
 * Fetches the current state string for one DHZX_InfoActivity record, keyed by deptCode, through
 * Move_GetDate with code 0111. A usable reply sets state from the first row's ANYC value, falling
 * back to "0000", and then sends message 0 to uiHandler. An exception resets state to "0000" and
 * also sends message 0.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class DHZXGetDateThread extends Thread {
    final DHZX_InfoActivity activity;

    DHZXGetDateThread(DHZX_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 获取当前的状态
            RequestObject request = new RequestObject("http://tempuri.org/",
                    "Move_GetDate");

            request.addProperty("Code", "0111");

            request.addProperty("Info", "{\"root\":[{\"jlnm\":\""
                    + activity.deptCode + "\"}]}");

            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope envelope = new SerializationEnvelope(
                    Envelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport httpTransportSE = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            httpTransportSE.call("http://tempuri.org/Move_GetDate",
                    envelope);

            // A null reply becomes the text "null" here. The flag taken from a second getResponse
            // call is what rejects it.
            String result = String.valueOf(envelope.getResponse());
            boolean flag = (envelope.getResponse() != null);
            // flag survives only if the reply was non-null and is not the literal anyType{}.
            if (("anyType{}".equalsIgnoreCase(result)) == false) {
                flag = flag & true;
            } else {
                flag = flag & false;
            }
            if (flag) {
                final JSONObject RootLevelJSONObject = new JSONObject(result);
                JSONArray RootLevelJSONArray = RootLevelJSONObject
                        .getJSONArray("root");
                if (RootLevelJSONArray.length() > 0) {
                    JSONObject jo = RootLevelJSONArray.getJSONObject(0);
                    // Example: {"root":[{"ANYC":"0110"}]} sets state to "0110". A row without
                    // ANYC, or an empty root array, gives "0000".
                    if(jo.has("ANYC"))
                        activity.state = jo.getString("ANYC");
                    else
                        activity.state = "0000";
                }
                else
                    activity.state = "0000";
                activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // Resetting to "0000" keeps state at four characters, which the substring(2, 3) call
            // in DHZXHandler's message 0 case needs.
            activity.state = "0000";
            activity.uiHandler.sendEmptyMessage(0);
        }

    }
}
