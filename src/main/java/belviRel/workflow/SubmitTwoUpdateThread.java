/*
 * On a worker thread, submits the chosen state, the joined selected ids and the two mode values
 * with a Move_Update request, then stores the server's reply code in activity.stateCode. The
 * payload is one JSON object wrapped as {"root":[...]}, as in the fetch thread. The finally block
 * sends message 3 on every path, so the UI handler always gets a single completion signal after
 * stateCode is settled.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class SubmitTwoUpdateThread extends Thread {
	final Submit_Two_Activity activity;

	SubmitTwoUpdateThread(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_Update"); 
			request.addProperty("Code", "0101"); 
			JSONObject entry = new JSONObject();
			entry.put("TableName", String.valueOf(activity.deptName));
			entry.put("jlnm", String.valueOf(activity.innerCode));
			entry.put("xzhj", String.valueOf(activity.choicedStateNbbm));
			// joinSelectedIds is called on this worker thread, so selectedList should not change
			// while the request is being built.
			entry.put("xzyh", String.valueOf(activity.joinSelectedIds()));
			// dealinMode and sendMsgMode are the values the fetch thread copied from its reply;
			// String.valueOf turns a null into the text null.
			entry.put("lcfs", String.valueOf(activity.dealinMode));
			entry.put("fsdx", String.valueOf(activity.sendMsgMode));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
		    request.addProperty("Info", info);
			request.addProperty("SNum", "SNUM_PLACEHOLDER"); 
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			Log.i("moa","moa--------提交数据-------"+info);
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request); 
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport androidHttp = new HttpXmlTransport(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.call(
					"http://tempuri.org/Move_Update", envelope); 
			Object  result = envelope.getResponse();
			String resultStr = String.valueOf(result);
			
			Log.i("moa","moa--------处理文件-------"+resultStr);
			boolean  resultOK1=(envelope.getResponse()!=null);
			boolean  resultOK2=(!"anyType{}".equalsIgnoreCase(resultStr));
			// When the response is null or anyType{}, stateCode is not touched here and keeps
			// whatever value it had before the request.
			if( resultOK1 &resultOK2 ){//如果查询到数据
				
				  JSONObject jsonObject = new JSONObject(resultStr); 
			      JSONArray array=jsonObject.getJSONArray("root");
			      if(array.length()>0){
					
			    	 JSONObject individualObject = array.getJSONObject(0); 
			    	 // With a root element present, a reply without a Result key counts as "0",
			    	 // the same value used for an empty root array and for any exception.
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
			// A network or JSON failure also ends with stateCode "0" before the finally block
			// sends message 3.
			activity.stateCode = "0";
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + ex);
			ex.printStackTrace();
		}
		finally{
			// Placing the send in finally means message 3 reaches the UI even when an error is
			// thrown during parsing.
			activity.uiHandler.sendEmptyMessage(3);
		}

	}
}
