/*
 * Runs on its own thread to fetch the attachment list of one record from the SOAP service, then
 * reports the outcome to the activity's uiHandler. It builds a Move_GetDate request with code
 * 0203. Its Info carries the activity's tableName and innerCode. It sends the request, parses the
 * reply's root array and appends one [NBBM, WJBT] pair per entry to activity.attachments before
 * signalling. Message 0 means rows were added, 1 means the reply held no usable rows, and 2 means
 * an exception was thrown during the call or the parsing.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/** 加载附件列表（主要进行网络数据处理） */
class AttachmentLoadThread extends Thread {
    final AttachmentActivity activity;

	AttachmentLoadThread(final AttachmentActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		  RequestObject rpc=new RequestObject("http://tempuri.org/","Move_GetDate");
		  JSONObject jsonObject=null;
		  try {  
		     rpc.addProperty("Code", "0203");			  
	         // Info is sent as one JSON string, not as nested SOAP fields: each value goes in its
	         // String.valueOf form, so innerCode 57 becomes jlnm "57" inside {"root":[{...}]}.
	         rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
		              .put("TableName", String.valueOf(activity.tableName))
		        	  .put("jlnm", String.valueOf(activity.innerCode)))).toString());
	         rpc.addProperty("SNum", "YOUR_SERVICE_KEY");
	         rpc.addProperty("yhnm", LoginServices.getNbbmCode());
	         Log.d("附件", "附件:------------------------");
	         SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11); 
	         envelope.setOutgoingObject(rpc); 
	         envelope.outgoingBody=rpc;
	         envelope.dotNet=true;
	         envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
	         HttpXmlTransport ht = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
	         ht.call("http://tempuri.org/Move_GetDate",envelope); 
	         String info=envelope.getResponse()+"";
	         
	         // A null response and the literal reply anyType{}, compared without regard to case,
	         // both mean no data; only other replies are parsed as JSON.
	         if((envelope.getResponse()!=null)&!("anyType{}".equalsIgnoreCase(info))){
	        	 jsonObject=new JSONObject(info);
	        	 JSONArray rootArray=jsonObject.getJSONArray("root");
	        	 if(rootArray.length()>0) {
	        	 // Only the first entry is checked for NBBM. If a later entry lacks NBBM or WJBT,
	        	 // getString throws and the catch sends message 2, but the pairs added before that
	        	 // stay in attachments.
	        	 if(rootArray.getJSONObject(0).has("NBBM")){
	        		 for(int i=0;i<rootArray.length();i++){
	        			 String[] options;
	        			 JSONObject rootObject=rootArray.getJSONObject(i);
	        			 options=new String[]{rootObject.getString("NBBM").toString(),rootObject.getString("WJBT").toString()};
	        			 activity.attachments.add(options);
	        			 Log.d("moa", "moa:------------------------"+rootObject.getString("WJBT").toString());
	        		 }
	        		
                     activity.uiHandler.sendEmptyMessage(0);
	        	 }
	        	 else
	        	 {
	        		 activity.uiHandler.sendEmptyMessage(1);
	        	 }
	        	 }else{
	        	 activity.uiHandler.sendEmptyMessage(1);
	        	 }
	         }
		   } catch (Exception e) {  
             activity.uiHandler.sendEmptyMessage(2);
		        System.out.println("失败！");
		        System.out.println(e);	
		        e.printStackTrace();
		   }  	
	}
}
