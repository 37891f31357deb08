/*
 * Submits a decision for one record through the Move_Update SOAP operation with code 0106. It
 * packs deptName, innerCode, selectedAction and comment into a one-row JSON Info string. The
 * Result field of the reply's first root row becomes activity.state. Every other outcome sets
 * state to "0": no reply, an empty array, a missing field or any exception. Each path then sends
 * message 0, so DocDealMessageHandler finishes the screen only when Result is "1".
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class DocDealUpdateThread extends Thread {
    final DocDealActivity activity;

    DocDealUpdateThread(DocDealActivity activity) {super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_Update");
            rpc.addProperty("Code", "0106");
            // JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and
            // control characters, so a comment such as He said "ok" still yields valid JSON. A
            // null field first becomes the text "null".
            rpc.addProperty("Info", "{\"root\":[{\"TableName\":"+JSONObject.quote(String.valueOf(activity.deptName))+",\"jlnm\":"+
                    JSONObject.quote(String.valueOf(activity.innerCode)) +",\"cljg\":"+JSONObject.quote(String.valueOf(activity.selectedAction)) +",\"clyj\":"+JSONObject.quote(String.valueOf(activity.comment)) +"}]}");
            rpc.addProperty("SNum", "YOUR_SNUM");
            rpc.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope enve = new SerializationEnvelope(SerializationEnvelope.VER11);
            enve.setOutgoingObject(rpc);
            enve.outgoingBody = rpc;
            enve.dotNet = true;
            enve.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht=new HttpXmlTransport("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_Update" , enve);
            // A null reply becomes "null" here, which is why the next test checks getResponse()
            // directly.
            String jsonStr = String.valueOf(enve.getResponse());
            Log.i("moa", "moa--------处理文件-------"+jsonStr);
            if(enve.getResponse() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    // Only the first row is read; any further rows are ignored.
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    if(jsonObj.has("Result"))
                    {
                        // The value is stored as returned; the handler compares it with "1"
                        // ignoring case.
                        activity.state = jsonObj.getString("Result");
                    }else{
                        activity.state = "0";
                    }
                }
                else{
                    activity.state = "0";
                }
                // state must be written before this send, since the handler reads it when the
                // message arrives.
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.state = "0";
                activity.handler.sendEmptyMessage(0);
            }
        }catch(Exception e){
            activity.state = "0";
            activity.handler.sendEmptyMessage(0);
            System.out.println("moa---------失败！");
            System.out.println("moa--------------"+e);
            e.printStackTrace();
        }
    }
}
