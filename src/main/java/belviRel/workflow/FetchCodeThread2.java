package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class FetchCodeThread2 extends Thread
{
    public void run()
    {
		try
		{
	    
		    org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
		    request.b("Code", "0111");
		    request.b("Info", (new StringBuilder("{\"root\":[{\"jlnm\":\"")).append(jsonText(frame.internalCode)).append("\"}]}").toString());
		    request.b("SNum", "YOUR_SNUM_KEY");
		    request.b("yhnm", LoginServices.getNbbmCode());
		    
		    org.b.a.j envelope = new org.b.a.j(110);
		    envelope.a(request);
		    envelope.b = request;
		    envelope.p = true;
		    envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
		    org.b.b.a transport = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
		    transport.a("http://tempuri.org/Move_GetDate", envelope);
		    
		    String s = String.valueOf(envelope.a());
		    boolean flag = envelope.a() != null;
		    boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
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
		}
		catch(Exception e) { }
    }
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
