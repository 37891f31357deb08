/*
 * Reads the record's state flag through the Move_GetDate SOAP call with code 0111, keyed only by
 * the activity's internalCode. The first row's ANYC value becomes stateFlag, and a missing ANYC or
 * an empty root array sets it to 0000. In those cases, and after any thrown error, message 0 is
 * sent to messageHandler. A null or anyType{} reply sends nothing and leaves stateFlag unchanged.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZiLiaoStatusThread extends Thread {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoStatusThread(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			String nameSpace = "http://tempuri.org/";
			String methodName = "Move_GetDate";
			String endPoint = "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx";
			String soapAction = "http://tempuri.org/Move_GetDate";
			// 指定WebService的命名空间和调用的方法名
			RequestObject rpc = new RequestObject(nameSpace, methodName);
			rpc.addProperty("Code", "0111");
			JSONObject info = new JSONObject();
			info.put("jlnm", String.valueOf(activity.internalCode));
			String jsonString = new JSONObject().put("root",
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
			// 服务返回 anyType{} 表示没有数据
			if (envelope.getResponse() != null
					&& !"anyType{}".equalsIgnoreCase(result)) {
				// Because result comes from String.valueOf, a null response would read as the text
				// null, so the null test above checks getResponse() directly. A non-JSON reply
				// throws here, and the catch still sends message 0.
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject jsonObject = array.getJSONObject(
							0);
					// Example: a first row {"ANYC":"1010"} sets stateFlag to 1010, and a row {}
					// sets it to 0000.
					if (jsonObject.has("ANYC")) {
						activity.stateFlag = jsonObject
								.getString("ANYC");
					} else {
						activity.stateFlag = "0000";
					}
				} else {
					activity.stateFlag = "0000";
				}
				// 重新检测按钮显示情况
				activity.messageHandler.sendEmptyMessage(0);
			}

		} catch (Exception e) {
			// Errors still send 0, so the button check runs against whatever stateFlag already
			// held.
			activity.messageHandler.sendEmptyMessage(0);
		}
	}
}
