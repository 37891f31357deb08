package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 数据加载
 */
class QsbgInfoLoadThread extends Thread {
	final QSBG_InfoActivity activity;
	QsbgInfoLoadThread(QSBG_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Looper.prepare();
		// 访问接口,获取数据列表
		try {
			String serviceNameSpace = "http://tempuri.org/";
			String methodName = "Move_GetDate";
			org.b.a.h rpc = new org.b.a.h(serviceNameSpace,
					methodName);
			// 编号
			rpc.b("Code", "0201");
			// bmmc and nbbm are inserted into the JSON text unescaped, so neither may hold quotes.
			rpc.b("Info", "{\"root\":[{\"TableName\":\""
					+ this.activity.bmmc + "\",\"jlnm\":\""
					+ this.activity.nbbm + "\"}]}");
			// 流水号
			rpc.b("SNum",
					"00000000-0000-0000-0000-000000000000");
			// 用户名
			rpc.b("yhnm", LoginServices
					.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(
					110);
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a httpTransportSE = new org.b.b.a(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			httpTransportSE.a(serviceNameSpace
					+ methodName, envelope);
			// 获取返回值
			Object result = envelope.a();
			Log.i("moa", "moa:---------------" + String.valueOf(result));
			String jsonDataLoad = String.valueOf(result);
			if ((jsonDataLoad != null)
					& (!"anyType{}".equalsIgnoreCase(jsonDataLoad))) {
				JSONObject jsonObject = new JSONObject(jsonDataLoad);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				// Only the first root entry is read; later entries are ignored.
				if (jsonArray.length() > 0) {
					JSONObject currentObject = jsonArray
							.getJSONObject(0);
					// Eight fields in fixed order, NBBM first, and readers index infoRows by
					// position. A missing key throws and leaves infoRows unchanged.
					this.activity.infoRows = new String[] {
							currentObject.getString("NBBM")
									.toString(),
							currentObject.getString("WJBT")
									.toString(),
							currentObject.getString("NWDW")
									.toString(),
							currentObject.getString("NWJB")
									.toString(),
							currentObject.getString("DWSH")
									.toString(),
							currentObject.getString("HQYJ")
									.toString(),
							currentObject.getString("LDYJ")
									.toString(),
							currentObject.getString("CLJG")
									.toString() };
					// Posted only when a row was parsed. Empty, "anyType{}" or failed replies post
					// nothing.
					this.activity.handler
							.post(this.activity.mainRunnable);
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
