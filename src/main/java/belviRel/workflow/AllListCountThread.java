/*
 * Runs on a worker thread to ask the Move_GetDate SOAP operation for a row count and hand it to
 * AllList_ManageActivity. It reads the activity's tableName and dbType and writes totalCount back
 * into the activity. It then signals the activity's handler. It sends message 1 once totalCount is
 * set, 98 when the reply carries no usable count, and 99 when any step throws. totalCount is
 * always assigned before message 1 is queued.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class AllListCountThread extends Thread {
	final AllList_ManageActivity activity;

	AllListCountThread(AllList_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			/**
			 * 构造SoapObject
			 */
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
			// The value "all", in any case, selects code 0101 and filters by dbType. Any other
			// tableName selects code 0501 and filters by that table name.
			if ("all".equalsIgnoreCase(activity.tableName)){
				request.addProperty("Code", "0101");
				request.addProperty("Info", "{\"root\":[{\"dbfl\":\""+ activity.dbType +"\"}]}");
			}else {
				request.addProperty("Code", "0501");
				request.addProperty("Info", "{\"root\":[{\"TableName\":\""+ activity.tableName +"\"}]}");
			}
			request.addProperty("SNum", "YOUR_SNUM");
			request.addProperty("yhnm", LoginServices.getNbbmCode());

			SerializationEnvelope envelope = new SerializationEnvelope(
					Envelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport httpTransportSE = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httpTransportSE.call("http://tempuri.org/Move_GetDate",
					envelope);

			Object tempObject = envelope.getResponse();
			Log.i("ew", "ew------------" + tempObject);
			// A null reply stays null here instead of becoming the text "null", so the check below
			// can reject it.
			String result = tempObject == null ? null : String.valueOf(tempObject);
			// A missing reply and the literal anyType{} reply both count as no data and lead to
			// message 98.
			if(result != null && !"anyType{}".equalsIgnoreCase(result)){
				final JSONObject RootLevelJSONObject = new JSONObject(result);
				JSONArray RootLevelJSONArray = RootLevelJSONObject.getJSONArray("root");
				if (RootLevelJSONArray.length() > 0) {
					JSONObject jo = RootLevelJSONArray.getJSONObject(0);
					// Only the first row is read, and the count may come under ROWCOUNT or
					// COUNT(*), checked in that order. Example: {"root":[{"COUNT(*)":"42"}]} sets
					// totalCount to 42 and sends 1. A non-numeric value makes parseInt throw,
					// which ends in the catch with message 99.
					if(jo.has("ROWCOUNT")){
						activity.totalCount = Integer.parseInt(jo.getString("ROWCOUNT"));
						activity.handler.sendEmptyMessage(1);
					} else if(jo.has("COUNT(*)")){
						activity.totalCount = Integer.parseInt(jo.getString("COUNT(*)"));
						activity.handler.sendEmptyMessage(1);
					} else {
						activity.handler.sendEmptyMessage(98);
					}
				}else {
					activity.handler.sendEmptyMessage(98);
				}
			}else {
				activity.handler.sendEmptyMessage(98);
			}

		} catch (Exception e) {
			activity.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}

	}
}
