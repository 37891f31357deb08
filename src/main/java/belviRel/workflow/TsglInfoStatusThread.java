/*
 * On a worker thread, sends a Move_Update request for the current record, then sends message 2 so
 * the handler reloads the screen. The message follows a response that is neither null nor
 * anyType{}, or an exception; the reply content does not change what happens next.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class TsglInfoStatusThread extends Thread {
	final TSGL_InfoActivity activity;

	TsglInfoStatusThread(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_Update"); 
			request.addProperty("Code", "0105"); 
			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
			request.addProperty("Info", info);
			request.addProperty("SNum",  "SNUM_PLACEHOLDER");
			request.addProperty("yhnm",  LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request); 
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport androidHttp = new HttpXmlTransport(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.call(
					"http://tempuri.org/Move_Update", envelope);
			Object result = envelope.getResponse();
			// String.valueOf(null) gives the text null, so the null case is excluded by resultOK1,
			// not by the string comparison.
			String resultStr = String.valueOf(result);
			Log.i("moa","moa----------------进入了更新状态线程"+resultStr);
			boolean resultOK1 = (envelope.getResponse() != null);
			boolean resultOK2 = (!"anyType{}".equalsIgnoreCase(resultStr));
			if (resultOK1 & resultOK2) {
				// 如果查询到数据

				JSONObject jsonObject = new JSONObject(resultStr);
				JSONArray array = jsonObject.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject individualObject = array.getJSONObject(0);
					if(individualObject.has("Result")){	
					}
				}
				// 不管更改状态是否成功，都执行重新加载数据，以显示最新的更改状态按钮。
				activity.uiHandler.sendEmptyMessage(2);
			}

		} catch (Exception ex) {
			// An exception leads to the same reload as a parsed reply, so the buttons always
			// reflect the server's current state.
			activity.uiHandler.sendEmptyMessage(2);
		}

	}
}
