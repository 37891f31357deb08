package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class MsgInfoDetailThread extends Thread {
	final MsgInfoActivity activity;

	MsgInfoDetailThread(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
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
							+ JSONObject.quote(String.valueOf(this.activity.deptName)) + ",\"jlnm\":"
							+ JSONObject.quote(String.valueOf(this.activity.docNumber)) + "}]}");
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
			Log.i("moa","moa:---------------"+result);
			boolean noError = result != null
					&& !"anyType{}".equalsIgnoreCase(result);
			if (noError) {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray feedsNode = jsonObject.getJSONArray("root");
				String[] allParaData = null;
				if (feedsNode.length() > 0) {
					JSONObject subObject = feedsNode.getJSONObject(0);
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
					activity.uiHandler.post(activity.refreshTask);
				}
			}
		} catch (Exception exception) {
			System.out.println(exception);
			exception.printStackTrace();
		}
	}
}
