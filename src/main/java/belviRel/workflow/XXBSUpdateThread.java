/*
 * Background thread that calls Move_Update with request code 0105 for the record named by unitName
 * and unitCode, and logs the raw reply under tag moa. It then sends what 2 to
 * activity.resultHandler. Success, an empty or anyType{} reply and a thrown exception all end in
 * that same message. XXBSMessageHandler turns what 2 into submitToServer.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class XXBSUpdateThread extends Thread {
	final XXBS_InfoActivity activity;

	XXBSUpdateThread(XXBS_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_Update");
			rpc.addProperty("Code", "0105");
			// For example, unitName T and unitCode 7 give {"root":[{"TableName":"T","jlnm":"7"}]}.
			rpc.addProperty("Info", "{\"root\":[{\"TableName\":\""
					+ activity.unitName + "\",\"jlnm\":\"" + activity.unitCode
					+ "\"}]}");
			rpc.addProperty("SNum", "YOUR_SNUM_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			// 110 is ksoap2's Envelope.VER11, that is SOAP 1.1.
			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_Update", envelope);
			// String.valueOf turns a null response into the text null, so the log line cannot
			// fail; the check below tests the response object itself.
			String json = String.valueOf(envelope.getResponse());
			Log.i("moa",
					"moa----------------进入了更新状态线程"
							+ json);

			if (envelope.getResponse() != null
					&& !("anyType{}".equalsIgnoreCase(json))) {
				JSONObject obj = new JSONObject(json);
				JSONArray array = obj.getJSONArray("root");

				if (array.length() > 0) {
					JSONObject itemObj = array.getJSONObject(0);
					if (itemObj.has("Result"))
						;
				}
			}
			// Sent whatever the reply holds, empty or not.
			activity.resultHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			// A network or JSON failure still sends what 2, so the next step runs even when the
			// update went unconfirmed.
			activity.resultHandler.sendEmptyMessage(2);
		}
	}
}
