/*
 * Worker thread that sends an update request (method Move_Update, code 0105) for the activity's
 * bmmcText and nbbm. It then signals activity.resultHandler with empty message 2. Message 2 goes
 * out after any reply other than null or anyType{}, and after any exception, including a reply
 * that is not JSON or has no root array. A null or anyType{} reply sends no message.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class GongzuoUpdateThread extends Thread {
    final GongZuoDuBan_InfoActivity activity;

    GongzuoUpdateThread(GongZuoDuBan_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            RequestObject localSoapObject = new RequestObject(
                    "http://tempuri.org/", "Move_Update");
            localSoapObject.addProperty("Code", "0105");
            // With bmmcText T1 and nbbm 42 the Info text is
            // {"root":[{"TableName":"T1","jlnm":"42"}]}.
            localSoapObject.addProperty("Info", "{\"root\":[{"
                    + "\"TableName\":\"" + activity.bmmcText + "\"," + "\"jlnm\":\""
                    + activity.nbbm + "\"" + "}]}");
            localSoapObject.addProperty("SNum",
                    "YOUR_SNUM");
            localSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope localSoapSerializationEnvelope = new SerializationEnvelope(
                    SerializationEnvelope.VER11);
            localSoapSerializationEnvelope.setOutgoingObject(localSoapObject);
            localSoapSerializationEnvelope.outgoingBody = localSoapObject;
            localSoapSerializationEnvelope.dotNet = true;
            localSoapSerializationEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht = new HttpXmlTransport(
                    "http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_Update",
                    localSoapSerializationEnvelope);
            // A null response becomes the text null here, so the success test checks getResponse()
            // itself.
            String result = String.valueOf(localSoapSerializationEnvelope.getResponse());

            // Logs the raw reply at info level under the tag moa.
            Log.i("moa", "moa----------------进入了更新状态线程" + result);

            boolean success = (localSoapSerializationEnvelope.getResponse() != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");
                if (array.length() > 0) {
                    // the "Result" flag is read but not evaluated
                    array.getJSONObject(0).has("Result");
                }
                // Sent whether or not the root array has elements, so a parsed reply's content
                // does not change the outcome.
                activity.resultHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            activity.resultHandler.sendEmptyMessage(2);
        }
    }
}
