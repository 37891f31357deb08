/*
 * Background thread that sends a SOAP Move_Update call with code 0105 for the QSBG_InfoActivity's
 * table bmmc and record nbbm, then sends message 2 to activity.replyHandler. The reply's content
 * does not change what is sent: a parsed reply with any number of rows and an exception both lead
 * to message 2.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 调用更新接口
 */
class QsbgInfoUpdateThread extends Thread {
	final QSBG_InfoActivity activity;
	QsbgInfoUpdateThread(QSBG_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			String serviceNameSpace = "http://tempuri.org/";
			String methodName = "Move_Update";
			RequestObject rpc = new RequestObject(serviceNameSpace,
					methodName);
			// 编号
			rpc.addProperty("Code", "0105");
			rpc.addProperty("Info", "{\"root\":[{\"TableName\":\""
					+ this.activity.bmmc + "\",\"jlnm\":\""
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
			String jsonDataLoad = String.valueOf(result);
			// When the reply is null or "anyType{}", no message is sent.
			if ((result != null)
					& (!"anyType{}".equalsIgnoreCase(jsonDataLoad))) {
				JSONObject jsonObject = new JSONObject(jsonDataLoad);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject jsonobj = jsonArray.getJSONObject(0);
					jsonobj.has("Result");
				}
				this.activity.replyHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			// A network or JSON failure sends the same 2 as a parsed reply.
			this.activity.replyHandler.sendEmptyMessage(2);
		}
	}
}
