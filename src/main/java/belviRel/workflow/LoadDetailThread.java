/*
 * Fetches one record's detail (table currentBmmc, id currentNBBM) from the SOAP service and copies
 * seventeen fields into the activity's xqStrings. On success it posts activity.runnable to the
 * activity handler and returns. In every other case it posts callbackRunnable instead: an empty
 * reply, an empty root array, a missing key, or any exception.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class LoadDetailThread extends Thread {
	final LXSP_Activity activity;

	LoadDetailThread(LXSP_Activity activity) {
		this.activity = activity;

	}

	public void run() {

		Looper.prepare();
		try {
			RequestObject request = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			request.addProperty("Code", "0201");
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
			httptransport.call("http://tempuri.org/Move_GetDate",
					envelope);
			// Keeps result as a real null when there is no response, because String.valueOf would
			// otherwise turn it into the text null.
			String result = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			System.out.println("-----!!!_-----" + result);
			if ((result != null) & !("anyType{}".equalsIgnoreCase(result))) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {
					JSONObject root = jsonArray.getJSONObject(0);
					// getString throws if any key is missing, which jumps to the catch and the
					// failure runnable. Index order matters to readers of xqStrings: 0 is NBBM, 1
					// is WJBT, and so on through 16, GZLY.
					activity.xqStrings = new String[] {
							root.getString("NBBM").toString(),
							root.getString("WJBT").toString(),
							root.getString("NGBM").toString(),
							root.getString("NGRM").toString(),
							root.getString("LXDH").toString(),
							root.getString("NGSJ").toString(),
							root.getString("ZRR").toString(),
							root.getString("SHYJ").toString(),
							root.getString("HGYJ").toString(),
							root.getString("HQYJ").toString(),
							root.getString("LDSH").toString(),
							root.getString("PSYJ").toString(),
							root.getString("LDYJ").toString(),
							root.getString("BZXX").toString(),
							root.getString("YSJE").toString(),
							root.getString("JFLY").toString(),
							root.getString("GZLY").toString() };

					// Returning here skips the failure post below.
					activity.handler.post(activity.runnable);
					return;

				}

			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		activity.handler.post(activity.callbackRunnable);

	}
}
