package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class LoadDetailThread extends Thread {
	final LXSP_Activity activity;

	LoadDetailThread(LXSP_Activity activity) {
		this.activity = activity;

	}

	public void run() {

		Looper.prepare();
		try {
			org.b.a.h request = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			request.b("Code", "0201");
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
			httptransport.a("http://tempuri.org/Move_GetDate",
					envelope);
			String result = String.valueOf(envelope.a());
			System.out.println("-----!!!_-----" + result);
			if ((result != null) & !("anyType{}".equalsIgnoreCase(result))) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject root = jsonArray.getJSONObject(0);
					activity.detailFields = new String[] {
							root.getString("NBBM").toString(),
							root.getString("WJBT").toString(),
							root.getString("NGBM").toString(),
							root.getString("NGRM").toString(),
							root.getString("LXDH").toString(),
							root.getString("NGSJ").toString(),
							root.getString("ZRR").toString(),
							root.getString("SHYJ").toString(),
							root.getString("HGYJ").toString(),
							root.getString("HQYJ").toString(),
							root.getString("LDSH").toString(),
							root.getString("PSYJ").toString(),
							root.getString("LDYJ").toString(),
							root.getString("BZXX").toString(),
							root.getString("YSJE").toString(),
							root.getString("JFLY").toString(),
							root.getString("GZLY").toString() };

					activity.handler.post(activity.dataRunnable);

				}

			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}

	}
}
