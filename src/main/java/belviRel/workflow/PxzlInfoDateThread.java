package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class PxzlInfoDateThread extends Thread {
	final PXZL_InfoActivity activity;

	PxzlInfoDateThread(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_GetDate";
			org.b.a.h rpc = new org.b.a.h(
					"http://tempuri.org/", METHOD_NAME);
			rpc.b("Code", "0111");
			rpc.b("Info", "{\"root\":[{\"jlnm\":" + JSONObject.quote(String.valueOf(this.activity.nbbm)) + "}]}");
			rpc.b("SNum", "YOUR_SERVICE_SNUM");
			rpc.b("yhnm", LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a ht = new org.b.b.a("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/" + METHOD_NAME, envelope);
			String result = String.valueOf(envelope.a());
			boolean noError = (envelope.a() != null)
					&& (!"anyType{}".equalsIgnoreCase(result));
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					if (subObject.has("ANYC")) {
						this.activity.layoutState = "0000";
					} else {
						this.activity.layoutState = "0000";
					}
				} else {
					this.activity.layoutState="0000";
				}
				activity.replyHandler.sendEmptyMessage(0);
			}
		} catch (Exception exception) {
          activity.replyHandler.sendEmptyMessage(0);
		}
	}
}
