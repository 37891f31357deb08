/*
 * On a worker thread, sends one Move_Mail request with code 0104 whose Info JSON holds a single
 * root entry built from transmit.messageId and transmit.token. It then stores the NBBM and FJMC
 * strings of the reply's first root entry in transmit.replyExtras. The thread sends no handler
 * message on any path. Whatever reads replyExtras afterwards sees either the new pair or the
 * previous value. Any exception is only printed.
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

// 附件信息的获取线程  
class AttachmentInfoThread extends Thread{
	
	final Emal_Transmit transmit;
	
	AttachmentInfoThread(Emal_Transmit transmit){
		super();
		this.transmit = transmit;
	}
	
	public void run() {
		// Attaches a Looper to this worker thread; loop() is never called, so no messages are
		// dispatched on it.
		Looper.prepare();
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_Mail");
			request.addProperty("Code", "0104");
			JSONObject infoItem = new JSONObject();
			infoItem.put("NBBM", String.valueOf(transmit.messageId));
			infoItem.put("YJNM", String.valueOf(transmit.token));
			JSONArray infoRoot = new JSONArray();
			infoRoot.put(infoItem);
			JSONObject info = new JSONObject();
			info.put("root", infoRoot);
			request.addProperty("Info", info.toString());
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport androidHttpTransport = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			androidHttpTransport
					.call("http://tempuri.org/Move_Mail",
							envelope);
			Object result = envelope.getResponse();
			// A null response stays null instead of becoming the text "null", so the null check
			// below can work.
			String str = result == null ? null : String.valueOf(result);
			Log.i("moa", "moa:------增加附件---------" + request);
			Log.i("moa", "moa:--------增加结果------" + str);
			boolean hasResult = false;
			if (str != null) {
				hasResult = true;
			}
			// This reply text, in any letter case, is treated the same as no reply.
			if ("anyType{}".equalsIgnoreCase(str)) {
				hasResult = false;
			}
			if (hasResult) {
				JSONObject jsonobj = new JSONObject(str);
				JSONArray jsonarr = jsonobj.getJSONArray("root");
				// Only the first root entry is used, and an empty array leaves replyExtras
				// untouched.
				if (jsonarr.length() > 0) {
					JSONObject obj = jsonarr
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
