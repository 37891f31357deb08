/*
 * Background thread that loads one record's details through Move_GetDate with request code 0201,
 * keyed by bmmc as TableName and nbbm as jlnm. The first root row's fourteen fields are copied
 * into activity.infoFields. Then activity.refreshRunnable is posted to activity.handler. A null or
 * anyType{} reply, an empty root array, or any exception, which is printed first, instead leads to
 * posting activity.failRunnable.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

/**
 * Loads this unit's detail row and posts reloadTask only when a row arrives; failures are printed
 * and post failRunnable.
 */
class XXJBLoadThread extends Thread {
	final XXJB_InfoActivity activity;

	XXJBLoadThread(XXJB_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Called outside the try, so a failure here posts neither Runnable; run never calls
		// Looper.loop(), so this Looper handles no messages.
		Looper.prepare();
		try {
			RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
			rpc.addProperty("Code", "0201");
			rpc.addProperty("Info", "{\"root\":[{\"TableName\":\""
					+ activity.bmmc + "\",\"jlnm\":\"" + activity.nbbm
					+ "\"}]}");
			rpc.addProperty("SNum", "YOUR_SNUM_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate", envelope);
			// A null response stays null here rather than becoming the text null.
			String json = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			// Prints the raw reply, or null, to standard output before parsing.
			System.out.println(json);

			if (json != null
					&& !("anyType{}".equalsIgnoreCase(json))) {
				JSONObject obj = new JSONObject(json);
				JSONArray array = obj.getJSONArray("root");

				if (array.length() > 0) {
					JSONObject itemObj = array.getJSONObject(0);
					// Any missing key makes getString throw, which skips refreshRunnable and posts
					// failRunnable; index 0 holds NBBM and index 13 holds BZXX.
					activity.infoFields = new String[] {
							itemObj.getString("NBBM").toString(),
							itemObj.getString("WJBT").toString(),
							itemObj.getString("WJBM").toString(),
							itemObj.getString("YGBM").toString(),
							itemObj.getString("YGRM").toString(),
							itemObj.getString("BJRM").toString(),
							itemObj.getString("HJCD").toString(),
							itemObj.getString("BSLB").toString(),
							itemObj.getString("SHYJ").toString(),
							itemObj.getString("HGYJ").toString(),
							itemObj.getString("LDYJ").toString(),
							itemObj.getString("ZSDW").toString(),
							itemObj.getString("CSDW").toString(),
							itemObj.getString("BZXX").toString() };

					activity.handler.post(activity.refreshRunnable);
					// Returning here keeps a successful load from also posting failRunnable.
					return;
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		activity.handler.post(activity.failRunnable);
	}
}
