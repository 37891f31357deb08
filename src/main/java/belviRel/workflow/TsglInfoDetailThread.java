/*
 * On a worker thread, requests one complaint record with a Move_GetDate call, keyed by deptName
 * and internalCode, and copies 23 fields of the reply into activity.details in a fixed order. If
 * that succeeds it posts refreshTask and returns early. On every other path (null or anyType{}
 * response, empty root array, missing key, network or JSON failure) it falls through and posts
 * loadTask instead. Either way, exactly one task runs on the activity's handler thread.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class TsglInfoDetailThread extends Thread {
	final TSGL_InfoActivity activity;

	TsglInfoDetailThread(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Looper.prepare gives this worker thread its own message queue; it may be called only
		// once per thread, which holds because a Thread object starts only once.
		Looper.prepare();
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate");
			request.addProperty("Code", "0201"); 
			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
			request.addProperty("Info", info);
			request.addProperty("SNum",  "SNUM_PLACEHOLDER"); 
			request.addProperty("yhnm",  LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request); 
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport androidHttp = new HttpXmlTransport(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.call(
					"http://tempuri.org/Move_GetDate", envelope);
			Object result = envelope.getResponse();
			// Unlike the sibling threads, a null response stays null here, and resultOK1 rules it
			// out.
			String resultStr = result == null ? null : String.valueOf(result);

			boolean resultOK1 = (resultStr != null);
			// equalsIgnoreCase(null) returns false, so for a null response resultOK2 is true and
			// only resultOK1 blocks the parse.
			boolean resultOK2 = (!"anyType{}".equalsIgnoreCase(resultStr));
			if (resultOK1 & resultOK2) {// 如果查询到数据

				JSONObject jsonObject = new JSONObject(resultStr);
				JSONArray array = jsonObject.getJSONArray("root");
				if (array.length() > 0) {
					JSONObject individualObject = array.getJSONObject(0);
					// NBBM,BRKM,BRFL,BRRM,BRDH,TRXM,TRDH,TRGX,HZXM,HZNL,HZDH,HZBH,HZCH,
					// TSBH,TSRQ,TSCF,TSCB,TSJR,WJBT,TSZY,CYYJ,GJYJ,BZXX
					activity.details = new String[] {
							individualObject.getString("NBBM").toString(),
							individualObject.getString("BRKM").toString(),
							individualObject.getString("BRFL").toString(),
							individualObject.getString("BRRM").toString(),
							individualObject.getString("BRDH").toString(),
							individualObject.getString("TRXM").toString(),
							individualObject.getString("TRDH").toString(),
							individualObject.getString("TRGX").toString(),
							individualObject.getString("HZXM").toString(),
							individualObject.getString("HZNL").toString(),
							individualObject.getString("HZDH").toString(),
							individualObject.getString("HZBH").toString(),
							individualObject.getString("HZCH").toString(),

							individualObject.getString("TSBH").toString(),
							individualObject.getString("TSRQ").toString(),
							individualObject.getString("TSCF").toString(),

							individualObject.getString("TSCB").toString(),
							individualObject.getString("TSJR").toString(),
							individualObject.getString("WJBT").toString(),
							individualObject.getString("TSZY").toString(),
							individualObject.getString("CYYJ").toString(),
							individualObject.getString("GJYJ").toString(),
							individualObject.getString("BZXX").toString() };
					// The return skips the loadTask post below, so a successful parse never
					// triggers both tasks.
					activity.handler.post(activity.refreshTask);
					return;
				}
			}

		} catch (Exception ex) {
			System.out.println(ex);
			ex.printStackTrace();
		}
		// Reached on every path that did not return above, including the catch block.
		activity.handler.post(activity.loadTask);
	}

}
