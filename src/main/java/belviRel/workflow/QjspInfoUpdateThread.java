package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 调用更新接口
 */
class QjspInfoUpdateThread extends Thread {
	final QJSP_InfoActivity activity;
	QjspInfoUpdateThread(QJSP_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			String serviceNameSpace = "http://tempuri.org/";
			String methodName = "Move_Update";
			org.b.a.h rpc = new org.b.a.h(serviceNameSpace,
					methodName);
			// 编号
			rpc.b("Code", "0105");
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
			String jsonDataLoad = String.valueOf(result);
			// result is checked rather than jsonDataLoad, because String.valueOf turns null into
			// "null".
			if ((result != null)
					& (!"anyType{}".equalsIgnoreCase(jsonDataLoad))) {
				JSONObject jsonObject = new JSONObject(jsonDataLoad);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject jsonobj = jsonArray.getJSONObject(0);
					jsonobj.has("Result");
				}
				// Message 2 follows a parsed reply or any exception. A null or "anyType{}" reply
				// sends nothing.
				this.activity.replyHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			this.activity.replyHandler.sendEmptyMessage(2);
		}
	}
}
