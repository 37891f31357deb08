package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class JdspUpdateThread extends Thread {
	final JDSP_Activity activity;

	JdspUpdateThread(JDSP_Activity activity) {
		super();
		this.activity = activity;
	}

	public void run() {

		try {
			String str = "0105";
			org.b.a.h soapPost = new org.b.a.h(
					"http://tempuri.org/", "Move_Update");

			soapPost.b("Code", str);

			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String Info = new JSONArray().put(entry).toString();
			String Info_str = "{\"root\":" + Info + "}";
			soapPost.b("Info", Info_str);
			soapPost.b("SNum", "SNUM_PLACEHOLDER");
			soapPost.b("yhnm", LoginServices.getNbbmCode());

			org.b.a.j soapEnvelope = new org.b.a.j(110);
	    	soapEnvelope.a(soapPost);
			soapEnvelope.b = soapPost;
			soapEnvelope.p = true;
			soapEnvelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a request = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			request.a("http://tempuri.org/Move_Update",
					soapEnvelope);
			String rs = String.valueOf(soapEnvelope.a());
			Log.i("moa", "moa" + "----------------进入了更新状态线程" + rs);
			boolean wt = soapEnvelope.a() != null;
			// an empty answer comes back as "anyType{}"
			boolean wb = !"anyType{}".equalsIgnoreCase(rs);
			if (wt & wb) {
				JSONObject json = new JSONObject(rs);
				JSONArray jsonArray = json.getJSONArray("root");

				if (jsonArray.length() > 0) {
					// the result flag is looked up but not used
					jsonArray.getJSONObject(0).has("Result");
				}

				activity.statusHandler
						.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			activity.statusHandler
					.sendEmptyMessage(2);
		}
	}
}
