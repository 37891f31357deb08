/*
 * Runs a SOAP call off the UI thread to fetch the total mail count for the user in activity.opId,
 * then reports back through activity.handler. A null reply or the empty marker anyType{} sends
 * message 98. A numeric reply is stored in loadedCount and sends message 1, and any exception
 * sends 99. SendResultHandler turns message 1 into lastPage and starts the page load.
 */
package belviRel.workflow;

import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 从服务器上获取邮件总数
 */
class GetCountThread extends Thread {
	final Email_SendActivity activity;
	GetCountThread(Email_SendActivity sendActivity){
		super();
		activity = sendActivity;
	}
	
	@Override
	public void run() {
		try {
			String SOAP_ACTION = "http://tempuri.org/Move_GetDate";
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
			request.addProperty("Code", "2101");
			request.addProperty("Info", "{\"root\":[{\"strWhere\":\""+"\",\"emtype\":\"issend\",\"ifread\":\"all\" }"+"]}");
			request.addProperty("SNum", "YOUR_SERVICE_KEY");
			request.addProperty("yhnm", activity.opId);
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport transport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			transport.call(SOAP_ACTION, envelope);
			String jsContent = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			if (jsContent==null||"anyType{}".equalsIgnoreCase(jsContent)){					
				//提示用户没有数据
				activity.handler.sendEmptyMessage(98);
			} else {
				// Integer.parseInt throws on a non-numeric reply, so that reply lands in the catch
				// block and sends 99 instead of 1.
				activity.loadedCount = Integer.parseInt(jsContent);//根据传过来的总数设置总条数				
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			//提示用户出现异常，请稍候再试
			activity.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
