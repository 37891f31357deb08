package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class FetchDateThread extends Thread {
	final LXSP_Activity activity;

	FetchDateThread(LXSP_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			org.b.a.h request = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			request.b("Code", "0111");
			request.b("Info", "{\"root\":[{\"jlnm\":\""
					+ activity.deptCode + "\"}]}");
			request.b("SNum", "YOUR_SNUM");
			request.b("yhnm",LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a httptransport = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httptransport.a("http://tempuri.org/Move_GetDate",
					envelope);
			String result = String.valueOf(envelope.a());
			if ((envelope.a() != null)
					& !("anyType{}".equalsIgnoreCase(result))) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject root = jsonArray.getJSONObject(0);
					if (root.has("ANYC")) {
						activity.state = root.getString("ANYC");
					} else {
						activity.state = "0000";
					}
				} else {
					activity.state = "0000";
				}
				activity.uiHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(0);
		}

	}
}
