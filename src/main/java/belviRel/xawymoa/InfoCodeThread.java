/*
 * Fetches a code value for the current record on a background thread and stores it in the
 * XZXX_InfoActivity's anyCode field. run() sends a Move_GetDate request with code 0111 and only
 * the record's nbbm, then reads ANYC from the first element of the reply's root array. Every
 * outcome ends with message 0 to the activity's handler, which InfoHandler maps to
 * updateButtons(). A null or anyType{} reply, an empty root array or a missing ANYC key all set
 * anyCode to 0000. An exception sends message 0 without writing anyCode.
 */
package belviRel.xawymoa;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

//——获取更新Code代码

class  InfoCodeThread extends Thread    
{
	final XZXX_InfoActivity activity;
	
	InfoCodeThread(XZXX_InfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
	  

  			try
  	        {
  			    
  			     	 String soapMethod="Move_GetDate";
  				     RequestObject request= new RequestObject("http://tempuri.org/",soapMethod);
  				     request.addProperty("Code", "0111");
  				     // Info carries only jlnm here, with no TableName; with nbbm 42 it is
  				     // {"root":[{"jlnm":"42"}]}.
  				     request.addProperty("Info", "{\"root\":[{\"jlnm\":\"" + activity.nbbm + "\"}]}");
  			 	       
  	   	    			
  	   	    	   	    		request.addProperty("SNum", "SNUM_PLACEHOLDER");
  	   	    	   	    		request.addProperty("yhnm", LoginServices.getNbbmCode());
  				    				
  	   	    		//SOAP 1.1
  	   	    		SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);	

  	   	    		envelope.setOutgoingObject(request);
  	   	    	       	    
  	   	    		envelope.outgoingBody=request;
  	         	    
  	   	    		envelope.dotNet=true;	
  	   	    		envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";	
					 Log.i("moa", "-----------submitone:"+ envelope); //日志信息
  	   	    		//接收对象
  	   	    		Object receivedObj;
  	   	    	
  	   	    	HttpXmlTransport infoTransport = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");

  	   	    		 // Blocks on the network call; malformed JSON or a transport failure later in
  	   	    		 // this block skips to the catch, which still sends message 0.
  	   	    		 infoTransport.call("http://tempuri.org/"+soapMethod,envelope);						
  	   	    			   	    		
  	   	    		//阻塞	   	    			
  	   	    		 receivedObj = envelope.getResponse();
  	   	    	
  	   	    			String moaString = String.valueOf(receivedObj);
  	   	    			
  	   	    		// Tests getResponse() directly because String.valueOf has already turned a
  	   	    		// null reply into the text "null".
  	   	    		boolean validResponse = envelope.getResponse()!= null && ("anyType{}".equalsIgnoreCase(moaString)==false);
  	   	    		
  	   	    	
  	   	    		
  	   	    		if ( 
  		   					validResponse) 
  		   	    	{
  		   	    			
  		   	    			JSONObject json =new JSONObject(moaString);
  		   	    			
  		   	    			JSONArray jsonArray = json.getJSONArray("root");

  		   	    			 if (jsonArray.length() > 0) {
  		   	    		            JSONObject newsObject = jsonArray.getJSONObject(0);
  		   	    		         
  		   	    		            if (newsObject.has("ANYC"))
  		   	    		            {
  		   	    		            	
  		   	    		            	// anyCode is written before message 0 is sent, so the
  		   	    		            	// handler's updateButtons() reads the new value.
  		   	    		            	activity.anyCode= newsObject.getString("ANYC").toString();
  		   	    	                } else {
  		   	    		            	
  		   	    		                activity.anyCode = "0000";
  		   	    		            }	   		   	    			
		   	    			 } else {
	  		   	    		 activity.anyCode = "0000";
	  		   	    		}
  		   	    			 
  		   	    			 Log.i("moa", "-----------submitone:"+ activity.anyCode); //日志信息
  		   	    			 
  		                     activity.handler.sendEmptyMessage(0);

  		   	    		} else {
  		   	    			activity.anyCode = "0000";
  		   	    			activity.handler.sendEmptyMessage(0);
  		   	    		}
  	        }
  	        catch (Exception e) {
  	        	//防止意外
  	        	
  	        	activity.handler.sendEmptyMessage(0);
  	        	
  	        }
	  		
}

}
