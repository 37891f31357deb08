/*
 * Loads the logged-in user's group record over SOAP on a background thread, then hands control to
 * activity.loadSubPersonList whether the call succeeds, returns nothing or throws. The user code
 * comes from LoginServices.getNbbmCode. Each entry of the reply's root array overwrites
 * activity.departmentIds, so only the last entry's three values survive. When an exception occurs,
 * refreshFlag is set to "0" before loadSubPersonList runs.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class LoadSubmitInfoThread extends Thread {
	final Email_Submit_Activity activity;
	LoadSubmitInfoThread(Email_Submit_Activity email_SubmitActivity){
		super();
		activity = email_SubmitActivity;
	}
	
	public void run() {
		try {
			String SOAP_ACTION = "http://tempuri.org/Move_GetDate";
			RequestObject request = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			request.addProperty("Code", "0125");
			request.addProperty("Info", "{\"root\":[{\"fzfl\":\"私有个人\",\"yhzh\":\"\"}]}");
			request.addProperty("SNum", "YOUR_SERVICE_KEY");
			//获取已登录用户代码
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport transport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			transport.call(SOAP_ACTION, envelope);
			//请求返回的字符串
			String jsContent = String.valueOf(envelope.getResponse());
			Log.i("moa","moa---------------" +  request.getProperty("Info"));
			Log.i("moa","moa---------------" +  jsContent);
			// When there was no response, jsContent is the text "null", so t1 is what rules that
			// case out. Both flags are combined with the non-short-circuit &.
			boolean t1 = (envelope.getResponse()!= null);
			boolean t2 = (!"anyType{}".equalsIgnoreCase(jsContent));
			if (t1 & t2) {
				String jstr = jsContent;
				JSONObject json = new JSONObject(jstr);
				JSONArray jsonArray = json.getJSONArray("root");
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// getString throws if any of the three keys is absent, which sends the
						// thread down the catch path.
						activity.departmentIds = new String[] {jsonObject.getString("FZNM").toString().trim(),
								jsonObject.getString("FZMC").toString().trim(),
								jsonObject.getString("FJNM").toString().trim()};			//分组名称代码，分组名称，分组名称父节点代码
					}
				}				
			}
			activity.loadSubPersonList();

		} catch (Exception e) {
			activity.refreshFlag = "0";
			System.out.println("moa"+"---------失败！");
			System.out.println("moa"+"--------------" + e);
			e.printStackTrace();
			activity.loadSubPersonList();
		}
	}
}
