/*
 * Loads one detail record for ZiLiaoShangBao_InfoActivity off the main thread through the
 * Move_GetDate SOAP call with code 0201, sending deptName as TableName and internalCode as jlnm.
 * When the reply's root array has a first row, nine of its fields are stored in detailRow and
 * detailRunnable is posted to uiHandler to show them. A null or anyType{} reply, an empty root, a
 * missing key or any thrown error posts refreshRunnable instead. The raw reply and any error are
 * printed to standard output.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZiLiaoDetailThread extends Thread {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoDetailThread(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载详细信息线程
	 */
	@Override
	public void run() {
		// Looper.prepare gives this worker thread its own looper, and a second call on the same
		// thread throws.
		Looper.prepare();
		try {
			String nameSpace = "http://tempuri.org/";
			String methodName = "Move_GetDate";
			String endPoint = "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx";
			String soapAction = "http://tempuri.org/Move_GetDate";
			// 指定WebService的命名空间和调用的方法名
			RequestObject rpc = new RequestObject(nameSpace, methodName);
			rpc.addProperty("Code", "0201");
			JSONObject info = new JSONObject();
			info.put("TableName", String.valueOf(activity.deptName));
			info.put("jlnm", String.valueOf(activity.internalCode));
			// The Info body has the form {"root":[{"TableName":deptName,"jlnm":internalCode}]}.
			String jsonString = new JSONObject().put("root",
					new JSONArray().put(info)).toString();
			rpc.addProperty("Info", jsonString);
			rpc.addProperty("SNum", "YOUR_SERVICE_NUMBER");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());

			// 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
			SerializationEnvelope envelope = new SerializationEnvelope(
					Envelope.VER11);
			envelope.outgoingBody = rpc;
			// 设置是否调用的是.Net开发的WebService
			envelope.dotNet = true;
			// 等价于envelope.outgoingBody = rpc;
			envelope.setOutgoingObject(rpc);
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport transport = new HttpXmlTransport(endPoint);
			transport.call(soapAction, envelope);
			// 获取返回的结果
			String result = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			// When the response is null, this prints the text null.
			System.out.println(result);
			// 服务返回 anyType{} 表示没有数据
			if (result != null
					&& !"anyType{}".equalsIgnoreCase(result)) {
				// A reply that is not a JSON object holding a root array throws here and ends in
				// the refreshRunnable post.
				JSONObject obj = new JSONObject(result);
				JSONArray array = obj.getJSONArray("root");
				// Only the first row is read. An empty root leaves detailRow untouched and posts
				// the failure task.
				if (array.length() > 0) {
					// detailRow order is 0 NBBM, 1 WJBT, 2 YGBM, 3 YGSJ, 4 YGRM, 5 LXDH, 6 SHYJ, 7
					// BZXX, 8 WDBJ. A missing key throws before the assignment, so detailRow keeps
					// its old value.
					JSONObject jsonObject = array.getJSONObject(0);
					// 保存明细字段
					activity.detailRow = new String[] {
							jsonObject.getString("NBBM").toString(),
							jsonObject.getString("WJBT").toString(),
							jsonObject.getString("YGBM").toString(),
							jsonObject.getString("YGSJ").toString(),
							jsonObject.getString("YGRM").toString(),
							jsonObject.getString("LXDH").toString(),
							jsonObject.getString("SHYJ").toString(),
							jsonObject.getString("BZXX").toString(),
							jsonObject.getString("WDBJ").toString() };

					// 用于显示明细部分
					activity.uiHandler.post(activity.detailRunnable);
					// Returning here keeps refreshRunnable from also being posted.
					return;
				}
			}
		} catch (Exception e) {
			// Errors post refreshRunnable, which shows the failure and closes the dialog.
			System.out.println(e);
			e.printStackTrace();
		}
		// Only the paths that did not return above reach this post.
		activity.uiHandler.post(activity.refreshRunnable);
	}
}
