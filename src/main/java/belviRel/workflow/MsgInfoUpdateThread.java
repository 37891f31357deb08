package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class MsgInfoUpdateThread extends Thread {
	final MsgInfoActivity activity;

	MsgInfoUpdateThread(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void run() {
		try {
			String METHOD_NAME = "Move_Update";
			org.b.a.h rpc = new org.b.a.h(
					"http://tempuri.org/", METHOD_NAME);
			rpc.b("Code", "0105");
			rpc.b("Info", "{\"root\":[{\"TableName\":" + JSONObject.quote(String.valueOf(activity.deptName)) + ",\"jlnm\":" + JSONObject.quote(String.valueOf(activity.docNumber)) + "}]}");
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
		    Log.i("moa", "moa----------------进入了更新状态线程" + result);
			boolean noError = (envelope.a() != null)
					&& (!"anyType{}".equalsIgnoreCase(result));
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					subObject.has("Result");
				}
				activity.dataHandler.sendEmptyMessage(2);
			}
		} catch (Exception exception) {
          activity.dataHandler.sendEmptyMessage(2);
		}
	}
}
