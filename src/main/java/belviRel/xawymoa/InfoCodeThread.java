package belviRel.xawymoa;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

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
  				     org.b.a.h request= new org.b.a.h("http://tempuri.org/",soapMethod);
  				     request.b("Code", "0111");
  				     request.b("Info", "{\"root\":[{\"jlnm\":\"" + activity.recordId + "\"}]}");
  			 	       
  	   	    			
  	   	    	   	    		request.b("SNum", "SNUM_PLACEHOLDER");
  	   	    	   	    		request.b("yhnm", LoginServices.getNbbmCode());
  				    				
  	   	    		//SOAP 1.1
  	   	    		org.b.a.j envelope=new org.b.a.j(110);	

  	   	    		envelope.a(request);
  	   	    	       	    
  	   	    		envelope.b=request;
  	         	    
  	   	    		envelope.p=true;	
  	   	    		envelope.e="http://schemas.xmlsoap.org/soap/encoding/";	
					 Log.i("moa", "-----------submitone:"+ envelope); //日志信息
  	   	    		//接收对象
  	   	    		Object receivedObj;
  	   	    	
  	   	    	org.b.b.a infoTransport = new org.b.b.a("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");

  	   	    		 infoTransport.a("http://tempuri.org/"+soapMethod,envelope);						
  	   	    			   	    		
  	   	    		//阻塞	   	    			
  	   	    		 receivedObj = envelope.a();
  	   	    	
  	   	    			String moaString = String.valueOf(receivedObj);
  	   	    			
  	   	    		boolean validResponse = envelope.a()!= null && ("anyType{}".equalsIgnoreCase(moaString)==false);
  	   	    		
  	   	    	
  	   	    		
  	   	    		if ( 
  		   					validResponse) 
  		   	    	{
  		   	    			
  		   	    			JSONObject json =new JSONObject(moaString);
  		   	    			
  		   	    			JSONArray jsonArray = json.getJSONArray("root");

  		   	    			 if (jsonArray.length() > 0) {
  		   	    		            JSONObject newsObject = jsonArray.getJSONObject(0);
  		   	    		         
  		   	    		            if (newsObject.has("ANYC"))
  		   	    		            {
  		   	    		            	
  		   	    		            	activity.anyCode= newsObject.getString("ANYC").toString();
  		   	    	                } else {
  		   	    		            	
  		   	    		                activity.anyCode = "0000";
  		   	    		            }	   		   	    			
		   	    			 } else {
	  		   	    		 activity.anyCode = "0000";
	  		   	    		}
  		   	    			 
  		   	    			 Log.i("moa", "-----------submitone:"+ activity.anyCode); //日志信息
  		   	    			 
  		                     activity.handler.sendEmptyMessage(0);

  		   	    		}
  	        }
  	        catch (Exception e) {
  	        	//防止意外
  	        	
  	        	activity.handler.sendEmptyMessage(0);
  	        	
  	        }
	  		
}

}
