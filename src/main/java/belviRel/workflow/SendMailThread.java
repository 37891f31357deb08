/*
 * On a worker thread, sends the mail as one Move_Mail request with code 0105. Its Info JSON holds
 * one root entry built from StringConstants.secondValue and thirdValue, transmit.token, title and
 * content. The outcome goes back through transmit.handler. Message 1 is sent when the reply's
 * first root entry has Result "1". Message 2 is sent on every other outcome, including a null or
 * empty reply and any exception. SendClickListener2 sets title and content just before it calls
 * startTransmit.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

// 发送邮件的线程
class SendMailThread extends Thread{
	
	final Emal_Transmit transmit;
	
	SendMailThread(Emal_Transmit transmit){
		super();
		this.transmit = transmit;
	}

	public void run() {
		// Gives this worker thread a Looper; loop() is never called here.
		Looper.prepare();
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_Mail");
			request.addProperty("Code", "0105");
			JSONObject mailItem = new JSONObject();
			// String.valueOf writes a null value as the text "null" instead of throwing.
			mailItem.put("JSNM", String.valueOf(StringConstants.secondValue));
			mailItem.put("JSYH", String.valueOf(StringConstants.thirdValue));
			mailItem.put("YJNM", String.valueOf(transmit.token));
			mailItem.put("YJBT", String.valueOf(transmit.title));
			mailItem.put("YJNR", String.valueOf(transmit.content));
			JSONArray mailRoot = new JSONArray();
			mailRoot.put(mailItem);
			JSONObject mailInfo = new JSONObject();
			mailInfo.put("root", mailRoot);
			request.addProperty("Info", mailInfo.toString());
			request.addProperty("SNum",
					"SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			System.out.println(request);
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport androidHttpTransport = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			androidHttpTransport.call(
					"http://tempuri.org/Move_Mail", envelope);
			Object result = envelope.getResponse(); 
			String str = result == null ? null : String.valueOf(result);
			Log.i("email", "---------" + request);
			Log.i("email", "---------" + str);
			// Returns early, so an empty reply never reaches the JSON parser and still reports
			// failure.
			if (str == null || str.equals("anyType{}")) {
				transmit.handler.sendEmptyMessage(2);
				return;
			} 
			JSONObject jsonobj = new JSONObject(str);
			JSONArray jsonarr = jsonobj.getJSONArray("root");
			if (jsonarr.length() > 0) {
				JSONObject obj = jsonarr.getJSONObject(0);
				// has is checked first because getString throws when the key is missing.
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
			transmit.handler.sendEmptyMessage(2);
		}
	}
}
