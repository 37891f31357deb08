package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

// 发送邮件的线程
class SendMailThread extends Thread{
	
	final Emal_Transmit transmit;
	
	SendMailThread(Emal_Transmit transmit){
		super();
		this.transmit = transmit;
	}

	public void run() {
		Looper.prepare();
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_Mail");
			request.b("Code", "0105");
			JSONObject mailItem = new JSONObject();
			mailItem.put("JSNM", String.valueOf(StringConstants.secondValue));
			mailItem.put("JSYH", String.valueOf(StringConstants.thirdValue));
			mailItem.put("YJNM", String.valueOf(transmit.token));
			mailItem.put("YJBT", String.valueOf(transmit.title));
			mailItem.put("YJNR", String.valueOf(transmit.content));
			JSONArray mailRoot = new JSONArray();
			mailRoot.put(mailItem);
			JSONObject mailInfo = new JSONObject();
			mailInfo.put("root", mailRoot);
			request.b("Info", mailInfo.toString());
			request.b("SNum",
					"SNUM_PLACEHOLDER");
			request.b("yhnm", LoginServices.getNbbmCode());
			System.out.println(request);
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request; 
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			org.b.b.a androidHttpTransport = new org.b.b.a(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			androidHttpTransport.a(
					"http://tempuri.org/Move_Mail", envelope);
			Object result = envelope.a(); 
			String str = String.valueOf(result);
			Log.i("email", "---------" + request);
			Log.i("email", "---------" + str);
			if (str == null || str.equals("anyType{}")) {
				transmit.handler.sendEmptyMessage(2);
				return;
			} 
			JSONObject jsonobj = new JSONObject(str);
			JSONArray jsonarr = jsonobj.getJSONArray("root");
			if (jsonarr.length() > 0) {
				JSONObject obj = (JSONObject) jsonarr.getJSONObject(0);
				if (obj.has("Result")
						&& obj.getString("Result").equals("1")) {
					transmit.handler.sendEmptyMessage(1);
				} else {
					transmit.handler.sendEmptyMessage(2);
				}
			} else {
				transmit.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
