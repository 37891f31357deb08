package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

// 附件信息的获取线程  
class AttachmentInfoThread extends Thread{
	
	final Emal_Transmit transmit;
	
	AttachmentInfoThread(Emal_Transmit transmit){
		super();
		this.transmit = transmit;
	}
	
	public void run() {
		Looper.prepare();
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_Mail");
			request.b("Code", "0104");
			JSONObject infoItem = new JSONObject();
			infoItem.put("NBBM", String.valueOf(transmit.messageId));
			infoItem.put("YJNM", String.valueOf(transmit.token));
			JSONArray infoRoot = new JSONArray();
			infoRoot.put(infoItem);
			JSONObject info = new JSONObject();
			info.put("root", infoRoot);
			request.b("Info", info.toString());
			request.b("SNum", "SNUM_PLACEHOLDER");
			request.b("yhnm", LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request; 
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a androidHttpTransport = new org.b.b.a(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			androidHttpTransport
					.a("http://tempuri.org/Move_Mail",
							envelope);
			Object result = envelope.a();
			String str = String.valueOf(result);
			Log.i("moa", "moa:------增加附件---------" + request);
			Log.i("moa", "moa:--------增加结果------" + str);
			boolean hasResult = false;
			if (str != null) {
				hasResult = true;
			}
			if ("anyType{}".equalsIgnoreCase(str)) {
				hasResult = false;
			}
			if (hasResult) {
				JSONObject jsonobj = new JSONObject(str);
				JSONArray jsonarr = jsonobj.getJSONArray("root");
				if (jsonarr.length() > 0) {
					JSONObject obj = (JSONObject) jsonarr
							.getJSONObject(0);
					transmit.replyExtras = new String[] {
							obj.getString("NBBM").toString(),
							obj.getString("FJMC").toString() };
				} 
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
