package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class MsgFrameDateThread extends Thread {
	final MsgFrameActivity activity;

	MsgFrameDateThread(MsgFrameActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_GetDate";
			org.b.a.h rpc = new org.b.a.h(
					"http://tempuri.org/", METHOD_NAME);
			rpc.b("Code", "0111");
			rpc.b(
					"Info",
					"{\"root\":[{\"jlnm\":"
							+ JSONObject.quote(String.valueOf(activity.docNumber)) + "}]}");
			rpc.b("SNum", "YOUR_SERVICE_SNUM");
			rpc.b("yhnm", LoginServices.getNbbmCode());
			// SOAP 1.1 envelope for the .NET web service
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a ht = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.a(
					"http://tempuri.org/" + METHOD_NAME, envelope);
			String result = String.valueOf(envelope.a());
			Log.i("按扭","按扭-----------:"+result);
			boolean noError = envelope.a() != null
					&& !"anyType{}".equalsIgnoreCase(result);

			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					if (subObject.has("ANYC")) {
						activity.extraInfo= subObject
								.getString("ANYC");
					} else {
						activity.extraInfo="0000";
					}
				} else {
					activity.extraInfo="0000";
				}
				activity.handler.sendEmptyMessage(0);
			}

		} catch (Exception exception) {
        }
	}
}
