/*
 * Background thread that asks the server which operations the current step allows, with a SOAP
 * Move_GetDate call using code 0111 and keyed by the activity's nbbm. It stores the ANYC value of
 * the first reply row in activity.layoutState and then sends message 0 to activity.replyHandler.
 * Unlike the load threads, it does not prepare a looper.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 获取当前站点可执行的操作
 */
class QjspInfoStatusThread extends Thread {
	final QJSP_InfoActivity activity;
	QjspInfoStatusThread(QJSP_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			// 访问接口,获准数据列表
			String serviceNameSpace = "http://tempuri.org/";
			String methodName = "Move_GetDate";
			RequestObject rpc = new RequestObject(serviceNameSpace,
					methodName);
			// 编号
			rpc.addProperty("Code", "0111");
			rpc.addProperty("Info", "{\"root\":[{\"jlnm\":\""
					+ this.activity.nbbm + "\"}]}");
			// 流水号
			rpc.addProperty("SNum",
					"00000000-0000-0000-0000-000000000000");
			// 用户名
			rpc.addProperty("yhnm", LoginServices
					.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport httpTransportSE = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			httpTransportSE.call(serviceNameSpace
					+ methodName, envelope);
			// 获取返回值
			Object result = envelope.getResponse();
			// String.valueOf(null) gives "null", so the null test uses result itself. When result
			// is null or "anyType{}", no message is sent and layoutState is not touched.
			String jsonDataLoad = String.valueOf(result);
			if ((result != null)
					& (!"anyType{}".equalsIgnoreCase(jsonDataLoad))) {
				JSONObject jsonObject = new JSONObject(jsonDataLoad);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject jsonobj = jsonArray.getJSONObject(0);
					if (jsonobj.has("ANYC")) {
						// A reply row without ANYC, or an empty root array, falls back to "0000".
						this.activity.layoutState = jsonobj.getString("ANYC");
					} else {
						this.activity.layoutState = "0000";
					}
				} else {
					this.activity.layoutState = "0000";
				}
				this.activity.replyHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			// Any exception, including a JSON parse failure, still sends 0 and leaves layoutState
			// as it was.
			this.activity.replyHandler.sendEmptyMessage(0);
		}
	}
}
