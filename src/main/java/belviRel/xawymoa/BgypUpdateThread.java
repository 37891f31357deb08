package belviRel.xawymoa;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

//——更新接收状态
class  BgypUpdateThread extends Thread    
{
	final BGYP_InfoActivity activity;
	
	BgypUpdateThread(BGYP_InfoActivity activity)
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
		     org.b.a.h request= new org.b.a.h("http://tempuri.org/",soapMethod);
		     request.b("Code", "0105");
		     request.b("Info", "{\"root\":[{\"TableName\":\"" + activity.tableName + "\",\"jlnm\":\"" + activity.recordId + "\"}]}");
	  	
	 	       
		     request.b("SNum", "SNUM_PLACEHOLDER");
		     request.b("yhnm", LoginServices.getNbbmCode());
	    			
	    		// 一个新的SOAP请求
	   		    				
	   		//SOAP 1.1
	   		org.b.a.j envelope=new org.b.a.j(110);	
	   		
		     
		    		envelope.a(request);
		       	    
		    		envelope.b=request;
		         	    
		    		envelope.p=true;	
		    		envelope.e="http://schemas.xmlsoap.org/soap/encoding/";	
	    	
	    	 org.b.b.a infoTransport = new org.b.b.a("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
	    	
	    	infoTransport.a("http://tempuri.org/"+soapMethod,envelope);
		
	    	Object result = envelope.a();
	    	
	 		String moaString = String.valueOf(result);
	 		
	 		Log.i("moa", "moa----------------进入了更新状态线程" + moaString); //日志信息
	 		validResponse = envelope.a()!= null && (!"anyType{}".equalsIgnoreCase(moaString));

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

  				
  				
        }
        
        catch (Exception e) {
        	//防止意外

        	activity.handler.sendEmptyMessage(2);

        }
	
 	}

}
