package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class TsglInfoStatusThread extends Thread {
	final TSGL_InfoActivity activity;

	TsglInfoStatusThread(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_Update"); 
			request.b("Code", "0105"); 
			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
			request.b("Info", info);
			request.b("SNum",  "SNUM_PLACEHOLDER");
			request.b("yhnm",  LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);

			envelope.a(request); 
			envelope.b = request; 
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			org.b.b.a androidHttp = new org.b.b.a(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.a(
					"http://tempuri.org/Move_Update", envelope);
			Object result = envelope.a();
			String resultStr = String.valueOf(result);
			Log.i("moa","moa----------------进入了更新状态线程"+resultStr);
			boolean resultOK1 = (envelope.a() != null);
			boolean resultOK2 = (!"anyType{}".equalsIgnoreCase(resultStr));
			if (resultOK1 & resultOK2) {
				// 如果查询到数据

				JSONObject jsonObject = new JSONObject(resultStr);
				JSONArray array = jsonObject.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject individualObject = array.getJSONObject(0);
					if(individualObject.has("Result")){	
					}
				}
				// 不管更改状态是否成功，都执行重新加载数据，以显示最新的更改状态按钮。
				activity.uiHandler.sendEmptyMessage(2);
			}

		} catch (Exception ex) {
			activity.uiHandler.sendEmptyMessage(2);
		}

	}
}
