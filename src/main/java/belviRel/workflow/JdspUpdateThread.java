/*
 * Worker thread that posts Move_Update with code "0105" for JDSP_Activity's deptName table and
 * internalCode record to the DBHelperOra service. After a non-null, non-empty reply, or after any
 * exception, it sends message 2 to statusHandler. JdspMessageHandler maps code 2 to
 * loadStatusAsync.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class JdspUpdateThread extends Thread {
	final JDSP_Activity activity;

	JdspUpdateThread(JDSP_Activity activity) {
		super();
		this.activity = activity;
	}

	public void run() {

		try {
			String str = "0105";
			RequestObject soapPost = new RequestObject(
					"http://tempuri.org/", "Move_Update");

			soapPost.addProperty("Code", str);

			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String Info = new JSONArray().put(entry).toString();
			// Info wraps one entry, e.g. {"root":[{"TableName":"T","jlnm":"3"}]}.
			String Info_str = "{\"root\":" + Info + "}";
			soapPost.addProperty("Info", Info_str);
			soapPost.addProperty("SNum", "SNUM_PLACEHOLDER");
			soapPost.addProperty("yhnm", LoginServices.getNbbmCode());

			SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
	    	soapEnvelope.setOutgoingObject(soapPost);
			soapEnvelope.outgoingBody = soapPost;
			soapEnvelope.dotNet = true;
			soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport request = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			request.call("http://tempuri.org/Move_Update",
					soapEnvelope);
			String rs = String.valueOf(soapEnvelope.getResponse());
			Log.i("moa", "moa" + "----------------进入了更新状态线程" + rs);
			// rs came from String.valueOf, so a null response reads as "null" and only wt rejects
			// it.
			boolean wt = soapEnvelope.getResponse() != null;
			// an empty answer comes back as "anyType{}"
			boolean wb = !"anyType{}".equalsIgnoreCase(rs);
			if (wt & wb) {
				// Non-JSON text or a missing root key throws here, and the catch block still sends
				// message 2.
				JSONObject json = new JSONObject(rs);
				JSONArray jsonArray = json.getJSONArray("root");

				if (jsonArray.length() > 0) {
					// the result flag is looked up but not used
					jsonArray.getJSONObject(0).has("Result");
				}

				activity.statusHandler
						.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			activity.statusHandler
					.sendEmptyMessage(2);
		}
	}
}
