package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class DzyxLoadInfoThread extends Thread {
    final DZYX_InfoActivity activity;
    DzyxLoadInfoThread(DZYX_InfoActivity activity) { super(); this.activity=activity; }

    @Override
    public void run() {
        Looper.prepare();
        try
        {
            org.b.a.h rpc = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
            rpc.b("Code", "0201");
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
            ht.a("http://tempuri.org/Move_GetDate" , enve);
            String jsonString = String.valueOf(enve.a());

            if (jsonString != null && !"anyType{}".equalsIgnoreCase(jsonString)){
                JSONObject json = new JSONObject(jsonString);
                JSONArray jsonArray = json.getJSONArray("root");
                if(jsonArray.length()>0){
                    JSONObject jsonObj = jsonArray.getJSONObject(0);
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
                    activity.handler.post(activity.loadTask);
                }
            }
        }catch(Exception e){
            System.out.println(e);
            e.printStackTrace();
        }
    }
}
