/*
 * Background thread that asks Move_GetDate, with command 0111 and the document's internal code,
 * for the state of a WCBB_InfoActivity document. It stores the first root entry's ANYC value in
 * activity.stateCode, falling back to "0000". It then sends empty message 0 to the activity's
 * handler so the UI thread can react.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class MoveGetDateThread extends Thread
{
    final WCBB_InfoActivity activity;
	
    MoveGetDateThread(WCBB_InfoActivity activity)
    {
    	super();
        this.activity = activity;
    }
    
	public void run()//查询公文状态
    {
		try
		{
			String urlStr = "http://oa-server.example/WebServer/Service/DBHelperOra.asmx";
			RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
			rpc.addProperty("Code","0111");
			JSONObject item = new JSONObject();
			item.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(item)).toString();
			rpc.addProperty("Info", info);
			rpc.addProperty("SNum","SNUM_PLACEHOLDER");	
			//获取用户的编码
			String yhnm = LoginServices.getNbbmCode();
			rpc.addProperty("yhnm", yhnm);
			
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody=rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			
			HttpXmlTransport ht = new HttpXmlTransport(urlStr);
		    ht.call("http://tempuri.org/Move_GetDate",envelope);
		    Object result = (Object )envelope.getResponse();//接收返回值
		    // String.valueOf(null) yields "null" here, so the null test on result below, not tmp,
		    // is what decides emptiness.
		    String tmp=String.valueOf(result);
		    boolean content = (result != null) & !"anyType{}".equalsIgnoreCase(tmp);
		    if(content)
		    {
		    	JSONObject resultJson = new JSONObject(tmp);
		    	JSONArray jSonArray = resultJson.getJSONArray("root");
		    	if(jSonArray.length() > 0)
		    	{
		    		JSONObject obj_temp = jSonArray.getJSONObject(0);	
		    		// A reply without ANYC, or with an empty root array, gets the "0000" default,
		    		// so stateCode is set before message 0 on these paths.
		    		if(obj_temp.has("ANYC")){
					    	activity.stateCode = obj_temp.getString("ANYC");
		    		}else{
		    			activity.stateCode = "0000";
		    		}
		    	}else{
		    		activity.stateCode = "0000";
		    	}
		    	
		    	activity.handler.sendEmptyMessage(0);
		    }
		    else
		    {
		    	activity.stateCode = "0000";
		    	activity.handler.sendEmptyMessage(0);
		    }
		}
		catch(Exception ex)
		{
			// On any failure message 0 is still sent, but stateCode keeps whatever value it had
			// before.
			activity.handler.sendEmptyMessage(0);
		}
    }
}
