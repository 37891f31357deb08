package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class SubmitTwoUpdateThread extends Thread {
	final Submit_Two_Activity activity;

	SubmitTwoUpdateThread(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_Update"); 
			request.b("Code", "0101"); 
			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.innerCode));
			entry.put("xzhj", String.valueOf(activity.choicedStateNbbm));
			entry.put("xzyh", String.valueOf(activity.joinSelectedIds()));
			entry.put("lcfs", String.valueOf(activity.handlingMode));
			entry.put("fsdx", String.valueOf(activity.notifySetting));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
		    request.b("Info", info);
			request.b("SNum", "SNUM_PLACEHOLDER"); 
			request.b("yhnm", LoginServices.getNbbmCode());
			Log.i("moa","moa--------提交数据-------"+info);
			org.b.a.j envelope = new org.b.a.j(110);

			envelope.a(request); 
			envelope.b = request; 
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			org.b.b.a androidHttp = new org.b.b.a(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.a(
					"http://tempuri.org/Move_Update", envelope); 
			Object  result = envelope.a();
			String resultStr = String.valueOf(result);
			
			Log.i("moa","moa--------处理文件-------"+resultStr);
			boolean  resultOK1=(envelope.a()!=null);
			boolean  resultOK2=(!"anyType{}".equalsIgnoreCase(resultStr));
			if( resultOK1 &resultOK2 ){//如果查询到数据
				
				  JSONObject jsonObject = new JSONObject(resultStr); 
			      JSONArray array=jsonObject.getJSONArray("root");
			      if(array.length()>0){
					
			    	 JSONObject individualObject = array.getJSONObject(0); 
			    	 if(individualObject.has("Result")){
			    		 activity.stateCode = individualObject.getString("Result");
			    	 }else{
			    		 activity.stateCode = "0";
			    	 }
				}
			      else{
			    		 activity.stateCode = "0";
			    	 }
			 }
		}catch (Exception ex) {
			activity.stateCode = "0";
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + ex);
			ex.printStackTrace();
		}
		finally{
			activity.uiHandler.sendEmptyMessage(3);
		}

	}
}
