/*
 * Looks up the document for MainTextActivity's recordId (code 0202, wjfl 14) and stores its NBBM
 * as docCode and its WJBT as fileName. When nothing usable comes back, it clears docCode and calls
 * resetDocInfo. The finally block sends message 1 on every path, exceptions included, which
 * MainTextHandler answers by showing the file name and dismissing the progress dialog.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class LoadTextInfoThread extends Thread {
	final MainTextActivity activity;

	LoadTextInfoThread(MainTextActivity activity) {
		this.activity = activity;

	}

	public void run() {

		Log.i("moa", "moa----------------" + activity.recordId);
		RequestObject request = new RequestObject("http://tempuri.org/",
				"Move_GetDate");
		request.addProperty("Code", "0202");
		request.addProperty("Info", "{\"root\":[{\"wjfl\":\"14\",\"jlnm\":\""
				+ activity.recordId + "\"}]}");
		request.addProperty("SNum", "YOUR_SNUM");
		request.addProperty("yhnm",LoginServices.getNbbmCode());
		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		envelope.setOutgoingObject(request);
		envelope.outgoingBody = request;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		HttpXmlTransport httptransport = new HttpXmlTransport(
				"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
		try {
			httptransport
					.call("http://tempuri.org/Move_GetDate", envelope);
			String result = String.valueOf(envelope.getResponse());
			if ((envelope.getResponse() != null)
					& !("anyType{}".equalsIgnoreCase(result))) {

				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				if (jsonArray.length() > 0) {

					JSONObject root = jsonArray.getJSONObject(0);
					// Only the first row counts, and a row without NBBM is treated like no row at
					// all. getString throws if NBBM is present but WJBT is not.
					if (root.has("NBBM")) {
						activity.docCode = root.getString("NBBM");
						activity.fileName = root.getString("WJBT");
					} else {
						activity.docCode = "";
						activity.resetDocInfo();
					}

				} else {
					activity.docCode = "";
					activity.resetDocInfo();
				}

			}

			else {
				activity.docCode = "";
				activity.resetDocInfo();
			}

		} catch (Exception e) {
			// An exception skips the reset, so docCode and fileName keep the values they held
			// before this call.
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();

		} finally {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
