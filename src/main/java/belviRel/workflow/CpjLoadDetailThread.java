/*
 * Loads one record's detail fields on a worker thread through Move_GetDate with code 0201. It
 * sends deptName as the table name and deptCode as the record key. The first returned row is
 * copied into Cpj_InfoActivity.details as a 14-element String array, and then refreshTask is
 * posted to the activity's handler. finishTask is posted instead when the reply is empty, has no
 * rows, or any step inside the try throws.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class CpjLoadDetailThread extends Thread {
	final Cpj_InfoActivity activity;

	CpjLoadDetailThread(Cpj_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Gives this worker thread its own Looper queue. Looper.prepare throws if the thread
		// already has one, and this call sits outside the try.
		Looper.prepare();
		try {
			/**
			 * 构造SoapObject
			 */
			RequestObject request = new RequestObject("http://tempuri.org/",
					"Move_GetDate");

			request.addProperty("Code", "0201");

			request.addProperty("Info", "{\"root\":[{\"TableName\":\""
					+ activity.deptName + "\",\"jlnm\":\"" + activity.deptCode + "\"}]}");

			request.addProperty("SNum", "YOUR_SNUM");
			request.addProperty("yhnm", LoginServices.getNbbmCode());

			SerializationEnvelope envelope = new SerializationEnvelope(
					Envelope.VER11);

			Log.i("moa", "moa:---------------"+request.toString());

			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			/**
			 * 调用Transport
			 */
			HttpXmlTransport httpTransportSE = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");

			httpTransportSE.call("http://tempuri.org/Move_GetDate",
					envelope);


			// A null reply is kept as null. Because "anyType{}".equalsIgnoreCase(null) returns
			// false, only the str != null test screens it out.
			String  str =  envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			System.out.println("get!!!!!!!!"+str);
			Log.i("moa", "moa:---------------" + str);
			boolean flag = (str != null);
			if (("anyType{}".equalsIgnoreCase(str)) == false) {
				flag = flag & true;
			} else {
				flag = flag & false;
			}
			if (flag) {
				final JSONObject RootLevelJSONObject = new JSONObject(str);
				JSONArray RootLevelJSONArray = RootLevelJSONObject.getJSONArray("root");
				if (RootLevelJSONArray.length() > 0) {
					JSONObject jo = RootLevelJSONArray.getJSONObject(0);
					// All 14 keys must be present, because getString throws JSONException on a
					// missing key and control falls through to finishTask. Each value's index
					// follows this order: details[0] is NBBM, details[5] is LXDH and details[13]
					// is WDBJ.
					activity.details = new String[] { jo.getString("NBBM").toString(), jo.getString("WJBT").toString(), jo.getString("YGBM").toString(), jo.getString("WTZY").toString(), jo.getString("YGRM").toString(), jo.getString("LXDH").toString(), jo.getString("YGSJ").toString(), jo.getString("SHYJ").toString(), jo.getString("HQYJ").toString(), jo.getString("LDYJ").toString(), jo.getString("BZXX").toString(), jo.getString("BMYJ").toString(), jo.getString("CLJG").toString(), jo.getString("WDBJ").toString() };
					activity.handler.post(activity.refreshTask);
					// Returning here means a successful load posts only refreshTask, never
					// finishTask as well.
					return;
				}
			}
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		activity.handler.post(activity.finishTask);

	}
}
