package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class SearchDataThread extends Thread
{
    public void run()
    {
		try
		{
		    org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
		    request.b("Code", "0102");
		    request.b("Info", (new StringBuilder("{\"root\":[{\"dbfl\":\"100\",\"PNum\":\"")).append(activity.pageNo)
			.append("\",\"PRows\":\"").append(activity.pageSize).append("\"").append(",\"wjbt\":\"")
			.append(jsonText(activity.keywords)).append("\"").append("}]}").toString());
		    request.b("SNum", "YOUR_SNUM_KEY");
		    request.b("yhnm", LoginServices.getNbbmCode());
	    
		    Log.i("待办", (new StringBuilder("待办-------------------")).append(request).toString());
		    org.b.a.j envelope = new org.b.a.j(110);
		    envelope.a(request);
		    envelope.b = request;
		    envelope.p = true;
		    envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
		    org.b.b.a transport = new org.b.b.a("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
		    transport.a("http://tempuri.org/Move_GetDate", envelope);
		    String s = String.valueOf(envelope.a().toString());
		    boolean flag = envelope.a() != null;
		    boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
		    if((flag & flag1) != false)
		    {
		    	activity.searchResults.clear();
		    	JSONArray jsonarray = (new JSONObject(s)).getJSONArray("root");
		    	if(jsonarray.length() > 0)
		    	{
		    		for(int i = 0; i < jsonarray.length(); i++)
		    		{
		    			JSONObject jsonobject = jsonarray.getJSONObject(i);
		    			String row[] = new String[6];
		    			row[0] = jsonobject.getString("NBBM").toString();
		    			row[1] = jsonobject.getString("WJBT").toString();
		    			row[2] = jsonobject.getString("DJSJ").toString();
		    			row[3] = jsonobject.getString("HJMC").toString();
		    			row[4] = jsonobject.getString("JLNM").toString();
		    			row[5] = jsonobject.getString("BMMC").toString();
		    			activity.searchResults.add(row);
		    		}
		    	}
		    	activity.handler.sendEmptyMessage(0);
		    }
		    activity.progressDialog.dismiss();
		}
		catch(Exception e)
		{
		    activity.isFirstLoad = true;
		    activity.progressDialog.dismiss();
		}
    }
    private static String jsonText(Object value)
    {
    	String quoted = JSONObject.quote(String.valueOf(value));
    	return quoted.substring(1, quoted.length() - 1);
    }

    SearchDataThread(SearchActivity searchactivity)
    {
    	activity = searchactivity;
    }

	final SearchActivity activity;
}
