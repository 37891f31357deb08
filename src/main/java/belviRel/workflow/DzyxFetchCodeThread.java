package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class DzyxFetchCodeThread extends Thread {
    final DZYX_InfoActivity activity;
    DzyxFetchCodeThread(DZYX_InfoActivity activity) { super(); this.activity=activity;}

    @Override
    public void run() {
        try{
            org.b.a.h rpc = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            rpc.b("Code", "0111");
            rpc.b("Info", "{\"root\":[{\"jlnm\":\""+
                    activity.innerCode +"\"}]}");
            rpc.b("SNum", "YOUR_SNUM");
            rpc.b("yhnm", LoginServices.getNbbmCode());
            org.b.a.j enve = new org.b.a.j(110);
            enve.a(rpc);
            enve.b = rpc;
            enve.p = true;
            enve.e="http://schemas.xmlsoap.org/soap/encoding/";
            org.b.b.a ht=new org.b.b.a("http://server.example/WebServer/Service/DBHelperOra.asmx");
            ht.a("http://tempuri.org/Move_GetDate" , enve);
            String jsonStr = String.valueOf(enve.a());
            //判断json数据能否解析
            if(enve.a() != null && !"anyType{}".equalsIgnoreCase(jsonStr)) {
                //解析json数据 空
                JSONObject json = new JSONObject(jsonStr);
                JSONArray jsonArray = json.getJSONArray("root");
                if (jsonArray.length() > 0) {
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
                    if(jsonObj.has("ANYC")){
                        activity.state= jsonObj.getString("ANYC");
                    }else{ activity.state = "0000";
                    }
                }else{ activity.state = "0000";
                }
                activity.uiHandler.sendEmptyMessage(0);
            }
        }catch(Exception e){
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
