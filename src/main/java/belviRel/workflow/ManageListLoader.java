/*
 * Fetches one page of the mail list on a background thread. It calls Move_Mail with the activity's
 * page, pageSize and read-state flag, then appends six fields of each record to the activity's
 * items. It signals the handler with what 0 when at least one record arrived, and with 98 for a
 * null, anyType{} or empty reply. Any exception sends 99 and also sets firstLoad. On what 0,
 * ManageHandler copies items into the shown list.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class ManageListLoader extends Thread {
	final Email_ManageActivity activity;

	ManageListLoader(Email_ManageActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_Mail");
			request.addProperty("Code", "0102");
			String info = "";
			// A mailFlag of "3" asks for all mails ordered by YDZT and then djsj descending; any
			// other flag is sent as the YDZT filter value.
			if (this.activity.mailFlag == "3") {
				info = "{\"root\":[{\"OrderBy\":\""+ "YDZT,djsj desc"+"\",\"PNum\":\"" + this.activity.page + "\",\"PRows\":\""
						+ Email_ManageActivity.pageSize + "\"}]}";
			} else {
				// For example, mailFlag "0", page 2 and a pageSize of 10 give
				// {"root":[{"YDZT":"0","PNum":"2","PRows":"10"}]}.
				info = "{\"root\":[{\"YDZT\":\"" + this.activity.mailFlag
						+ "\",\"PNum\":\"" + this.activity.page + "\",\"PRows\":\""
						+ Email_ManageActivity.pageSize + "\"}]}";
			}
			request.addProperty("Info", info);
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			
			Log.i("moa", "____________"+info);
			
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.university.example/WebServer/Service/DBHelperOra.asmx");
			Object resultsRequestSOAP;

			ht.call("http://tempuri.org/Move_Mail", envelope);
			resultsRequestSOAP = envelope.getResponse();
			String result = String.valueOf(resultsRequestSOAP);
			boolean success = envelope.getResponse() != null;
			boolean anyType = !("anyType{}".equalsIgnoreCase(result));
			if (success & anyType) {
				JSONObject jsonObject = new JSONObject(result);
				Log.i("moa", "____________"+result);
				JSONArray records = jsonObject.getJSONArray("root");

				if (records.length() > 0) {
					for (int i = 0; i < records.length(); ++i) {
						JSONObject jsonData = records.getJSONObject(i);

						// Each row holds 0 NBBM, 1 YJBT, 2 FSSJ, 3 YJNM, 4 YDZT and 5 FSXM. A
						// missing key throws, and the run ends in what 99.
						String[] item = new String[] {
								jsonData.getString("NBBM").toString(),
								jsonData.getString("YJBT").toString(),
								jsonData.getString("FSSJ").toString(),
								jsonData.getString("YJNM").toString(),
								jsonData.getString("YDZT").toString(),
								jsonData.getString("FSXM").toString() };

						this.activity.items.add(item);
					}
					this.activity.handler.sendEmptyMessage(0);
					// Returning here skips the 98 below, so 98 is reached only when no record was
					// added.
					return;
				}

			}

			this.activity.handler.sendEmptyMessage(98);
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(99);
			this.activity.firstLoad = true;
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
