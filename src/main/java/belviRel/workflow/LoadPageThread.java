/*
 * Fetches one page of mails over SOAP on a background thread and hands the parsed rows to
 * activity.handler. The page window is computed from currentPage in steps of 20. Each entry of the
 * reply's T1 array becomes a five-string row of ID, title, time, sender code and read flag.
 * Message 0 carries the list of rows to SendResultHandler, which appends it to activity.mails. A
 * missing or empty reply sends 98, and any exception, including a JSON parse error, sends 99.
 */
package belviRel.workflow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class LoadPageThread extends Thread {
	final Email_SendActivity activity;
	LoadPageThread(Email_SendActivity email_InActivity) {
		super();
		activity = email_InActivity;
	}
	
	@Override
	public void run() {
		try {
			String SOAP_ACTION = "http://tempuri.org/Move_GetDate";
			RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
			request.addProperty("Code", "2102");
			// startIndex is (currentPage-1)*20 and endIndex is the fixed value 20, so page 3 asks
			// for startIndex 40 with endIndex 20.
			request.addProperty("Info", "{\"root\":[{\"strWhere\":\""+"\",\"emtype\":\""+""+"\",\"ifread\":\"all\",\"startIndex\":\"" + (activity.currentPage-1)*20 + "\",\"endIndex\":\"" + 20 + "\"}"+"]}");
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
			String jsContent = String.valueOf(envelope.getResponse());
			// String.valueOf turns a null response into the text "null", so null is tested on the
			// response itself rather than through jsContent.
			boolean r1=((envelope.getResponse()!= null) ); //判断服务器是否有响应
			boolean r2 = (!"anyType{}".equalsIgnoreCase(jsContent));
			if (r1&r2){//有数据
				String jstr = jsContent;
				JSONObject json = new JSONObject(jstr);
				JSONArray jsonArray = json.getJSONArray("T1");
				// Rows are gathered here and added to the shown list by the handler, on the UI thread.
				ArrayList<String[]> rows = new ArrayList<String[]>();
				if (jsonArray.length() > 0){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						//ID,标题,时间,发件人代码,是否已读
						String str[]={jsonObject.getString("ID").toString(),jsonObject.getString("emtitle").toString(),jsonObject.getString("emtime").toString(),jsonObject.getString("fromuser").toString(),jsonObject.getString("ifread").toString()};
						rows.add(str);
					}
					//将数据添加到邮件列表中
					activity.handler.obtainMessage(0, rows).sendToTarget();
				}else{//有返回，没数据
					//提示用户没有数据
					activity.handler.sendEmptyMessage(98);
				}
			} else {
				//提示用户没有数据
				activity.handler.sendEmptyMessage(98);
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
