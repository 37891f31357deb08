/*
 * Background thread that sends a Move_Update call with command 0105 plus the department name and
 * internal code of an XFGL_InfoActivity document, then sends empty message 2 to the activity's
 * handler. The reply serves only as a shape check. A non-empty response must parse as JSON holding
 * a root array; otherwise the catch sends message 2 instead.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * @title: 文件名称: XFGLMoveUpdateThread
 * <p>
 * @description: 更新公文状态线程
 */
class XFGLMoveUpdateThread extends Thread {
	final XFGL_InfoActivity activity;

	XFGLMoveUpdateThread(XFGL_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() // 执行更新公文状态命令
	{
		// 此处向OA系统发送更新状态命令
		try {
			RequestObject rpc = new RequestObject(
					"http://tempuri.org/", "Move_Update");
			rpc.addProperty("Code", "0105");
			// 获取待阅公文的相关信息
			JSONObject item = new JSONObject();
			item.put("TableName", String.valueOf(activity.deptName));
			item.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(item)).toString();
			rpc.addProperty("Info", info);
			rpc.addProperty("SNum", "SNUM_PLACEHOLDER");
			// 获取用户的编码
			String yhnm = LoginServices.getNbbmCode();
			rpc.addProperty("yhnm", yhnm);

			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);// 设置envelope的bodyOut为rpc
			envelope.outgoingBody = rpc;// 设置用于发送的对象
			envelope.dotNet = true;// 设置兼容.net
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport ht = new HttpXmlTransport("http://oa-server.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_Update",
					envelope);
			// 接收返回值
			Object result = envelope.getResponse();
			String tmp = String.valueOf(result);
			// The raw reply is logged under tag moa before any check, including the "null" text of
			// a missing reply.
			Log.i("moa", "moa----------------进入了更新状态线程" + tmp);
			// 如果返回的结果不为空且不为anyType{}
			boolean content = (result != null)
					& !"anyType{}".equalsIgnoreCase(tmp);
			// 如果有返回的内容
			if (content) {
				JSONObject resultJson = new JSONObject(tmp);
				JSONArray jSonArray = resultJson.getJSONArray("root"); // 获得键为"root"的JSON数组
				if (jSonArray.length() > 0) {
					// 获得jsonObject的第一个元素
					JSONObject obj_temp = jSonArray.getJSONObject(0);
					obj_temp.has("Result");
				}
				// Sent whether root is empty or not; in XFGLInfoHandler, message 2 calls
				// refreshData.
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception ex) {
			// Failures also send message 2, so a refresh follows success and failure alike, while
			// an empty or anyType{} reply sends nothing.
			activity.handler.sendEmptyMessage(2);
		}
	}
}
