/*
 * Background thread that fetches the progress records of one workflow item with a SOAP
 * Move_GetDate call. The call uses code 0133 and is keyed by records.strJLNM and the logged-in
 * user's code. Each object in the JSON reply's root array becomes a five-string row. The whole
 * list goes to records.handler as message 0 on every path, so the handler gets an empty list when
 * the call fails or returns no data.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 流程进度记录加载器
 */
class ProgressRecordsLoader extends Thread {
	final ProgressRecords records;
	ProgressRecordsLoader(ProgressRecords records) {
		this.records = records;
	}
	@Override
	public void run() {
		// Prepares a looper for this thread but never calls Looper.loop, so nothing posted to this
		// thread's own queue runs.
		Looper.prepare();
		// Rows are gathered here and added to the shown list by the handler, on the UI thread.
		ArrayList<String[]> rows = new ArrayList<String[]>();
		// 访问接口,获准数据列表
		try {
			String serviceNameSpace = "http://tempuri.org/";
			String methodName = "Move_GetDate";
			RequestObject request = new RequestObject(serviceNameSpace,
					methodName);
			// 编号
			request.addProperty("Code", "0133");
			// Example: a strJLNM of abc gives the Info string {"root":[{"jlnm":"abc"}]}.
			request.addProperty("Info", "{\"root\":[{\"jlnm\":\""
					+ records.strJLNM + "\"}]}");
			// 流水号
			request.addProperty("SNum",
					"00000000-0000-0000-0000-000000000000");
			// 用户名
			request.addProperty("yhnm", LoginServices
					.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport httpTransportSE = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			httpTransportSE.call(serviceNameSpace
					+ methodName, envelope);
			// 获取返回值
			Object result = envelope.getResponse();
			Log.i("moa", "moa:---------------" + String.valueOf(result));
			String jsonDataLoad = result == null ? null : String.valueOf(result);
			// The single & evaluates both sides. That is harmless because equalsIgnoreCase(null)
			// returns false. A null or "anyType{}" reply leaves rows empty.
			if ((jsonDataLoad != null)
					& (!"anyType{}".equalsIgnoreCase(jsonDataLoad))) {
				JSONObject jsonObject = new JSONObject(jsonDataLoad);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				// 获取各项值
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject currentObject = jsonArray.getJSONObject(i);
					// 放入列表
					records.itemNames = new String[] {
							currentObject.getString("HJNM")
									.toString(),
							currentObject.getString("HJBM")
									.toString(),
							currentObject.getString("HJMC")
									.toString(),
							currentObject.getString("YCLYH")
									.toString(),
							currentObject.getString("WCLYH")
									.toString() };
					// itemNames is replaced for each row. After the loop it refers to the last
					// row, the same array that sits at the end of rows.
					rows.add(records.itemNames);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after success and after any exception, since the catch does not return.
		records.handler.obtainMessage(0, rows).sendToTarget();
	}
}
