/*
 * Fetches a list of values on a background thread through the Move_GetDate SOAP operation with
 * code 0131, sending the activity's deptName as TableName. It appends the trimmed CLYJ field of
 * each row in the reply's root array to activity.deptList as a one-element String array. It then
 * sends message 0 to activity.handler, which calls fillDeptSpinner. On an exception it sets
 * activity.state to "0" before sending the same message.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class DocDealLoadListThread extends Thread {
    final DocDealActivity activity;

    DocDealLoadListThread(DocDealActivity activity) {super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
            rpc.addProperty("Code", "0131");
            rpc.addProperty("Info", "{\"root\":[{\"TableName\":\""+activity.deptName+"\"}]}");
            rpc.addProperty("SNum", "YOUR_SNUM");
            rpc.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope enve = new SerializationEnvelope(SerializationEnvelope.VER11);
            enve.setOutgoingObject(rpc);
            enve.outgoingBody = rpc;
            enve.dotNet = true;
            enve.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht=new HttpXmlTransport("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_GetDate" , enve);
            // String.valueOf turns a null reply into the text "null", so the test below checks
            // getResponse() itself rather than this string.
            String  jsonStr = String.valueOf(enve.getResponse());
            Log.i("moa", "moa---------------"+ jsonStr);
            if(enve.getResponse() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                // The empty entry is added before any rows and even when root is empty, so a reply
                // with two rows leaves three new entries, the first being "".
                String[] blankItem = new String[]{""}; activity.deptList.add(blankItem);
                if(jsonArray.length()>0){
                    for(int i=0; i<jsonArray.length(); i++){
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                         // items is replaced on each pass, so after the loop it holds only the
                         // last row's value; each array is also the one added to deptList.
                         activity.items = new String[]{ jsonObj.getString("CLYJ").toString().trim() };
                           activity.deptList.add( activity.items );
                    }
                    Log.i("moa", "---------------BB-------"+activity.items);
                }
                //更新处理意见列表
                activity.handler.sendEmptyMessage(0);
            }
        }catch(Exception e){
            activity.state = "0";
            // Setting state to "0" first means the handler will not finish the screen; it only
            // refills the list.
            activity.handler.sendEmptyMessage(0);
            System.out.println("moa---------失败！");
            System.out.println("moa--------------"+e);
            e.printStackTrace();
        }
    }
}
