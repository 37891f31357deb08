/*
 * Fetches one record's details for BMFW_InfoActivity on a worker thread and reports the outcome
 * through the activity's uiHandler. run() builds a Move_GetDate request whose Info property is
 * JSON text built from the activity's deptName and internalCode, and sends it. It copies fields of
 * the first element of the reply's "root" array into activity.detailItems and then posts
 * refreshRunnable. Every other outcome posts followUpRunnable instead: an absent or "anyType{}"
 * reply, an empty array, a missing field or any exception. The activity fields this thread reads
 * and writes are shared with whatever code runs the posted runnable.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class BmfwDetailThread extends Thread
{
	final BMFW_InfoActivity activity;

	BmfwDetailThread(BMFW_InfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run() {
		// Gives this worker thread its own Looper. This call sits outside the try, so a failure
		// here posts neither runnable.
		Looper.prepare();
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/",
					"Move_GetDate");

			request.addProperty("Code", "0201");
			// Info is JSON text such as {"root":[{"TableName":"X","jlnm":"7"}]}. String.valueOf
			// turns a null field into the text "null" rather than failing.
			request.addProperty(
					"Info",
					new JSONObject().put("root", new JSONArray().put(new JSONObject()
							.put("TableName", String.valueOf(this.activity.deptName))
							.put("jlnm", String.valueOf(this.activity.internalCode))))
							.toString());

			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());

			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport transport = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");

			transport.call("http://tempuri.org/Move_GetDate",
					envelope);
			// String.valueOf maps a null reply to the text "null", so the next check tests
			// getResponse() itself for null as well as rejecting "anyType{}".
			String result = String.valueOf(envelope.getResponse());

			Log.i("moa", "moa"
					+ ":" + "---------------" + result);
			if (envelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(result)) {
				JSONObject object = new JSONObject(result);
				JSONArray jsonSet = object.getJSONArray("root");
				if (jsonSet.length() > 0) {
					JSONObject record = jsonSet.getJSONObject(0);
					// Builds 15 strings in a fixed order that readers of detailItems depend on.
					// getString throws on any absent key, which skips the refresh and ends in the
					// followUpRunnable post.
					this.activity.detailItems = new String[] {
							record.getString("NBBM").toString(),
							record.getString("FWZ").toString(),
							record.getString("FWN").toString(),
							record.getString("FWH").toString(),
							record.getString("WJBT").toString(),
							record.getString("YGBM").toString(),
							record.getString("YGRM").toString(),
							record.getString("LXDH").toString(),
							record.getString("YGSJ").toString(),
							record.getString("SHYJ").toString(),
							record.getString("HQYJ").toString(),
							record.getString("LDQF").toString(),
							record.getString("BZXX").toString(),
							record.getString("HGYJ").toString(),
							record.getString("WDBJ").toString()};

					this.activity.uiHandler.post(this.activity.refreshRunnable);
					// Returning here keeps the success path from also posting followUpRunnable
					// below.
					return;
				}
			}

		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		this.activity.uiHandler.post(this.activity.followUpRunnable);
	}

}
