package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class SubmitTwoFetchThread extends Thread {
	final Submit_Two_Activity activity;

	SubmitTwoFetchThread(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_GetDate"); 
			request.b("Code", "0123"); 
			JSONObject entry = new JSONObject();
			entry.put("hjnm", String.valueOf(activity.choicedStateNbbm));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
		    request.b("Info", info);
			request.b("SNum", "SNUM_PLACEHOLDER"); 
			request.b("yhnm", LoginServices.getNbbmCode());
			org.b.a.j envelope = new org.b.a.j(110);

			envelope.a(request); 
			envelope.b = request; 
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			org.b.b.a androidHttp = new org.b.b.a(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.a(
					"http://tempuri.org/Move_GetDate", envelope); 
			Object  result = envelope.a();
			String resultStr = String.valueOf(result);
			Log.i("moa","moa---------------"+resultStr);
			boolean  resultOK1=(envelope.a()!=null);
			boolean  resultOK2=(!"anyType{}".equalsIgnoreCase(resultStr));
			if( resultOK1 &resultOK2 ){//如果查询到数据
				
				  JSONObject jsonObject = new JSONObject(resultStr); 
			      JSONArray array=jsonObject.getJSONArray("root");
			     if(array.length()>0){
					
			    	 JSONObject individualObject = array.getJSONObject(0); 
			    	 String lcfs = individualObject.getString("LCFS").toString().trim();
			    	 String fsdx = individualObject.getString("FSDX").toString().trim();
			    	 String sfyj = individualObject.getString("SFYJ").toString().trim();
			 	     activity.handlingMode=lcfs;
			     	 activity.notifySetting=fsdx;
			     	 activity.chainSetting=sfyj;
				}
				activity.uiHandler.sendEmptyMessage(4);
			 }
		}catch (Exception ex) {
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + ex);
			ex.printStackTrace();
			activity.uiHandler.sendEmptyMessage(4);
		}
	}
}
