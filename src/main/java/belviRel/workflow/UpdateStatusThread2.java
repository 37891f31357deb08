/*
 * Sends the Move_Update call with code 0105 for the current record (table currentBmmc, id
 * currentNBBM), then sends message 2 to uiHandler. Message 2 is sent when the reply parses or when
 * anything throws, but not when the response is null or anyType{}.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class UpdateStatusThread2 extends Thread {
	final LXSP_Activity activity;

	UpdateStatusThread2(LXSP_Activity activity) {
		this.activity = activity;

	}

	public void run() {
		try {
			RequestObject request = new RequestObject("http://tempuri.org/",
					"Move_Update");
			request.addProperty("Code", "0105");
			request.addProperty("Info", "{\"root\":[{\"TableName\":\""
					+ activity.currentBmmc + "\",\"jlnm\":\"" + activity.currentNBBM
					+ "\"}]}");
			request.addProperty("SNum", "YOUR_SNUM");
			request.addProperty("yhnm",LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport httptransport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httptransport.call("http://tempuri.org/Move_Update",
					envelope);
			// String.valueOf turns a null response into the text null, so the test below checks
			// getResponse() itself.
			String result = String.valueOf(envelope.getResponse());
			Log.i("moa", "moa----------------进入了更新状态线程" + result);
			if ((envelope.getResponse() != null)
					& !("anyType{}".equalsIgnoreCase(result))) {

				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				// An empty root array still reaches message 2, and a parse exception sends the
				// same code from the catch.
				if (jsonArray.length() > 0) {

					JSONObject root = jsonArray.getJSONObject(0);
					root.has("Result");

				}
				activity.uiHandler.sendEmptyMessage(2);

			}
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(2);
		}

	}
}
