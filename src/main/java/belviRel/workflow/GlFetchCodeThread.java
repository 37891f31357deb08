/*
 * Asks the server on a worker thread for the code of the current HYGL_InfoActivity item, stores it
 * in activity.status and then sends what 0 to uiHandler. Only itemNo goes out, as jlnm. The value
 * comes from ANYC in the first "root" element. A missing ANYC, an empty array or any exception
 * gives "0000". A null or "anyType{}" reply sends no message and leaves status as it was.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class GlFetchCodeThread extends Thread {
    final HYGL_InfoActivity activity;

    GlFetchCodeThread(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            JSONObject row = new JSONObject();
            row.put("jlnm", String.valueOf(activity.itemNo));
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(row)).toString());
            request.addProperty("SNum","YOUR_SNUM");
            request.addProperty("yhnm",LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport aj = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            aj.call("http://tempuri.org/Move_GetDate", envelope);
            Object retObj = envelope.getResponse();
            // String.valueOf turns a null response into "null", so the null test below calls
            // getResponse() again instead of checking str.
            final String str = String.valueOf(retObj);
            boolean result=envelope.getResponse()!=null&&(!"anyType{}".equalsIgnoreCase(str));
            if(result){
                JSONObject json=new JSONObject(str);
                JSONArray arr=json.getJSONArray("root");
                if(arr.length()>0){
                    JSONObject obj=arr.getJSONObject(0);
                    if(obj.has("ANYC")){
                        activity.status=obj.getString("ANYC");
                    }else{
                        activity.status="0000";
                    }
                }else{
                    activity.status="0000";
                }
                // status is written before the message is sent, so the handler reads the new
                // value.
                activity.uiHandler.sendEmptyMessage(0);
            }

        } catch (Exception e) {
            // Bad JSON, network errors and any other failure still notify the handler, with the
            // default code.
            activity.status="0000";
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
