/*
 * On a worker thread, fetches the record's state code with a Move_GetDate call keyed by
 * internalCode, stores it in activity.stateCode, then sends message 0 so the handler redraws the
 * buttons.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class TsglInfoLoadThread extends Thread {

	final TSGL_InfoActivity activity;

	TsglInfoLoadThread(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate"); 
			request.addProperty("Code", "0111"); 
			JSONObject entry = new JSONObject();
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
			request.addProperty("Info", info);
			request.addProperty("SNum", "SNUM_PLACEHOLDER"); 
			request.addProperty("yhnm",  LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request); 
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport androidHttp = new HttpXmlTransport(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.call(
					"http://tempuri.org/Move_GetDate", envelope); 
			Object result = envelope.getResponse();
			String resultStr = String.valueOf(result);

			// Message 0 is sent only when the response passes both checks or an exception is
			// thrown; a null or anyType{} reply sends nothing.
			boolean resultOK1 = (envelope.getResponse() != null);
			boolean resultOK2 = (!"anyType{}".equalsIgnoreCase(resultStr));
			if (resultOK1 & resultOK2) {// 如果查询到数据

				JSONObject jsonObject = new JSONObject(resultStr);
				JSONArray array = jsonObject.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject individualObject = array.getJSONObject(0);
					// A missing ANYC key and an empty root array both fall back to "0000".
					if (individualObject.has("ANYC")) {
						activity.stateCode = individualObject.getString("ANYC");
					}else{
						activity.stateCode = "0000";	
					}
				}else{
					activity.stateCode = "0000";	
				}
				activity.uiHandler.sendEmptyMessage(0);

			}
		} catch (Exception ex) {
			// On failure, stateCode is left as it was before the message is sent.
			activity.uiHandler.sendEmptyMessage(0);
		}

	}

}
