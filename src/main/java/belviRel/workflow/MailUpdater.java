/*
 * Sends a Move_Update request with the activity's selectedId on a background thread and reports
 * the reply to the activity's handler. It sends what 2 when the reply text is exactly "true" and
 * what 3 for any other reply. ManageHandler treats 2 as a successful delete, which reloads the
 * list, and 3 as a failed one. An exception only prints its trace, so no message is sent.
 */
package belviRel.workflow;

import android.os.Looper;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class MailUpdater extends Thread {
	final Email_ManageActivity activity;

	MailUpdater(Email_ManageActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Looper.prepare();
		String url = "http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
		String resultData = "";
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_Update");

			request.addProperty("Code", "2102");
			request.addProperty("Info", "{\"root\":[{\"ID\":\""
					+ this.activity.selectedId + "\"}]}");

			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			// yhnm comes from the activity's communityId here, while the other requests in this
			// package use LoginServices.getNbbmCode.
			request.addProperty("yhnm", this.activity.communityId);
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(url);
			ht.call("http://tempuri.org/Move_Update", envelope);
			Object resultsRequestSOAP = null;
			resultsRequestSOAP = envelope.getResponse();
			resultData = String.valueOf(resultsRequestSOAP);

			if (resultData != "null") {
				if (resultData.equals("true")) {
					this.activity.handler.sendEmptyMessage(2);
				} else {
					this.activity.handler.sendEmptyMessage(3);
				}
			} else {
				this.activity.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
