package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

//读取选择转办节点后，用于读取分组的服务Move_GetDate方法0124，返回字段NBBM，FZMC
class LoadSubmitTwoThread extends Thread {
	final Submit_Two_Activity activity;

	LoadSubmitTwoThread(final Submit_Two_Activity thisActivity) {
		super();
		activity = thisActivity;
	}

	@Override
	public void run() {
		try {
			org.b.a.h rpc;
			String info;
			JSONObject jsonObject;
			rpc = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			rpc.b("Code", "0124");
			rpc.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("hjnm", String.valueOf(activity.choicedStateNbbm))
					.put("yhzh", String.valueOf(LoginServices.getNbbmCode())))).toString());
			rpc.b("SNum", "YOUR_SERVICE_KEY");
			rpc.b("yhnm",LoginServices.getNbbmCode());

			final org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			final org.b.b.a ht = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/Move_GetDate",
					envelope);
			info = envelope.a() + "";
			Log.i("moa", "moa---------------" + info);

			if ((envelope.a() != null)
					& !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				activity.refreshKey = rootArray.getJSONObject(0).getString(
						"NBBM");
				if (rootArray.length() > 0)
					for (int i = 0; i < rootArray.length(); i++) {
						final JSONObject rootObject = (JSONObject) rootArray
								.getJSONObject(i);
						activity.selectedRows = new String[] {
								rootObject.getString("NBBM").toString()
										.trim(),
								rootObject.getString("FZMC").toString()
										.trim() };
						activity.allPersons
								.add(activity.selectedRows);
					}

				activity.uiHandler.sendEmptyMessage(0);
			}
		} catch (final Exception e) {
			activity.stateCode = "0";

			activity.uiHandler.sendEmptyMessage(0);
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
		}
	}// end of run
}
