/*
 * Sends a Move_Update call with code 0105 for one record, passing depName as TableName and
 * innerCode as jlnm. After a parsable reply, and after any exception, it sends message 2 to
 * activity.uiHandler, whose handler calls refreshStatus. The activity therefore takes the new
 * state from a fresh status read.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class DzqkUpdateStatusThread extends Thread {
    final DZQK_InfoActivity activity;
    DzqkUpdateStatusThread(DZQK_InfoActivity activity) {super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_Update");
            rpc.addProperty("Code", "0105");
            rpc.addProperty("Info", "{\"root\":[{\"TableName\":\""+activity.depName+"\",\"jlnm\":\""+
                    activity.innerCode +"\"}]}");
            rpc.addProperty("SNum", "YOUR_SNUM");
            rpc.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope enve = new SerializationEnvelope(SerializationEnvelope.VER11);
            enve.setOutgoingObject(rpc);
            enve.outgoingBody = rpc;
            enve.dotNet = true;
            enve.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht=new HttpXmlTransport("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_Update" , enve);
            // String.valueOf turns a null reply into "null", so the test below checks
            // getResponse() itself.
            String jsonStr = String.valueOf(enve.getResponse());
            Log.i("moa", "moa----------------进入了更新状态线程"+jsonStr);

            if(enve.getResponse() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    if(jsonObj.has("Result")){
                    }else{
                    }
                }
                //处理完成
                activity.uiHandler.sendEmptyMessage(2);
            }
        }catch(Exception e){
            //处理失败 重新取状态一次
            activity.uiHandler.sendEmptyMessage(2);
        }
    }
}
