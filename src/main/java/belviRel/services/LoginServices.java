package belviRel.services;

import android.app.Activity;
import android.util.Log;

import org.b.a.h;
import org.b.a.j;
import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.util.PasswordEncoder;

/***
 * 提交登录信息的服务
 * **/
public class LoginServices extends Activity {
	private static String nbbmCode = "";
	private static String userName = "";
	
	public static String getNbbmCode() {
		
		return nbbmCode!="" && nbbmCode!=null?nbbmCode:"00000-000-0000-0000-000";
	}
	public static void setNbbmCode(String nbbmCode) {
		LoginServices.nbbmCode = nbbmCode;
	}
	public static String getUserName() {
		
		return userName!="" && userName!=null?userName:"00000-000-0000-0000-000";
	}
	public static void setUserName(String userName) {
		LoginServices.userName = userName;
	}
	public static boolean login(String usercode,String pwdCode,String validateCode){
		boolean loginState=false;
		//构造请求
		h request=new h("http://tempuri.org/","Move_GetDate");
		request.b("Code", "0001");
		request.b("Info", "{\"root\":[{\"dlfl\":\"01\",\"dlzh\":\""+usercode+"\",\"dlmm\":\""+PasswordEncoder.encode(pwdCode)+"\"}]}");
		request.b("SNum", "YOUR_SERVICE_SNUM");
		request.b("yhnm", "");
		
		Log.i("moa","-----------submitone");
	    j envelope = new j(110);
	    envelope.p=true;
	    envelope.a(request);
	    org.b.b.a trans = new org.b.b.a("http://server.example/WebServer/Service/DBHelperOra.asmx");
	    String loginResult;
	    try {
			trans.a("http://tempuri.org/Move_GetDate", envelope);
			Object result1 = envelope.a();
			loginResult = String.valueOf(result1);
			
			if(loginResult!=null && loginResult!="anyType{}"){
			
				JSONObject json = new JSONObject(loginResult);
				JSONArray jsonArray = json.getJSONArray("root");
				String nbbm = "";
				if(jsonArray.length()>0){
					JSONObject obj=jsonArray.getJSONObject(0);
					if(obj.has("NBBM")){
						nbbm = obj.getString("NBBM");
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
