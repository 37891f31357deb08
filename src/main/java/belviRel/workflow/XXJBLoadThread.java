package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import belviRel.services.LoginServices;

/**
 * Loads this unit's detail row and posts reloadTask only when a row arrives; failures are printed
 * and nothing is posted.
 */
class XXJBLoadThread extends Thread {
	final XXJB_InfoActivity activity;

	XXJBLoadThread(XXJB_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Gives this worker thread its own Looper queue, so a Handler may be created on it.
		Looper.prepare();
		try {
			SoapObject rpc = new SoapObject("http://tempuri.org/", "Move_GetDate");
			rpc.addProperty("Code", "0201");
			rpc.addProperty("Info", "{\"root\":[{\"TableName\":\""
					+ activity.unitName + "\",\"jlnm\":\"" + activity.unitCode
					+ "\"}]}");
			rpc.addProperty("SNum", "YOUR_SNUM_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					110);
			envelope.setOutputSoapObject(rpc);
			envelope.bodyOut = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a ht = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/Move_GetDate", envelope);
			String json = String.valueOf(envelope.getResponse());
			System.out.println(json);

			// A null response becomes the text "null" here, which fails to parse and ends in the
			// catch.
			if (json != null
					&& !("anyType{}".equalsIgnoreCase(json))) {
				JSONObject obj = new JSONObject(json);
				JSONArray array = obj.getJSONArray("root");

				if (array.length() > 0) {
					JSONObject itemObj = array.getJSONObject(0);
					// All fourteen keys must exist: one missing getString throws and the whole row
					// is dropped. Array positions follow this key order.
					activity.rowData = new String[] {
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

					// View work goes through handler rather than this worker thread.
					activity.handler.post(activity.reloadTask);
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
