package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class PxzlInfoDetailThread extends Thread {
	final PXZL_InfoActivity activity;

	PxzlInfoDetailThread(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		Looper.prepare();
		try {
			String METHOD_NAME = "Move_GetDate";
			org.b.a.h rpc = new org.b.a.h(
					"http://tempuri.org/", METHOD_NAME);
			rpc.b("Code", "0201");
			rpc.b(
					"Info",
					"{\"root\":[{\"TableName\":"
							+ JSONObject.quote(String.valueOf(this.activity.bmmc)) + ",\"jlnm\":"
							+ JSONObject.quote(String.valueOf(this.activity.nbbm)) + "}]}");
			rpc.b("SNum", "YOUR_SERVICE_SNUM");
			rpc.b("yhnm", LoginServices.getNbbmCode());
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
			boolean noError = result != null
					&& !"anyType{}".equalsIgnoreCase(result);
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				Log.i("moa","moa:---------------"+result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				String[] allParaData = null;
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
					allParaData = new String[5];
					allParaData[0] = subObject.getString("NBBM").toString();
					allParaData[1] = subObject.getString("WJLB").toString();
					allParaData[2] = subObject.getString("WJBT").toString();
		            allParaData[3] = subObject.getString("WJNR").toString();
					allParaData[4] = subObject.getString("BZXX").toString();
					this.activity.infoRows = allParaData;
					this.activity.handler.post(this.activity.mainRunnable);
				}
			}
		} catch (Exception exception) {
			System.out.println(exception);
			exception.printStackTrace();
		}
	}
}
