/*
 * On a worker thread, loads user rows through Move_GetDate code 0127 for the personList entry at
 * selectedIndex. Each row is appended to removedList as {YHNM, YHXM, ZHBM}. Every path, including
 * an empty reply and any exception, ends by sending message 1 to activity.handler exactly once.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

// 用户数据获取线程  
class UserFetchThread extends Thread{
	
	final Email_Submit_Activity activity;
	
	UserFetchThread(Email_Submit_Activity activity){
		super();
		this.activity = activity;
	}
	
	public void run(){
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate");
			request.addProperty("Code", "0127");
			JSONObject infoItem = new JSONObject();
			infoItem.put("fznm",
					String.valueOf(activity.personList.get(activity.selectedIndex)[0]));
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
			androidHttpTransport.call("http://tempuri.org/Move_GetDate",
					envelope);
			Object result = envelope.getResponse();
			// A null response becomes the text "null", so hasResult is decided from the envelope
			// rather than from str.
			String str = String.valueOf(result);
			Log.i("moa", "moa-------------" + str);
			
			boolean hasResult = false;
			if (envelope.getResponse() != null) {
				hasResult = true;
			}
			if ("anyType{}".equalsIgnoreCase(str)) {
				hasResult = false;
			}
			if (hasResult) {
					JSONObject jsonobj = new JSONObject(str);
					JSONArray jsonarr = jsonobj.getJSONArray("root");
					if (jsonarr.length() > 0) {
						for (int i = 0; i < jsonarr.length(); i++) {
							JSONObject obj = jsonarr
									.getJSONObject(i);
							// departmentNames is replaced on each row, leaving the last row's
							// array when the loop ends.
							activity.departmentNames = new String[] { obj.getString("YHNM").toString().trim(),
									obj.getString("YHXM").toString().trim(),
									obj.getString("ZHBM").toString().trim() };
							// Rows are appended to whatever removedList already holds, and this
							// thread never clears it.
							activity.removedList.add(activity.departmentNames);
						}
						activity.handler.sendEmptyMessage(1);
						// Returning here keeps message 1 from being sent a second time below.
						return;
					}
					System.out.println("moa---------失败！");
			} 
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	}
}
