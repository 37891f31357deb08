package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/** 更新办理状态（进行网络处理） */
class UpdateStatusThread4 extends Thread {
	final Shouwen_InfoActivity activity;

	UpdateStatusThread4(final Shouwen_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		org.b.a.h rpc1 = null;
		JSONObject jsonObject = null;
		try {
			rpc1 = new org.b.a.h("http://tempuri.org/",
					"Move_Update");
			rpc1.b("Code", "0105");
			rpc1.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("TableName", String.valueOf(activity.deptName))
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc1.b("SNum", "YOUR_SERVICE_KEY");
			rpc1.b("yhnm", LoginServices.getNbbmCode());

			final org.b.a.j envelope1 = new org.b.a.j(110);
			envelope1.a(rpc1);
			envelope1.b = rpc1;
			envelope1.p = true;
			envelope1.e = "http://schemas.xmlsoap.org/soap/encoding/";
			final org.b.b.a ht1 = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht1.a("http://tempuri.org/Move_Update",
					envelope1);
			String info = envelope1.a() + "";
			Log.i("moa", "moa----------------进入了更新状态线程" + info);

			if ((envelope1.a() != null) & !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					if (rootArray.getJSONObject(0).has("Result"))
						;
				}
				activity.loadHandler.sendEmptyMessage(2);
			}

		} catch (final Exception e) {
			activity.loadHandler.sendEmptyMessage(2);
		}
	}
}
