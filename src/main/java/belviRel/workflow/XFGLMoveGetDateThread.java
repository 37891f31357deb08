/*
 * Background thread that reads a document's status for XFGL_InfoActivity through Move_GetDate with
 * command 0111 and the internal code. It writes the first root entry's ANYC into activity.status.
 * When that value or the entries are missing, or the call fails, it writes "0000" instead. It then
 * sends empty message 0 to the activity's handler.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * @title: 文件名称: XFGLMoveGetDateThread
 * <p>
 * @description: 查询公文状态线程
 */
class XFGLMoveGetDateThread extends Thread {
	final XFGL_InfoActivity activity;

	XFGLMoveGetDateThread(XFGL_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	public void run()// 查询公文状态
	{
		try {
			RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
			rpc.addProperty("Code", "0111");
			JSONObject item = new JSONObject();
			item.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(item)).toString();
			rpc.addProperty("Info", info);
			rpc.addProperty("SNum", "SNUM_PLACEHOLDER");
			// 获取用户的编码
			String yhnm = LoginServices.getNbbmCode();
			rpc.addProperty("yhnm", yhnm);

			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa-server.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate", envelope);
			// 接收返回值
			String tmp = String.valueOf(envelope.getResponse());
			// 如果返回的结果不为空且不为anyType{}
			boolean content = (envelope.getResponse() != null)
					& !"anyType{}".equalsIgnoreCase(tmp);
			// For an empty or anyType{} reply, status is not touched and no message 0 follows.
			if (content) {
				JSONObject resultJson = new JSONObject(tmp);
				JSONArray jSonArray = resultJson.getJSONArray("root");
				if (jSonArray.length() > 0) {
					JSONObject obj_temp = jSonArray.getJSONObject(0);
					if (obj_temp.has("ANYC")) {
						activity.status = obj_temp.getString("ANYC");
					} else {
						activity.status = "0000";
					}
				} else {
					activity.status = "0000";
				}
				// XFGLInfoHandler reads status.substring(2, 3) on message 0, and "0000" satisfies
				// it.
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Exception ex) {
			// Failures reset status to "0000" before notifying, unlike the empty-reply path.
			activity.status = "0000";
			activity.handler.sendEmptyMessage(0);
		}
	}
}
