package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class DzqkUpdateStatusThread extends Thread {
    final DZQK_InfoActivity activity;
    DzqkUpdateStatusThread(DZQK_InfoActivity activity) {super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            org.b.a.h rpc = new org.b.a.h("http://tempuri.org/", "Move_Update");
            rpc.b("Code", "0105");
            rpc.b("Info", "{\"root\":[{\"TableName\":\""+activity.deptName+"\",\"jlnm\":\""+
                    activity.innerCode +"\"}]}");
            rpc.b("SNum", "YOUR_SNUM");
            rpc.b("yhnm", LoginServices.getNbbmCode());
            org.b.a.j enve = new org.b.a.j(110);
            enve.a(rpc);
            enve.b = rpc;
            enve.p = true;
            enve.e="http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a ht=new org.b.b.a("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.a("http://tempuri.org/Move_Update" , enve);
            String jsonStr = String.valueOf(enve.a());
            Log.i("moa", "moa----------------进入了更新状态线程"+jsonStr);

            if(enve.a() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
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
