package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class LoadSubmitInfoThread extends Thread {
	final Email_Submit_Activity activity;
	LoadSubmitInfoThread(Email_Submit_Activity email_SubmitActivity){
		super();
		activity = email_SubmitActivity;
	}
	
	public void run() {
		try {
			String SOAP_ACTION = "http://tempuri.org/Move_GetDate";
			org.b.a.h request = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			request.b("Code", "0125");
			request.b("Info", "{\"root\":[{\"fzfl\":\"私有个人\",\"yhzh\":\"\"}]}");
			request.b("SNum", "YOUR_SERVICE_KEY");
			//获取已登录用户代码
			request.b("yhnm", LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(
					110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			org.b.b.a transport = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			transport.a(SOAP_ACTION, envelope);
			//请求返回的字符串
			String jsContent = String.valueOf(envelope.a());
			Log.i("moa","moa---------------" +  request.c("Info"));
			Log.i("moa","moa---------------" +  jsContent);
			boolean t1 = (envelope.a()!= null);
			boolean t2 = (!"anyType{}".equalsIgnoreCase(jsContent));
			if (t1 & t2) {
				String jstr = jsContent;
				JSONObject json = new JSONObject(jstr);
				JSONArray jsonArray = json.getJSONArray("root");
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						activity.departmentIds = new String[] {jsonObject.getString("FZNM").toString().trim(),
								jsonObject.getString("FZMC").toString().trim(),
								jsonObject.getString("FJNM").toString().trim()};			//分组名称代码，分组名称，分组名称父节点代码
					}
				}				
			}
			activity.loadSubPersonList();

		} catch (Exception e) {
			activity.refreshFlag = "0";
			System.out.println("moa"+"---------失败！");
			System.out.println("moa"+"--------------" + e);
			e.printStackTrace();
		}
	}
}
