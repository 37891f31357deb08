package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class DocDealLoadListThread extends Thread {
    final DocDealActivity activity;

    DocDealLoadListThread(DocDealActivity activity) {super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            org.b.a.h rpc = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            rpc.b("Code", "0131");
            rpc.b("Info", "{\"root\":[{\"TableName\":\""+activity.deptName+"\"}]}");
            rpc.b("SNum", "YOUR_SNUM");
            rpc.b("yhnm", LoginServices.getNbbmCode());
            org.b.a.j enve = new org.b.a.j(110);
            enve.a(rpc);
            enve.b = rpc;
            enve.p = true;
            enve.e="http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a ht=new org.b.b.a("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.a("http://tempuri.org/Move_GetDate" , enve);
            String  jsonStr = String.valueOf(enve.a());
            Log.i("moa", "moa---------------"+ jsonStr);
            if(enve.a() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                String[] blankItem = new String[]{""}; activity.deptList.add(blankItem);
                if(jsonArray.length()>0){
                    for(int i=0; i<jsonArray.length(); i++){
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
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
            activity.handler.sendEmptyMessage(0);
            System.out.println("moa---------失败！");
            System.out.println("moa--------------"+e);
            e.printStackTrace();
        }
    }
}
