/*
 * Fetches one record's detail for a ZTHY_InfoActivity on a background thread and returns it
 * through the activity's handler. run sends a Move_GetDate SOAP request with Code 0201, whose Info
 * JSON names the activity's bmmc table and nbbm record. It parses the first returned text as JSON.
 * If there is a first row, it stores eleven column values in activity.rowData and posts
 * refreshRunnable; on any other outcome, an exception included, it posts delayedRunnable.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class LoadDetailThreadTwo extends Thread {
	final ZTHY_InfoActivity activity;

	LoadDetailThreadTwo(ZTHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
			request.addProperty("Code", "0201");
			// JSONObject.quote adds the quotes and escapes each value, and String.valueOf turns a
			// null field into the text null; bmmc ZHBG_HTSP_JBXX with nbbm HTSP0001 gives
			// {"root":[{"TableName":"ZHBG_HTSP_JBXX","jlnm":"HTSP0001"}]}.
			request.addProperty("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(String.valueOf(activity.bmmc)) + ",\"jlnm\":" + JSONObject.quote(String.valueOf(activity.nbbm)) + "}]}");
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", envelope);
			String result = String.valueOf(envelope.getResponse());
			// A null response or anyType{} skips parsing and falls through to delayedRunnable.
			// SerializationEnvelope stores anyType{} for an empty element.
			if (envelope.getResponse() != null && !"anyType{}".equalsIgnoreCase(result)) {
				JSONArray root = new JSONObject(result).getJSONArray("root");
				if (root.length() > 0) {
					JSONObject row = root.getJSONObject(0);
					String[] fields = new String[11];
					// getString throws if a column is missing, and the catch then leads to the
					// delayedRunnable post.
					fields[0] = row.getString("NBBM");
					fields[1] = row.getString("YGBM");
					fields[2] = row.getString("YGRM");
					fields[3] = row.getString("LXRM");
					fields[4] = row.getString("LXDH");
					fields[5] = row.getString("WJBT");
					fields[6] = row.getString("SHYJ");
					fields[7] = row.getString("HQYJ");
					fields[8] = row.getString("LDHQ");
					fields[9] = row.getString("HGYJ");
					fields[10] = row.getString("BZXX");
					// rowData is assigned before the post so the runnable on the handler's thread
					// reads the new array. The return skips the failure post below.
					activity.rowData = fields;
					activity.handler.post(activity.refreshRunnable);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(activity.delayedRunnable);
	}
}
