/*
 * Marks a record for a ZHY_InfoActivity on a background thread by sending a Move_Update SOAP
 * request with Code 0105. Its Info JSON names the bmmc table and nbbm record. The response is not
 * read, and message 2 goes to resultHandler whether the call succeeded or threw.
 */
package belviRel.workflow;

import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class UpdateThread extends Thread {
	final ZHY_InfoActivity activity;

	UpdateThread(ZHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
			request.addProperty("Code", "0105");
			// Quoting escapes both values, and a null field becomes the text null.
			request.addProperty("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(String.valueOf(activity.bmmc)) + ",\"jlnm\":" + JSONObject.quote(String.valueOf(activity.nbbm)) + "}]}");
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_Update", envelope);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent after the catch, so a failed call still yields message 2.
		activity.resultHandler.sendEmptyMessage(2);
	}
}
