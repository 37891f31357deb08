package belviRel.workflow;

import android.os.Looper;

/**
 * Sends the update for selectedId. It reports 2 only when the reply is exactly "true", otherwise
 * 3. Exceptions send nothing.
 */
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
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_Update");

			request.b("Code", "2102");
			request.b("Info", "{\"root\":[{\"ID\":\""
					+ this.activity.selectedId + "\"}]}");

			request.b("SNum", "SNUM_PLACEHOLDER");
			// Uses communityId as yhnm, unlike the loaders, which pass
			// LoginServices.getNbbmCode().
			request.b("yhnm", this.activity.communityId);
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a ht = new org.b.b.a(url);
			ht.a("http://tempuri.org/Move_Update", envelope);
			Object resultsRequestSOAP = null;
			resultsRequestSOAP = envelope.a();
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
