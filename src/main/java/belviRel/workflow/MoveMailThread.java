/*
 * Sends a mail reply over SOAP on a background thread and reports the outcome to activity.handler,
 * with message 1 for success and 2 for failure. The Info payload is built with JSONObject, so the
 * recipient code, title and content are escaped into a single-entry root array. Success needs a
 * non-null reply other than anyType{} whose first root entry has Result equal to "1". Every other
 * outcome, exceptions included, sends 2, and ReplyHandler turns these messages into a toast and
 * navigation.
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

//邮件回复信息新线程
class MoveMailThread extends Thread {
	final Email_ReplyActivity activity;
	MoveMailThread(Email_ReplyActivity email_replyActivity){
		super();
		activity = email_replyActivity;
	}			
	@Override
	public void run() {
		// Looper.prepare attaches a message queue to this thread, so code that requires a Looper
		// can run here; loop is not started.
		Looper.prepare();
		try {
			String SOAP_ACTION = "http://tempuri.org/Move_Mail";
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_Mail");
			request.addProperty("Code", "0105");
			JSONObject infoItem = new JSONObject();
			// String.valueOf turns a null field into the text "null" instead of throwing.
			infoItem.put("JSNM", String.valueOf(activity.extra));
			infoItem.put("YJBT", String.valueOf(activity.title));
			infoItem.put("YJNR", String.valueOf(activity.content));
			JSONObject info = new JSONObject();
			info.put("root", new JSONArray().put(infoItem));
			request.addProperty("Info", info.toString());
			request.addProperty("SNum", "YOUR_SERVICE_KEY");
			//获取已登录用户代码
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport transport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			transport.call(SOAP_ACTION, envelope);
			String MailReplyReturnValue = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			
			//调试用的信息
			Log.i("email", "---------" + request.getProperty("Info"));		
			Log.i("email", "---------" + MailReplyReturnValue);
			
			if (MailReplyReturnValue == null				
					|| "anyType{}".equals(MailReplyReturnValue)) {// 请求失败
				activity.handler.sendEmptyMessage(2);
			}else {//请求成功				
				JSONObject json = new JSONObject(MailReplyReturnValue);
				JSONArray jsonArray = json.getJSONArray("root");//将json字符串转换成JSON对象
				if (jsonArray.length() > 0) {

					// Only the first root entry is inspected, and any further entries are ignored.
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					if (jsonObject.has("Result")) {
						String str = jsonObject.getString("Result");
						if (str.equals("1")) {// 回复成功
							activity.handler.sendEmptyMessage(1);
						} else {
							activity.handler.sendEmptyMessage(2);// 回复失败
						}
					} else {
						activity.handler.sendEmptyMessage(2);
					}
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
