/*
 * Loads the full details of one record on a background thread for an XZXX_InfoActivity. run()
 * sends a Move_GetDate request with code 0201, the activity's bmmc table, its nbbm record and the
 * user's code. It copies nineteen named fields from the first element of the reply's root array
 * into activity.infoFields and posts showRunnable to postHandler. Anything else, whether a null or
 * anyType{} reply, an empty root array, a missing key, malformed JSON or a transport exception,
 * falls through to posting failRunnable. Every run that reaches the try block therefore posts
 * exactly one of the two.
 */
package belviRel.xawymoa;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class  InfoDetailLoadThread extends Thread    
{
	final XZXX_InfoActivity activity;
	
	InfoDetailLoadThread(XZXX_InfoActivity activity)
	{
		super();
		this.activity = activity;
	}
    
       @Override
   	   public void run() {

   		 // Outside the try block, so a throw here ends run() before either runnable is posted.
   		 Looper.prepare();
   		
   		 String soapMethod="Move_GetDate";
   		 String moaString = "";
   		    try
   	        {
   		    	
   		    	
   	        	  RequestObject request= new RequestObject("http://tempuri.org/",soapMethod);
   	    		request.addProperty("Code", "0201");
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
   	    		 	    			    			   		
   	    		// Blocks until the service replies; a transport failure throws and lands in the
   	    		// catch below.
   	    		infoTransport.call("http://tempuri.org/"+soapMethod,envelope);
   		
   	    		Object result = envelope.getResponse();
   	    		
   	    		// A null reply is kept as null so validResponse becomes false for it instead of
   	    		// the text "null" being parsed as JSON.
   	    		moaString = result == null ? null : String.valueOf(result);
   	    		
   		        System.out.println(moaString );
   	      		
   		        Boolean validResponse = moaString!= null 
   	    	            && ("anyType{}".equalsIgnoreCase(moaString)==false);
   		        
 
   	    		
   	    		if ( 
   	    				validResponse) {
   	    	    			
   		            	JSONObject json =new JSONObject(moaString);
   	    			 
   	    			
   	    			JSONArray jsonArray = json.getJSONArray("root");

   	    			 if (jsonArray.length() > 0) {
   	    		            
   	    				 JSONObject newsObject01 = jsonArray.getJSONObject(0);
		    						
   	    				// Nineteen values in fixed order, NBBM first through XFLX last. getString
   	    				// throws JSONException for any absent key, which abandons the whole array,
   	    				// leaves infoFields unchanged and ends in failRunnable. The trailing comma
   	    				// after the last element is legal in a Java array initializer.
   	    				activity.infoFields = new String[] {
		    						
		    						newsObject01.getString("NBBM") .toString(),
		    						newsObject01.getString("XJBH") .toString(),
		    						newsObject01.getString("YHXM") .toString(),
		    						newsObject01.getString("LYSJ") .toString(),
		    						newsObject01.getString("LXDH") .toString(),
		    						newsObject01.getString("EMAIL") .toString(),
		    						newsObject01.getString("LXDZ") .toString(),
		    						newsObject01.getString("WJBT") .toString(),
		    						newsObject01.getString("WJNR") .toString(),	    						
		    						newsObject01.getString("NBYJ") .toString(),
		    						newsObject01.getString("LDYJ") .toString(),
		    						newsObject01.getString("HFFS") .toString(),
		    						newsObject01.getString("HFSJ") .toString(),
		    						newsObject01.getString("HFDX") .toString(),
		    						newsObject01.getString("HFR") .toString(),
		    						newsObject01.getString("HFNR") .toString(),
		    						newsObject01.getString("BMYJ") .toString(),
		    	                    newsObject01.getString("BZXX") .toString(),
		    	                    newsObject01.getString("XFLX") .toString(),
   	    					 
   	                      };
	 
   	    				// The array is assigned before the post, so showRunnable reads it; the
   	    				// return keeps failRunnable from also being posted.
   	    				activity.postHandler.post(activity.showRunnable);
   	    				return;
   	    			 
   	    			 }
   	    		
   	    		}
   	    		
   		    } catch (Exception e) {
   		    	
   		    	  System.out.println(e);
   		    	
   		    	
   		        e.printStackTrace();
   		    
   		    }
   		    // Reached by every path that did not return after a successful parse, caught
   		    // exceptions included.
   		    activity.postHandler.post(activity.failRunnable);
   		 
   		 
 	
    } //run
    

	
}
