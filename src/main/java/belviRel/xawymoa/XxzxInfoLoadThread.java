package belviRel.xawymoa;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class  XxzxInfoLoadThread extends Thread    
{
	
       final XXZX_InfoActivity activity;
       
       XxzxInfoLoadThread(XXZX_InfoActivity activity){
    	     super();
    	     this.activity = activity;
       }
       
       @Override
   	   public void run() {

   		 Looper.prepare();
   		 String soapMethod="Move_GetDate";
   		    try
   	        {
   	        	  org.b.a.h request= new org.b.a.h("http://tempuri.org/",soapMethod);
   	    		request.b("Code", "0201");
   	    		request.b("Info", "{\"root\":[{\"TableName\":\"" + activity.tableName + "\",\"jlnm\":\"" + activity.recordId + "\"}]}");
   	 	       
   	    		request.b("SNum", "SNUM_PLACEHOLDER");
   	    		request.b("yhnm", LoginServices.getNbbmCode());
   	       	    				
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
   	    		
   	 	        Log.i("moa", "moa:---------------"+ moaString); //日志信息
   	    		
   	    		if (( moaString!= null ) && (!"anyType{}".equalsIgnoreCase(moaString))){
   	    			
   	    			 JSONObject json =new JSONObject(moaString);
   	    			 
   	    			 JSONArray jsonArray = json.getJSONArray("root");

   	    			 if (jsonArray.length() > 0) {
   	    				 JSONObject newsObject = jsonArray.getJSONObject(0);

   	    				 activity.details = new String[] {
 		    						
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
   	    				 
   	    				activity.postHandler.post(activity.showRunnable);		 
   	    				 
   	    			 }
   	    			
   	    		}

   		    } catch (Exception e) {

   		        e.printStackTrace();
   		    
   		    }
	
    }


	 
}
