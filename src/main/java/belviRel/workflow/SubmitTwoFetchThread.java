/*
 * On a worker thread, sends a Move_GetDate request for the selected state and copies three mode
 * settings from the reply into the activity. The request's Info property is a JSON text of the
 * form {"root":[{"hjnm":...}]}. The reply is parsed the same way, and the first element of its
 * root array supplies the values. Message 4 is sent to the UI handler on both the success and
 * failure paths, so the screen is told exactly once that the fetch ended.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class SubmitTwoFetchThread extends Thread {
	final Submit_Two_Activity activity;

	SubmitTwoFetchThread(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate"); 
			request.addProperty("Code", "0123"); 
			JSONObject entry = new JSONObject();
			// String.valueOf turns a null choicedStateNbbm into the text null instead of throwing.
			entry.put("hjnm", String.valueOf(activity.choicedStateNbbm));
			String info = new JSONObject().put("root", new JSONArray().put(entry)).toString();
		    request.addProperty("Info", info);
			request.addProperty("SNum", "SNUM_PLACEHOLDER"); 
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request); 
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			HttpXmlTransport androidHttp = new HttpXmlTransport(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");

			androidHttp.call(
					"http://tempuri.org/Move_GetDate", envelope); 
			// String.valueOf(null) yields the text null, so the null case is caught by resultOK1,
			// not by the comparison that follows.
			Object  result = envelope.getResponse();
			String resultStr = String.valueOf(result);
			Log.i("moa","moa---------------"+resultStr);
			boolean  resultOK1=(envelope.getResponse()!=null);
			boolean  resultOK2=(!"anyType{}".equalsIgnoreCase(resultStr));
			// Both parts must hold: a non-null response whose text is not anyType{} (compared
			// ignoring case); otherwise the three mode fields keep their old values.
			if( resultOK1 &resultOK2 ){//如果查询到数据
				
				  JSONObject jsonObject = new JSONObject(resultStr); 
			      JSONArray array=jsonObject.getJSONArray("root");
			     if(array.length()>0){
					
			    	 JSONObject individualObject = array.getJSONObject(0); 
			    	 // If any of the three keys is missing, getString throws before any field is
			    	 // assigned, so the catch block runs and all three fields stay unchanged.
			    	 String lcfs = individualObject.getString("LCFS").toString().trim();
			    	 String fsdx = individualObject.getString("FSDX").toString().trim();
			    	 String sfyj = individualObject.getString("SFYJ").toString().trim();
			 	     activity.dealinMode=lcfs;
			     	 activity.sendMsgMode=fsdx;
			     	 activity.goonMode=sfyj;
				}
			 }
			// This message is sent only after the fields are written, so the handler reads the new
			// values.
			activity.uiHandler.sendEmptyMessage(4);
		}catch (Exception ex) {
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + ex);
			ex.printStackTrace();
			activity.uiHandler.sendEmptyMessage(4);
		}
	}
}
