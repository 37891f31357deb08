/*
 * Loads the details of one mail on a background thread. It calls Move_Mail with the activity's
 * mailId and copies nine fields of the first returned record into the activity's fields array. It
 * then sends what 0, on which InfoHandler shows the mail. A failure or an empty reply sends no
 * message; an exception only prints its stack trace.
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

class InfoLoader extends Thread {
	final Email_InfoActivity activity;

	InfoLoader(Email_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Looper.prepare attaches a looper to this worker thread; loop is never called, so no
		// messages are processed on that looper.
		Looper.prepare();
		String url = "http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
		String resultData = "";
		try {
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_Mail");
			request.addProperty("Code", "0103");

			request.addProperty("Info", "{\"root\":[{\"NBBM\":\"" + this.activity.mailId
					+ "\"}]}");

			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(url);
			ht.call("http://tempuri.org/Move_Mail", envelope);
			Object resultsRequestSOAP = null;
			resultsRequestSOAP = envelope.getResponse();
			// A null reply stays null here instead of becoming the text "null", so the success
			// test checks the reply itself.
			resultData = resultsRequestSOAP == null ? null : String.valueOf(resultsRequestSOAP);

			Log.i("moa", "moa:---------------" + resultData);

			boolean success = resultData != null;
			boolean anyType = !("anyType{}".equalsIgnoreCase(resultData));
			if (success & anyType) {
				JSONObject jsonObject = new JSONObject(resultData);
				JSONArray records = jsonObject.getJSONArray("root");
				if (records.length() > 0) { // 读取到数据正常
					JSONObject jsonData = records.getJSONObject(0);
					// Index order of fields: 0 YJNM, 1 YJBT, 2 YJNR, 3 FSNM, 4 FSXM, 5 JSNM, 6
					// JSXM, 7 FSSJ, 8 FJZT. A missing key throws, so fields is not set and no
					// message is sent.
					this.activity.fields = new String[] {
							jsonData.getString("YJNM").toString(),
							jsonData.getString("YJBT").toString(),
							jsonData.getString("YJNR").toString(),
							jsonData.getString("FSNM").toString(),
							jsonData.getString("FSXM").toString(),
							jsonData.getString("JSNM").toString(),
							jsonData.getString("JSXM").toString(),
							jsonData.getString("FSSJ").toString(),
							jsonData.getString("FJZT").toString() };

					this.activity.handler.sendEmptyMessage(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
