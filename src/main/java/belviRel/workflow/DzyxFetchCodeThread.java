/*
 * Reads one record's status through Move_GetDate code 0111, sending innerCode as jlnm. It stores
 * the ANYC field of the first root row in activity.status; an empty root array or a row without
 * ANYC sets status to "0000". It then sends message 0 to activity.uiHandler, whose handler calls
 * updateButtons.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class DzyxFetchCodeThread extends Thread {
    final DZYX_InfoActivity activity;
    DzyxFetchCodeThread(DZYX_InfoActivity activity) { super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
            rpc.addProperty("Code", "0111");
            rpc.addProperty("Info", "{\"root\":[{\"jlnm\":\""+
                    activity.innerCode +"\"}]}");
            rpc.addProperty("SNum", "YOUR_SNUM");
            rpc.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope enve = new SerializationEnvelope(SerializationEnvelope.VER11);
            enve.setOutgoingObject(rpc);
            enve.outgoingBody = rpc;
            enve.dotNet = true;
            enve.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht=new HttpXmlTransport("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_GetDate" , enve);
            // String.valueOf makes a null reply the text "null", so the check below tests
            // getResponse() itself.
            String jsonStr = String.valueOf(enve.getResponse());
            //判断json数据能否解析
            if(enve.getResponse() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                //解析json数据 空
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    if(jsonObj.has("ANYC")){
                        activity.status= jsonObj.getString("ANYC");
                    }else{ activity.status = "0000";
                    }
                }else{ activity.status = "0000";
                }
            }
            // This send sits outside the reply check, so on a missing or "anyType{}" reply
            // updateButtons still runs with status unchanged.
            activity.uiHandler.sendEmptyMessage(0);
        }catch(Exception e){
            // On an exception status keeps its previous value, and the buttons are redrawn from
            // that.
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
