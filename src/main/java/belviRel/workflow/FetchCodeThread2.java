/*
 * Looks up a code for the frame's current record on a worker thread through the Move_GetDate web
 * method and stores it in the frame's actionCode. The reply is JSON, and the code is read from
 * ANYC in the first row of its root array. Every outcome sets actionCode and then sends message 0
 * to the frame's handler. The fallback value 0000 covers a null or anyType{} reply, an empty
 * array, a missing ANYC and any exception.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class FetchCodeThread2 extends Thread
{
    public void run()
    {
		try
		{
	    
		    RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
		    request.addProperty("Code", "0111");
		    // innerCode passes through jsonText, so a quote or backslash in it cannot end the jlnm
		    // string early.
		    request.addProperty("Info", (new StringBuilder("{\"root\":[{\"jlnm\":\"")).append(jsonText(frame.innerCode)).append("\"}]}").toString());
		    request.addProperty("SNum", "YOUR_SNUM_KEY");
		    request.addProperty("yhnm", LoginServices.getNbbmCode());
		    
		    SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		    envelope.setOutgoingObject(request);
		    envelope.outgoingBody = request;
		    envelope.dotNet = true;
		    envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		    HttpXmlTransport transport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
		    transport.call("http://tempuri.org/Move_GetDate", envelope);
		    
		    String s = String.valueOf(envelope.getResponse());
		    boolean flag = envelope.getResponse() != null;
		    boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
		    // A null reply or the text anyType{} skips parsing and takes the fallback branch
		    // below.
		    if((flag & flag1) != false)
		    {
		    	JSONArray jsonarray = (new JSONObject(s)).getJSONArray("root");
		    	if(jsonarray.length() > 0)
		    	{
		    		JSONObject jsonobject = jsonarray.getJSONObject(0);
		    		if(jsonobject.has("ANYC"))
		    		frame.actionCode = jsonobject.getString("ANYC");
		    		else
		    		{
		    			frame.actionCode="0000";
		    		}
		    	} else
		    	{
		    		frame.actionCode="0000";
		    	}
		    	frame.handler.sendEmptyMessage(0);
		    }
		    else
		    {
		    	frame.actionCode="0000";
		    	frame.handler.sendEmptyMessage(0);
		    }
		}
		catch(Exception e)
		{
			frame.actionCode="0000";
			frame.handler.sendEmptyMessage(0);
		}
    }
    /**
     * Escapes a value for use inside an already quoted JSON string. For the input a"b, quote
     * returns "a\"b" with its surrounding quotes, and the substring keeps a\"b.
     */
    private static String jsonText(Object value)
    {
    	String quoted = JSONObject.quote(String.valueOf(value));
    	return quoted.substring(1, quoted.length() - 1);
    }

    FetchCodeThread2(ShouwenFrameActivity shouwenframeactivity)
    {
	frame = shouwenframeactivity;
    }

    final ShouwenFrameActivity frame;
}
