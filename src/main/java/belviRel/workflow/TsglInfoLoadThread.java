package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class TsglInfoLoadThread extends Thread {

	final TSGL_InfoActivity activity;

	TsglInfoLoadThread(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_GetDate"); 
			request.b("Code", "0111"); 
			JSONObject entry = new JSONObject();
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
			request.b("Info", info);
			request.b("SNum", "SNUM_PLACEHOLDER"); 
			request.b("yhnm",  LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);

			envelope.a(request); 
			envelope.b = request; 
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			org.b.b.a androidHttp = new org.b.b.a(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.a(
					"http://tempuri.org/Move_GetDate", envelope); 
			Object result = envelope.a();
			String resultStr = String.valueOf(result);

			boolean resultOK1 = (envelope.a() != null);
			boolean resultOK2 = (!"anyType{}".equalsIgnoreCase(resultStr));
			if (resultOK1 & resultOK2) {// 如果查询到数据

				JSONObject jsonObject = new JSONObject(resultStr);
				JSONArray array = jsonObject.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject individualObject = array.getJSONObject(0);
					if (individualObject.has("ANYC")) {
						activity.stateCode = individualObject.getString("ANYC");
					}else{
						activity.stateCode = "0000";	
					}
				}else{
					activity.stateCode = "0000";	
				}
				activity.uiHandler.sendEmptyMessage(0);

			}
		} catch (Exception ex) {
			activity.uiHandler.sendEmptyMessage(0);
		}

	}

}
