/*
 * Background job that sends a Move_Update request with code "0105", naming the table
 * activity.bmmcText and the record activity.nbbm, then signals activity.resultHandler with code 2.
 * Code 2 is sent after a non-empty response and after any exception, but not when the response is
 * null or "anyType{}".
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class UpdateStatusThread extends Thread {
    final GGTZ_InfoActivity activity;

    UpdateStatusThread(GGTZ_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
            // e.g. table T and record 7 give {"root":[{"TableName":"T","jlnm":"7"}]}.
            String info = (new StringBuilder("{\"root\":[{\"TableName\":\"")).append(activity.bmmcText).append("\",\"jlnm\":\"").append(activity.nbbm).append("\"}]}").toString();
            request.addProperty("Code", "0105");
            request.addProperty("Info", info);
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            // 110 selects a SOAP 1.1 envelope
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport transport = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            transport.call("http://tempuri.org/Move_Update", envelope);
            // String.valueOf turns a null response into "null", so nullness is checked on the
            // response object itself below.
            String s = String.valueOf(envelope.getResponse());
            Log.i("moa", (new StringBuilder("moa----------------进入了更新状态线程")).append(s).toString());
            boolean flag = envelope.getResponse() != null;
            boolean flag2 = !"anyType{}".equalsIgnoreCase(s);
            if(flag & flag2)
            {
                // A response that is not JSON with a root array throws and reaches the catch,
                // which still sends code 2.
                JSONArray jsonarray = new JSONObject(s).getJSONArray("root");
                if(jsonarray.length() > 0)
                {
                    jsonarray.getJSONObject(0).has("Result");
                }
                activity.resultHandler.sendEmptyMessage(2);
            }
        }
        catch(Exception exception)
        {
            activity.resultHandler.sendEmptyMessage(2);
        }
    }
}
