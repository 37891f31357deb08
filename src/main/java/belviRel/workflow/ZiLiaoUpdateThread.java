/*
 * Sends a Move_Update SOAP request with code 0105 for the record named by the activity's deptName
 * and internalCode. Message 2 goes to messageHandler after a non-null, non-anyType{} reply that
 * parses with a root array, and also after any thrown error. A null or anyType{} reply sends no
 * message.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZiLiaoUpdateThread extends Thread {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoUpdateThread(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String jsonString = "";

			String nameSpace = "http://tempuri.org/";
			String methodName = "Move_Update";
			String endPoint = "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx";
			String soapAction = "http://tempuri.org/Move_Update";
			// 指定WebService的命名空间和调用的方法名
			RequestObject rpc = new RequestObject(nameSpace, methodName);
			rpc.addProperty("Code", "0105");
			JSONObject info = new JSONObject();
			info.put("TableName", String.valueOf(activity.deptName));
			info.put("jlnm", String.valueOf(activity.internalCode));
			// The Info body has the form {"root":[{"TableName":deptName,"jlnm":internalCode}]}.
			jsonString = new JSONObject().put("root",
					new JSONArray().put(info)).toString();
			rpc.addProperty("Info", jsonString);
			rpc.addProperty("SNum", "YOUR_SERVICE_NUMBER");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());

			// 生成调用Web服务方法的SOAP请求信息,并指定SOAP的版本
			SerializationEnvelope envelope = new SerializationEnvelope(
					Envelope.VER11);
			envelope.outgoingBody = rpc;
			// 设置是否调用的是.NET开发的Web服务
			envelope.dotNet = true;
			// 等价于envelope.outgoingBody = rpc;
			envelope.setOutgoingObject(rpc);
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport transport = new HttpXmlTransport(endPoint);
			transport.call(soapAction, envelope);
			// 获取返回的结果
			String result = String.valueOf(envelope.getResponse());
			// Logs the reply under the tag moa, with the text null when there was no response.
			Log.i("moa", "moa" + "----------------进入了更新状态线程"
					+ result);
			// 服务返回 anyType{} 表示没有数据
			if (envelope.getResponse() != null
					&& !"anyType{}".equalsIgnoreCase(result)) {
				// A reply without a root array throws here, and the catch still sends message 2.
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("root");
				if (array.length() > 0) {
					array.getJSONObject(0).has("Result");
				}
				// Message 2 is sent whether the root array is empty or not.
				activity.messageHandler.sendEmptyMessage(2);
			}

		} catch (Exception e) {
			// Failures send the same message 2 as success, so the receiving handler cannot tell
			// the two apart.
			activity.messageHandler.sendEmptyMessage(2);
		}
	}
}
