/*
 * Background thread that loads one document's detail record for an XFGL_InfoActivity through
 * Move_GetDate with command 0201, sending the department name and internal code. On a reply with
 * at least one root entry it fills activity.details and posts updateRunnable to the UI handler. On
 * every other outcome it posts refreshRunnable.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * @title: 文件名称: XFGLLoadDetailThread
 * <p>
 * @description: 发送公文编码和部门码值，加载详细信息
 */
class XFGLLoadDetailThread extends Thread {
	final XFGL_InfoActivity activity;

	XFGLLoadDetailThread(XFGL_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		Looper.prepare();
		try {
			RequestObject rpc = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			rpc.addProperty("Code", "0201");
			// 获取公文的相关信息
			JSONObject item = new JSONObject();
			item.put("TableName", String.valueOf(activity.deptName));
			item.put("jlnm", String.valueOf(activity.internalCode));
			// With deptName "A" and internalCode "17" the payload is
			// {"root":[{"TableName":"A","jlnm":"17"}]}. A null field becomes the text "null".
			String info = new JSONObject().put("root", new JSONArray().put(item)).toString();
			rpc.addProperty("Info", info);
			rpc.addProperty("SNum", "SNUM_PLACEHOLDER");
			// 获取用户的编码
			String yhnm = LoginServices.getNbbmCode();
			rpc.addProperty("yhnm", yhnm);
			// 配置envelope
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			// 设置envelope的bodyOut为rpc
			envelope.setOutgoingObject(rpc);
			// 设置用于发送的对象
			envelope.outgoingBody = rpc;
			// 设置兼容.net
			envelope.dotNet = true;
			// 设置序列化的方式
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			// 调用webService
			HttpXmlTransport ht = new HttpXmlTransport("http://oa-server.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate", envelope);
			// 接收返回值
			Object response = envelope.getResponse();
			String tmp = String.valueOf(response);
			Log.i("moa", "moa:---------------" + rpc.getName());
			Log.i("moa", "moa:---------------" + tmp);
			// A missing reply turns tmp into "null", which passes the anyType{} test, so only the
			// response null check keeps it out.
			boolean content = (response != null)
					& !"anyType{}".equalsIgnoreCase(tmp);
			// 如果有返回的内容
			if (content) {
				// 获得根对象
				JSONObject resultJson = new JSONObject(tmp);
				// 获得键为"root"的JSON数组
				JSONArray jSonArray = resultJson.getJSONArray("root");
				// 如果数组长度大于0
				if (jSonArray.length() > 0) {
					// 获得jsonObject的第一个元素
					JSONObject obj_temp = jSonArray.getJSONObject(0);
					// optString yields "" for a missing key, so a partial record still fills all
					// 14 positions, in this key order, instead of throwing.
					activity.details = new String[] {
							obj_temp.optString("NBBM").toString(),
							obj_temp.optString("WJBM").toString(),
							obj_temp.optString("XFLX").toString(),
							obj_temp.optString("YGRM").toString(),
							obj_temp.optString("YGSJ").toString(),
							obj_temp.optString("LXDW").toString(),
							obj_temp.optString("LXRM").toString(),
							obj_temp.optString("LXDH").toString(),
							obj_temp.optString("WJBT").toString(),
							obj_temp.optString("NBYJ").toString(),
							obj_temp.optString("PSYJ").toString(),
							obj_temp.optString("CLJG").toString(),
							obj_temp.optString("BZXX").toString(),
							obj_temp.optString("WDBJ").toString() };
					activity.uiHandler.post(activity.updateRunnable);// 刷新界面
					// Returning skips the refreshRunnable post, so each run posts only one of the
					// two runnables.
					return;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached on an empty reply, an empty root array or any exception.
		activity.uiHandler.post(activity.refreshRunnable);
	}
}
