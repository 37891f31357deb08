package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class DocDealUpdateThread extends Thread {
    final DocDealActivity activity;

    DocDealUpdateThread(DocDealActivity activity) {super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            org.b.a.h rpc = new org.b.a.h("http://tempuri.org/", "Move_Update");
            rpc.b("Code", "0106");
            rpc.b("Info", "{\"root\":[{\"TableName\":"+JSONObject.quote(String.valueOf(activity.deptName))+",\"jlnm\":"+
                    JSONObject.quote(String.valueOf(activity.innerCode)) +",\"cljg\":"+JSONObject.quote(String.valueOf(activity.selectedAction)) +",\"clyj\":"+JSONObject.quote(String.valueOf(activity.comment)) +"}]}");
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
            Log.i("moa", "moa--------处理文件-------"+jsonStr);
            if(enve.a() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    if(jsonObj.has("Result"))
                    {
                        activity.state = jsonObj.getString("Result");
                    }else{
                        activity.state = "0";
                    }
                }
                else{
                    activity.state = "0";
                }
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
