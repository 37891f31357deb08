/*
 * Loads one record's details on a background thread through Move_GetDate code 0201, sending
 * depName as TableName and innerCode as jlnm. When the reply's root array has a first row, seven
 * of its fields are copied in a fixed order into activity.details, and loadInfo is posted to
 * activity.mHandler. Otherwise, including after any exception, bindInfo is posted instead. Exactly
 * one of the two runnables is posted per run.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class DzyxLoadInfoThread extends Thread {
    final DZYX_InfoActivity activity;
    DzyxLoadInfoThread(DZYX_InfoActivity activity) { super(); this.activity=activity; }

    @Override
    public void run() {
        // Looper.prepare attaches a message queue to this thread; results reach the UI through
        // mHandler, not this thread's looper.
        Looper.prepare();
        try
        {
            RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
            rpc.addProperty("Code", "0201");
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
            ht.call("http://tempuri.org/Move_GetDate" , enve);
            // Keeping a missing reply as null, not the text "null", lets one test reject both a
            // missing and an "anyType{}" reply.
            String jsonString = enve.getResponse() == null ? null : String.valueOf(enve.getResponse());

            if (jsonString != null && !"anyType{}".equalsIgnoreCase(jsonString)){
                JSONObject json = new JSONObject(jsonString);
                JSONArray jsonArray = json.getJSONArray("root");
                if(jsonArray.length()>0){
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    // details is positional, with NBBM at index 0 and BZXX at index 6. A missing
                    // key makes getString throw, which leads to bindInfo.
                    activity.details = new String[]{
                            jsonObj.getString("NBBM").toString(),   //内部编码
                            jsonObj.getString("FBDW").toString(),   //发布单位
                            jsonObj.getString("ND").toString(),     //年度
                            jsonObj.getString("WJBT").toString(),   //文件标题
                            jsonObj.getString("ZKH").toString(),    //杂刊号
                            jsonObj.getString("QKH").toString(),    //期刊号
                            jsonObj.getString("BZXX").toString(),  //备注信息
                    };
                    //更新UI操作在UI线程中进行
                    activity.mHandler.post(activity.loadInfo);
                    // Returning keeps bindInfo from also being posted after a successful load.
                    return;
                }
            }
        }catch(Exception e){
            System.out.println(e);
            e.printStackTrace();
        }
        // Reached on a missing or "anyType{}" reply, an empty root array, or any exception.
        activity.mHandler.post(activity.bindInfo);
    }
}
