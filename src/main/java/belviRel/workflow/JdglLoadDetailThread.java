/*
 * Loads one record from the deptName table by internalCode through Move_GetDate with code "0201"
 * and hands it to JDGL_InfoActivity. The first reply row is copied into a 17-element array in
 * fixed key order and stored in fieldValues, and then refreshRunnable is posted to uiHandler. A
 * null or empty reply, an empty root array, a missing key or any exception posts statusRunnable
 * instead. Each run posts exactly one of the two runnables.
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

class JdglLoadDetailThread extends Thread {
    final JDGL_InfoActivity activity;

    JdglLoadDetailThread(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Prepares a Looper for this worker thread; loop() is never called, so nothing is
        // dispatched on it.
        Looper.prepare();
        try {
            RequestObject soapPost = new RequestObject(
                    "http://tempuri.org/", "Move_GetDate");
            String Info;

            soapPost.addProperty("Code", "0201");

            JSONObject entry = new JSONObject();
            entry.put("TableName", String.valueOf(activity.deptName));
            entry.put("jlnm", String.valueOf(activity.internalCode));
            Info = new JSONArray().put(entry).toString();

            String Info_str = "{\"root\":" + Info + "}";

            soapPost.addProperty("Info", Info_str);
            soapPost.addProperty("SNum", "SNUM_PLACEHOLDER");
            soapPost.addProperty("yhnm", LoginServices.getNbbmCode());

			SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			soapEnvelope.setOutgoingObject(soapPost);
			soapEnvelope.outgoingBody = soapPost;
			soapEnvelope.dotNet = true;

			soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport httpTransport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httpTransport.call(
					"http://tempuri.org/Move_GetDate",
					soapEnvelope);

			Object result = soapEnvelope.getResponse();
			// Here a null result stays null in rs instead of becoming "null".
			// equalsIgnoreCase(null) returns false, so wb is true and wt alone rejects the null.
			String rs = result == null ? null : String.valueOf(result);
			// Logs the raw reply text, or null, under tag moa.
			Log.i("moa", "moa" + ":---------------" + rs);
			boolean wt = rs != null;
			// an empty answer comes back as "anyType{}"
			boolean wb = !"anyType{}".equalsIgnoreCase(rs);

			if (wt & wb) {

				JSONObject json = new JSONObject(rs);

				JSONArray jsonArray = json.getJSONArray("root");

				if (jsonArray.length() > 0) {

					JSONObject jsonObj = jsonArray.getJSONObject(0);

					// The index comments fix each key's slot. A missing key makes getString throw,
					// so the row is dropped and statusRunnable is posted.
					String[] statuses = {
/* 0 */							jsonObj.getString("NBBM").toString(),
/* 1 */							jsonObj.getString("JDSJ")
										.toString(),
/* 2 */							jsonObj.getString("JDDX")
										.toString(),
/* 3 */							jsonObj.getString("JDJB")
										.toString(),
/* 4 */							jsonObj.getString("FZR")
										.toString(),
/* 5 */							jsonObj.getString("ZBDW")
										.toString(),
/* 6 */							jsonObj.getString("XBDW")
										.toString(),
/* 7 */							jsonObj.getString("WJBT")
										.toString(),
/* 8 */							jsonObj.getString("JDLD")
										.toString(),
/* 9 */							jsonObj.getString("JDRY")
										.toString(),
/* 10 */							jsonObj.getString("JDDD")
										.toString(),
/* 11 */							jsonObj.getString("YCQK")
										.toString(),
/* 12 */							jsonObj.getString("JCQK")
										.toString(),
/* 13 */							jsonObj.getString("XCAP")
										.toString(),
/* 14 */							jsonObj.getString("NBYJ")
										.toString(),
/* 15 */							jsonObj.getString("LDYJ")
										.toString(),
/* 16 */							jsonObj.getString("BZXX")
										.toString(), };

					// fieldValues is set before refreshRunnable is posted, so the runnable reads
					// the new values.
					activity.fieldValues = statuses;
					activity.uiHandler.post(activity.refreshRunnable);
					// The early return keeps statusRunnable from also being posted after a
					// successful load.
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.post(activity.statusRunnable);
	}
}
