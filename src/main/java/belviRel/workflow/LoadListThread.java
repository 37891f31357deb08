package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 从服务器读取数据。
 */
class LoadListThread extends Thread {
	final AllList_ManageActivity activity;

	LoadListThread(AllList_ManageActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {

			org.b.a.h request = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			if ("all".equalsIgnoreCase(activity.tableName)) {
				request.b("Code", "0102");
				request.b("Info", "{\"root\":[{\"dbfl\":\""
						+ activity.category + "\",\"PNum\":\""
						+ activity.pageNum + "\",\"PRows\":\"20\"}]}");
			} else {
				request.b("Code", "0205");
				request.b("Info", "{\"root\":[{\"TableName\":\""
						+ activity.tableName + "\",\"PNum\":\""
						+ activity.pageNum + "\",\"PRows\":\"20\"}]}");
			}
			request.b("SNum", "YOUR_SNUM");
			request.b("yhnm",LoginServices.getNbbmCode());

			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			Log.i("EEEEEEEEEE", "EEEEEE------------" + request);
			org.b.b.a httptransport = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httptransport.a("http://tempuri.org/Move_GetDate",
					envelope);
			String result = String.valueOf(envelope.a());

			if ((envelope.a() != null)&!("anyType{}".equalsIgnoreCase(result))) {
				
				activity.dataList.clear();
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				Log.i("EEEEEEEEEE", "EEEEEE------------" + jsonArray);
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject root = jsonArray.getJSONObject(i);
						String[] info = new String[] {
								root.getString("NBBM").toString(),
								root.getString("WJBT").toString(),
								root.getString("DJSJ").toString(),
								root.getString("NBBM").toString(),
								root.getString("NBBM").toString(),
								activity.tableName,
								root.getString("NBBM").toString()
								};

						activity.dataList.add(info);
					}
					activity.handler.sendEmptyMessage(0);
					
					
				}else{
					activity.handler.sendEmptyMessage(98);
					
				}
				
				
			}else{
				activity.handler.sendEmptyMessage(98);
				
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}

	}
}
