/*
 * Loads one record's details on a background thread for an XXZX_InfoActivity and hands the outcome
 * back through the activity's handler. run() sends a Move_GetDate request with code 0201, the
 * activity's bmmc table, its nbbm record and the logged-in user's code. It then copies the first
 * element of the reply's root array into activity.infoFields. Once the try block is reached,
 * exactly one runnable is posted: refreshRunnable after the array is filled, or failRunnable on a
 * null or anyType{} reply, an empty root array, a missing key or any exception.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class  XxzxInfoLoadThread extends Thread    
{
	
       /**
        * Supplies bmmc and nbbm, receives infoFields, and owns the handler and both runnables this
        * thread posts.
        */
       final XXZX_InfoActivity activity;
       
       XxzxInfoLoadThread(XXZX_InfoActivity activity){
    	     super();
    	     this.activity = activity;
       }
       
       @Override
   	   public void run() {

   		 // Sits outside the try block, so if it throws, run() ends before either runnable is
   		 // posted.
   		 Looper.prepare();
   		 String soapMethod="Move_GetDate";
   		    try
   	        {
   	        	  RequestObject request= new RequestObject("http://tempuri.org/",soapMethod);
   	    		request.addProperty("Code", "0201");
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
   	    		
   	           // Blocks until the service answers or the transport throws; a throw skips straight
   	           // to the catch and then to failRunnable.
   	           infoTransport.call("http://tempuri.org/"+soapMethod,envelope);
   		
   	    		Object result = envelope.getResponse();
   	    		
   	    		// A null reply stays null here, so the check below rejects it instead of parsing
   	    		// the text "null".
   	    		String moaString = result == null ? null : String.valueOf(result);
   	    		
   	 	        Log.i("moa", "moa:---------------"+ moaString); //日志信息
   	    		
   	    		if (( moaString!= null ) && (!"anyType{}".equalsIgnoreCase(moaString))){
   	    			
   	    			 JSONObject json =new JSONObject(moaString);
   	    			 
   	    			 JSONArray jsonArray = json.getJSONArray("root");

   	    			 if (jsonArray.length() > 0) {
   	    				 JSONObject newsObject = jsonArray.getJSONObject(0);

   	    				 // Thirteen values in fixed order, NBBM at index 0 through BZXX at index
   	    				 // 12. getString throws JSONException for any absent key, which abandons
   	    				 // the whole array, leaves infoFields unchanged and ends in failRunnable.
   	    				 activity.infoFields = new String[] {
 		    						
 		    						newsObject.getString("NBBM").toString(),
 		    						newsObject.getString("XM").toString(),
 		    						newsObject.getString("SFZH").toString(),
 		    						newsObject.getString("GZDW").toString(),
 		    						newsObject.getString("LXDH").toString(),
 		    						newsObject.getString("DZYX").toString(),
 		    						newsObject.getString("TXDZ").toString(),
 		    						newsObject.getString("XFBT").toString(),
 		    						newsObject.getString("WTZY").toString(),	    						
 		    						newsObject.getString("NBYJ").toString(),
 		    						newsObject.getString("PSYJ").toString(),
 		    						newsObject.getString("CLJG").toString(),
 		    						newsObject.getString("BZXX").toString()
 		    						
 		    	              };
   	    				 
   	    				// infoFields is assigned before the post, so refreshRunnable reads the new
   	    				// array; the return skips the failure post below.
   	    				activity.handler.post(activity.refreshRunnable);		 
   	    				return;
   	    				 
   	    			 }
   	    			
   	    		}

   		    } catch (Exception e) {

   		        e.printStackTrace();
   		    
   		    }
   		    // Reached by every path that did not return after a successful parse, including caught
   		    // exceptions.
   		    activity.handler.post(activity.failRunnable);
	
    }


	 
}
