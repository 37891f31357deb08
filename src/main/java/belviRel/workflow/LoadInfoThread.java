package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/** 加载收文详细信息的线程 */
class LoadInfoThread extends Thread {
	final Shouwen_InfoActivity activity;

	LoadInfoThread(final Shouwen_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		String info = "";
		org.b.a.h rpc;
		JSONObject jsonObject;
		try {
			rpc = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			rpc.b("Code", "0201");
			rpc.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("TableName", String.valueOf(activity.deptName))
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc.b("SNum", "YOUR_SERVICE_KEY");
			rpc.b("yhnm", LoginServices.getNbbmCode());
			final org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			Log.i("moa", "moa:---------------");
			final org.b.b.a ht = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/Move_GetDate",
					envelope);
			info = envelope.a() + "";
			System.out.println("!!!!!!!!!!!!!!!!" + info);
			if ((info != null) & !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					final JSONObject rootObject = (JSONObject) rootArray
							.getJSONObject(0);
					activity.infoRows = new String[] {
							rootObject.getString("NBBM").toString(),
							rootObject.getString("LWND").toString(),
							rootObject.getString("LWLX").toString(),
							rootObject.getString("WJBM").toString(),
							rootObject.getString("LWDW").toString(),
							rootObject.getString("SBRQ").toString(),
							rootObject.getString("SWRQ").toString(),
							rootObject.getString("LWZH").toString(),
							rootObject.getString("WJBT").toString(),
							rootObject.getString("SWNB").toString(),
							rootObject.getString("SWPY").toString(),
							rootObject.getString("SWCB").toString(),
							rootObject.getString("BZXX").toString(),
							rootObject.getString("WDBJ").toString() };

					// 将任务递交给界面线程执行
					activity.uiHandler.post(activity.refreshTask);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} 
	}

}
