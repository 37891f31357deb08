/*
 * Background thread that loads one document for QSBG_InfoActivity with a SOAP Move_GetDate call
 * using code 0201, with bmmc as table and nbbm as record. It copies the first object of the JSON
 * reply's root array into the eight-string activity.WJRWmessage and posts infoRefreshing to the
 * activity's handler. A null or "anyType{}" reply, an empty root array, or any exception leads to
 * posting stopUpdate instead, so each run posts one of the two.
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
 * 数据加载
 */
class QsbgInfoLoadThread extends Thread {
	final QSBG_InfoActivity activity;
	QsbgInfoLoadThread(QSBG_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// Prepares a looper for this thread but never calls Looper.loop, so nothing posted to this
		// thread's own queue runs.
		Looper.prepare();
		// 访问接口,获取数据列表
		try {
			String serviceNameSpace = "http://tempuri.org/";
			String methodName = "Move_GetDate";
			RequestObject rpc = new RequestObject(serviceNameSpace,
					methodName);
			// 编号
			rpc.addProperty("Code", "0201");
			// Example: a bmmc of T and an nbbm of 7 give the Info string
			// {"root":[{"TableName":"T","jlnm":"7"}]}.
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
			// The raw reply is logged under tag moa before parsing, and the text "null" is logged
			// when none came back.
			Log.i("moa", "moa:---------------" + String.valueOf(result));
			String jsonDataLoad = result == null ? null : String.valueOf(result);
			// The single & evaluates both sides, which is harmless because equalsIgnoreCase(null)
			// returns false.
			if ((jsonDataLoad != null)
					& (!"anyType{}".equalsIgnoreCase(jsonDataLoad))) {
				JSONObject jsonObject = new JSONObject(jsonDataLoad);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject currentObject = jsonArray
							.getJSONObject(0);
					// Readers of WJRWmessage index by this order: 0 is NBBM, 1 is WJBT and 7 is
					// CLJG. A missing key makes getString throw, and the run then ends with
					// stopUpdate.
					this.activity.WJRWmessage = new String[] {
							currentObject.getString("NBBM")
									.toString(),
							currentObject.getString("WJBT")
									.toString(),
							currentObject.getString("NWDW")
									.toString(),
							currentObject.getString("NWJB")
									.toString(),
							currentObject.getString("DWSH")
									.toString(),
							currentObject.getString("HQYJ")
									.toString(),
							currentObject.getString("LDYJ")
									.toString(),
							currentObject.getString("CLJG")
									.toString() };
					// Posted only when a row was parsed. Empty or "anyType{}" replies and a failed
					// call post stopUpdate instead.
					this.activity.handler
							.post(this.activity.infoRefreshing);
					return;
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		this.activity.handler.post(this.activity.stopUpdate);
	}
}
