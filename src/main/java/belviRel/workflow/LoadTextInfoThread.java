package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class LoadTextInfoThread extends Thread {
	final MainTextActivity activity;

	LoadTextInfoThread(MainTextActivity activity) {
		this.activity = activity;

	}

	public void run() {

		Log.i("moa", "moa----------------" + activity.recordId);
		org.b.a.h request = new org.b.a.h("http://tempuri.org/",
				"Move_GetDate");
		request.b("Code", "0202");
		request.b("Info", "{\"root\":[{\"wjfl\":\"14\",\"jlnm\":\""
				+ activity.recordId + "\"}]}");
		request.b("SNum", "YOUR_SNUM");
		request.b("yhnm",LoginServices.getNbbmCode());
		org.b.a.j envelope = new org.b.a.j(110);
		envelope.a(request);
		envelope.b = request;
		envelope.p = true;
		envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
		org.b.b.a httptransport = new org.b.b.a(
				"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
		try {
			httptransport
					.a("http://tempuri.org/Move_GetDate", envelope);
			String result = String.valueOf(envelope.a());
			if ((envelope.a() != null)
					& !("anyType{}".equalsIgnoreCase(result))) {

				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {

					JSONObject root = jsonArray.getJSONObject(0);
					if (root.has("NBBM")) {
						activity.docCode = root.getString("NBBM");
						activity.fileName = root.getString("WJBT");
					} else {
						activity.docCode = "";
						activity.resetDocInfo();
					}

				} else {
					activity.docCode = "";
					activity.resetDocInfo();
				}

			}

			else {
				activity.docCode = "";
				activity.resetDocInfo();
			}

		} catch (Exception e) {
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();

		} finally {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
