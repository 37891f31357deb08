/*
 * Fetches one detail record for ZhengCeFaGui_InfoActivity on a background thread through the
 * Move_GetDate SOAP call with code 0201, keyed by the activity's deptName and internalCode. When
 * the reply's root array has a first row, that row is copied into detailFields and refreshTask is
 * posted to the activity's handler. A null or anyType{} reply, an empty root, a missing key or any
 * thrown error posts loadTask instead.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZhengCeFaGuiLoadThread extends Thread {
	final ZhengCeFaGui_InfoActivity activity;

	ZhengCeFaGuiLoadThread(ZhengCeFaGui_InfoActivity activity) {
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
			// The Info body has the form {"root":[{"TableName":deptName,"jlnm":internalCode}]},
			// and String.valueOf turns a null field into the text null instead of failing.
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
			// Blocking network call; any failure drops to the catch, and loadTask is posted after it.
			transport.call(soapAction, envelope);
			// 获取返回的结果
			String result = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			Log.i("moa", "moa:" + "---------------" + result);
			// 服务返回 anyType{} 表示没有数据
			if (result != null
					&& !"anyType{}".equalsIgnoreCase(result)) {
				// A reply that is not a JSON object holding a root array throws here and ends in
				// the loadTask post.
				JSONObject obj = new JSONObject(result);

				JSONArray array = obj.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject row = array.getJSONObject(0);
					// detailFields is positional: 0 NBBM, 1 DWMC, 2 QCSJ, 3 WJBT, 4 LXR, 5 LXDH, 6
					// HFNR, 7 BZXX. getString throws on any missing key, so the array is only
					// assigned when all eight keys are present.
					activity.detailFields = new String[] { row.getString("NBBM"),
							row.getString("DWMC"), row.getString("QCSJ"),
							row.getString("WJBT"), row.getString("LXR"),
							row.getString("LXDH"), row.getString("HFNR"),
							row.getString("BZXX") };
					// 用于显示明细部分
					activity.handler.post(activity.refreshTask);
					// Returning here skips the loadTask post at the end of run.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(activity.loadTask);
	}
}
