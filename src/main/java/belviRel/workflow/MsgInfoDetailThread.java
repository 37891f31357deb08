/*
 * Worker thread that fetches one document's detail row with Move_GetDate code 0201, keyed on
 * deptName as TableName and docNumber as jlnm. On a usable reply it copies 17 named fields of the
 * first root row, in fixed order, into activity.detailFields. It then posts runnableDateUpdate to
 * handlerDateUpdate. On a null or "anyType{}" reply, an empty root array, a missing field or any
 * exception, it posts updateDate instead. Exactly one of the two runnables is posted on each run.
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

class MsgInfoDetailThread extends Thread {
	final MsgInfoActivity activity;

	MsgInfoDetailThread(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void run() {
		// Gives this worker thread a Looper, which some Android APIs require on the calling
		// thread; loop() is never started here.
		Looper.prepare();
		try {
			String METHOD_NAME = "Move_GetDate";
			RequestObject rpc = new RequestObject(
					"http://tempuri.org/", METHOD_NAME);
			rpc.addProperty("Code", "0201");
			rpc.addProperty(
					"Info",
					"{\"root\":[{\"TableName\":"
							+ JSONObject.quote(String.valueOf(this.activity.deptName)) + ",\"jlnm\":"
							+ JSONObject.quote(String.valueOf(this.activity.docNumber)) + "}]}");
			rpc.addProperty("SNum", "YOUR_SERVICE_SNUM");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call(
					"http://tempuri.org/" + METHOD_NAME, envelope);
			// Keeps a null reply as null rather than the text "null", so the check below rejects
			// it.
			String result = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			Log.i("moa","moa:---------------"+result);
			boolean noError = result != null
					&& !"anyType{}".equalsIgnoreCase(result);
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				String[] allParaData = null;
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					// getString throws JSONException when any of these keys is missing, so one
					// absent field sends the whole run to the updateDate path. Readers of
					// detailFields depend on these index positions, so reordering lines changes
					// which field appears where.
					allParaData = new String[17];
					allParaData[0] = subObject.getString("NBBM").toString();
					allParaData[1] = subObject.getString("FWZ").toString();
					allParaData[2] = subObject.getString("FWN").toString();
					allParaData[3] = subObject.getString("FWH").toString();
					allParaData[4] = subObject.getString("WJBT").toString();
					allParaData[5] = subObject.getString("YGBM").toString();
					allParaData[6] = subObject.getString("YGSJ").toString();
					allParaData[7] = subObject.getString("YGRM").toString();
					allParaData[8] = subObject.getString("LXDH").toString();
					allParaData[9] = subObject.getString("SHYJ").toString();
					allParaData[10] = subObject.getString("HQYJ").toString();
					allParaData[11] = subObject.getString("HGYJ").toString();
					allParaData[12] = subObject.getString("LDHQ").toString();
					allParaData[13] = subObject.getString("LDQF").toString();
					allParaData[14] = subObject.getString("BZXX").toString();
                    allParaData[15] = subObject.getString("HGSH").toString();
					allParaData[16] = subObject.getString("WDBJ").toString();
					activity.detailFields=allParaData;
					activity.handlerDateUpdate.post(activity.runnableDateUpdate);
					// Returning here skips the fallback post below.
					return;
				}
			}
		} catch (Exception exception) {
			System.out.println(exception);
			exception.printStackTrace();
		}
		// Reached on every failure path, including caught exceptions.
		activity.handlerDateUpdate.post(activity.updateDate);
	}
}
