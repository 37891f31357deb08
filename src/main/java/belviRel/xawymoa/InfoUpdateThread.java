/*
 * Sends a Move_Update request on a background thread for the record an XZXX_InfoActivity shows,
 * using code 0105, its bmmc table, its nbbm record and the user's code. Every outcome sends
 * message 2 to the activity's handler exactly once, whether the reply is valid, null, anyType{} or
 * replaced by an exception. InfoHandler maps message 2 to startDateThread().
 */
package belviRel.xawymoa;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

//——更新接收状态
class  InfoUpdateThread extends Thread    
{
	final XZXX_InfoActivity activity;
	
	InfoUpdateThread(XZXX_InfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() {

		try
        {
			boolean validResponse = false;
	    
	     	 String soapMethod="Move_Update";
		     RequestObject request= new RequestObject("http://tempuri.org/",soapMethod);
		     request.addProperty("Code", "0105");
		     // With bmmc T1 and nbbm 42 the Info value is
		     // {"root":[{"TableName":"T1","jlnm":"42"}]}.
		     request.addProperty("Info", "{\"root\":[{\"TableName\":\"" + activity.bmmc + "\",\"jlnm\":\"" + activity.nbbm + "\"}]}");
	  	
	 	       
   	    	request.addProperty("SNum", "SNUM_PLACEHOLDER");
   	    	request.addProperty("yhnm", LoginServices.getNbbmCode());
	   		    				
	   		//SOAP 1.1
	   		SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);	
	   		
		    		envelope.setOutgoingObject(request);
		       	    
		    		envelope.outgoingBody=request;
		         	    
		    		envelope.dotNet=true;	
		    		envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";	
	    	
	    	HttpXmlTransport infoTransport = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
	    	
	    	infoTransport.call("http://tempuri.org/"+soapMethod,envelope);
		
	    	Object result = envelope.getResponse();
	    	
	 		String moaString = String.valueOf(result);
	 		
	 		Log.i("moa", "moa----------------进入了更新状态线程" + moaString); //日志信息
	 		// The null test uses getResponse() because String.valueOf has already turned a null
	 		// reply into "null".
	 		validResponse = envelope.getResponse()!= null && (!"anyType{}".equalsIgnoreCase(moaString));

			   	    	if ( 
	   					validResponse) 
	   	    	{
	   	    			
	   	    			JSONObject json =new JSONObject(moaString);
	   	    			
	   	    			JSONArray jsonArray = json.getJSONArray("root");

	   	    			 if (jsonArray.length() > 0) {
	   	    		            JSONObject newsObject = jsonArray.getJSONObject(0);
	   	    		         
	   	    		            if (newsObject.has("Result"))
	   	    		            {
	   	    		            	
	   	    	                   
	   	    	                } 

	   	    			 }
	   	    			 //通知界面线程
	   	    			 activity.handler.sendEmptyMessage(2);
		  
	   	    		}
  				
  			
        	// Covers the invalid-reply path, which skipped the send inside the if above; with the
        	// catch below, each run ends with exactly one message 2.
        	if (!validResponse)
        		activity.handler.sendEmptyMessage(2);
        } //try
        
        catch (Exception e){
        	//防止意外
   
        	activity.handler.sendEmptyMessage(2);
        }
  				
	}
}
