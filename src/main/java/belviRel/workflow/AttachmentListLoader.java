/*
 * Fetches the attachment list of one mail on a background thread by calling Move_Mail with the
 * activity's mailName. For each returned record it appends an [id, file name] pair to the
 * activity's attachments list. It then posts to the activity's handler: what 0 after appending,
 * what 1 when the first record lacks NBBM, and what 2 on any exception.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class AttachmentListLoader extends Thread {
	final Email_AttachmentActivity activity;

	AttachmentListLoader(Email_AttachmentActivity activity) {
		this.activity = activity;
	}

	public void run() {
		final String Namespace = "http://tempuri.org/";
		final String MethodName = "Move_Mail";
		final String URL = "http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
		RequestObject request = new RequestObject(Namespace, MethodName);
		request.addProperty("Code", "0104");
		request.addProperty("Info", "{\"root\":[{\"YJNM\":\"" + this.activity.mailName
				+ "\"}]}");
		request.addProperty("SNum", "SNUM_PLACEHOLDER");
		request.addProperty("yhnm", LoginServices.getNbbmCode());
		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		envelope.setOutgoingObject(request);
		envelope.outgoingBody = request;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		HttpXmlTransport ht = new HttpXmlTransport(URL);
		Object resultsRequestSOAP = null;
		try {
			ht.call((Namespace + MethodName).toString(), envelope);
			resultsRequestSOAP = envelope.getResponse();
			Log.i("moa", "邮件1:------------------------" + resultsRequestSOAP);

			String result = String.valueOf(resultsRequestSOAP);

			Log.i("moa", this.activity.mailName + "------------" + result);

			boolean success = false;
			boolean anyType = false;
			success = (envelope.getResponse() != null);
			anyType = !("anyType{}".equalsIgnoreCase(result));
			// A null reply, an anyType{} reply or an empty "root" array sends no message at all.
			if (success & anyType) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray records = jsonObject.getJSONArray("root");
				if (records.length() > 0) {
					// Only the first record is checked for NBBM. A later record that lacks NBBM or
					// FJMC throws a JSONException and ends in what 2, and the records added before
					// it stay in the list.
					if (records.getJSONObject(0).has("NBBM")) {
						for (int i = 0; i < records.length(); ++i) {
							JSONObject jsonData = records.getJSONObject(i);

							String[] item = new String[] {
									jsonData.getString("NBBM").toString(),
									jsonData.getString("FJMC").toString() };

							// Every item is added before what 0 is sent, so the adapter built on
							// that message sees the whole list.
							this.activity.attachments.add(item);
						}
						this.activity.handler.sendEmptyMessage(0);
					} else {
						this.activity.handler.sendEmptyMessage(1);
					}
				}
			}
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(2);
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}
	};
}
