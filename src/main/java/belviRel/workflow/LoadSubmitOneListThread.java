package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/** 主要进行网络数据处理 */
class LoadSubmitOneListThread extends Thread {
	final Submit_One_Activity activity;

	LoadSubmitOneListThread(final Submit_One_Activity activity) {
		super();
		this.activity = activity;
	}

	/** 列出可选择的办理选项 */
	public void run() {
		Looper.prepare();
		org.b.a.h rpc = null;
		JSONObject jsonObject = null;
		try {
			String info = null;
			rpc = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			
			rpc.b("Code", "0121");
			rpc.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("dxnm", String.valueOf(activity.targetName))
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc.b("SNum", "YOUR_SERVICE_KEY");
			rpc.b("yhnm", LoginServices.getNbbmCode());

			final org.b.a.j envelope = new org.b.a.j(110);
			Log.i("moa", "moa:---------------");
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			final org.b.b.a ht = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/Move_GetDate",
					envelope);
			info = envelope.a() + "";
			if ((info != null)
					& !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0)
					for (int i = 0; i < rootArray.length(); i++) {
						final JSONObject rootObject = (JSONObject) rootArray
								.getJSONObject(i);
						activity.choices = new String[] {
								rootObject.getString("NBBM").toString(),
								rootObject.getString("HJMC").toString() };
						activity.optionList.add(activity.choices);
					}
				else
					return;

				activity.uiHandler
						.sendEmptyMessage(0);
																											
			}

		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			activity.uiHandler.sendEmptyMessage(99);
		}
	}
}
