/*
 * Sends a login request to a SOAP web service and, on success, keeps the returned internal code
 * and user name in static fields that other code reads through the getters. login builds a request
 * whose Info property is a JSON string with the account and the encoded password, sends it in a
 * .NET-style SOAP 1.1 envelope, and parses the response text as JSON with a "root" array. Both
 * getters fall back to a fixed default string when the stored value is null or empty, so they
 * never return null or an empty string.
 */
package belviRel.services;

import android.app.Activity;
import android.util.Log;

import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;
import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.util.PasswordEncoder;

/***
 * 提交登录信息的服务
 * **/
public class LoginServices extends Activity {
	private static String nbbmCode = "";
	private static String userName = "";
	
	/**
	 * Before any successful login, or after setNbbmCode(null) or setNbbmCode(""), this returns the
	 * fixed default.
	 */
	public static String getNbbmCode() {
		
		return nbbmCode!=null && !nbbmCode.isEmpty()?nbbmCode:"00000-000-0000-0000-000";
	}
	public static void setNbbmCode(String nbbmCode) {
		LoginServices.nbbmCode = nbbmCode;
	}
	public static String getUserName() {
		
		return userName!=null && !userName.isEmpty()?userName:"00000-000-0000-0000-000";
	}
	public static void setUserName(String userName) {
		LoginServices.userName = userName;
	}
	/**
	 * Returns true only when the response parses and its first "root" entry has NBBM; validateCode
	 * is not read. Network, SOAP and JSON errors are caught and give false, and the static fields
	 * change only when NBBM is present.
	 */
	public static boolean login(String usercode,String pwdCode,String validateCode){
		boolean loginState=false;
		//构造请求
		RequestObject request=new RequestObject("http://tempuri.org/","Move_GetDate");
		request.addProperty("Code", "0001");
		// The account and the encoded password are placed into the JSON text by string
		// concatenation, with dlfl fixed to 01.
		request.addProperty("Info", "{\"root\":[{\"dlfl\":\"01\",\"dlzh\":\""+usercode+"\",\"dlmm\":\""+PasswordEncoder.encode(pwdCode)+"\"}]}");
		request.addProperty("SNum", "YOUR_SERVICE_SNUM");
		request.addProperty("yhnm", "");
		
		Log.i("moa","-----------submitone");
	    SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
	    envelope.dotNet=true;
	    envelope.setOutgoingObject(request);
	    HttpXmlTransport trans = new HttpXmlTransport("http://server.example/WebServer/Service/DBHelperOra.asmx");
	    String loginResult;
	    try {
			trans.call("http://tempuri.org/Move_GetDate", envelope);
			Object result1 = envelope.getResponse();
			loginResult = result1 == null ? null : String.valueOf(result1);
			
			// A null response or the literal text "anyType{}" counts as a failed login and is not
			// parsed.
			if(loginResult!=null && !"anyType{}".equals(loginResult)){
			
				JSONObject json = new JSONObject(loginResult);
				JSONArray jsonArray = json.getJSONArray("root");
				String nbbm = "";
				if(jsonArray.length()>0){
					JSONObject obj=jsonArray.getJSONObject(0);
					if(obj.has("NBBM")){
						nbbm = obj.getString("NBBM");
						// The code is stored before YHXM is read, so if YHXM is missing, getString
						// throws after the code is already saved and login still returns false.
						LoginServices.setNbbmCode(nbbm);
						LoginServices.setUserName(obj.getString("YHXM"));
						loginState=true;
					}
				}
			}
	    } catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.toString());
		}
		
		return loginState;
	}
}
