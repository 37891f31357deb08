package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

// 用户数据获取线程  
class UserFetchThread extends Thread{
	
	final Email_Submit_Activity activity;
	
	UserFetchThread(Email_Submit_Activity activity){
		super();
		this.activity = activity;
	}
	
	public void run(){
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_GetDate");
			request.b("Code", "0127");
			JSONObject infoItem = new JSONObject();
			infoItem.put("fznm",
					String.valueOf(activity.personList.get(activity.selectedIndex)[0]));
			JSONArray infoRoot = new JSONArray();
			infoRoot.put(infoItem);
			JSONObject info = new JSONObject();
			info.put("root", infoRoot);
			request.b("Info", info.toString());
			request.b("SNum", "SNUM_PLACEHOLDER");
			request.b("yhnm", LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a androidHttpTransport = new org.b.b.a(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			androidHttpTransport.a("http://tempuri.org/Move_GetDate",
					envelope);
			Object result = envelope.a();
			String str = String.valueOf(result);
			Log.i("moa", "moa-------------" + str);
			
			boolean hasResult = false;
			if (envelope.a() != null) {
				hasResult = true;
			}
			if ("anyType{}".equalsIgnoreCase(str)) {
				hasResult = false;
			}
			if (hasResult) {
					JSONObject jsonobj = new JSONObject(str);
					JSONArray jsonarr = jsonobj.getJSONArray("root");
					if (jsonarr.length() > 0) {
						for (int i = 0; i < jsonarr.length(); i++) {
							JSONObject obj = (JSONObject) jsonarr
									.getJSONObject(i);
							activity.departmentNames = new String[] { obj.getString("YHNM").toString().trim(),
									obj.getString("YHXM").toString().trim(),
									obj.getString("ZHBM").toString().trim() };
							activity.removedList.add(activity.departmentNames);
						}
						activity.handler.sendEmptyMessage(1);
						return;
					}
					System.out.println("moa---------失败！");
			} 
		} catch (Exception e) {
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
			activity.handler.sendEmptyMessage(99);
		}
	}
}
