package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class UpdateStatusThread2 extends Thread {
	final LXSP_Activity activity;

	UpdateStatusThread2(LXSP_Activity activity) {
		this.activity = activity;

	}

	public void run() {
		try {
			org.b.a.h request = new org.b.a.h("http://tempuri.org/",
					"Move_Update");
			request.b("Code", "0105");
			request.b("Info", "{\"root\":[{\"TableName\":\""
					+ activity.deptName + "\",\"jlnm\":\"" + activity.deptCode
					+ "\"}]}");
			request.b("SNum", "YOUR_SNUM");
			request.b("yhnm",LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a httptransport = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httptransport.a("http://tempuri.org/Move_Update",
					envelope);
			String result = String.valueOf(envelope.a());
			Log.i("moa", "moa----------------进入了更新状态线程" + result);
			if ((envelope.a() != null)
					& !("anyType{}".equalsIgnoreCase(result))) {

				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {

					JSONObject root = jsonArray.getJSONObject(0);
					root.has("Result");

				}
				activity.uiHandler.sendEmptyMessage(2);

			}
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(2);
		}

	}
}
