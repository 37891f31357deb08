/*
 * Fetches one page of search results on a worker thread through the Move_GetDate web method and
 * hands them to the activity. The request carries pageNo, pageSize and the escaped keywords. Each
 * row of the reply's root array becomes a six-element String[] in searchResults, and message 0
 * then tells the activity's handler that the page is ready. Every outcome dismisses the activity's
 * progress dialog if one is open.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class SearchDataThread extends Thread
{
    public void run()
    {
		try
		{
		    RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
		    request.addProperty("Code", "0102");
		    // pageNo and pageSize are appended as they are; only keywords passes through jsonText.
		    request.addProperty("Info", (new StringBuilder("{\"root\":[{\"dbfl\":\"100\",\"PNum\":\"")).append(activity.pageNo)
			.append("\",\"PRows\":\"").append(activity.pageSize).append("\"").append(",\"wjbt\":\"")
			.append(jsonText(activity.keywords)).append("\"").append("}]}").toString());
		    request.addProperty("SNum", "YOUR_SNUM_KEY");
		    request.addProperty("yhnm", LoginServices.getNbbmCode());
	    
		    Log.i("待办", (new StringBuilder("待办-------------------")).append(request).toString());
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
		    // A null reply or anyType{} sends no message, so the list is left as it was.
		    if((flag & flag1) != false)
		    {
		    	// Cleared before filling, so searchResults holds only this page when message 0
		    	// arrives.
		    	activity.searchResults.clear();
		    	JSONArray jsonarray = (new JSONObject(s)).getJSONArray("root");
		    	if(jsonarray.length() > 0)
		    	{
		    		for(int i = 0; i < jsonarray.length(); i++)
		    		{
		    			JSONObject jsonobject = jsonarray.getJSONObject(i);
		    			// Row layout: 0 NBBM, 1 WJBT, 2 DJSJ, 3 HJMC, 4 JLNM, 5 BMMC.
		    			// ResultAdapter reads elements 1 to 3.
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
		    if (activity.progressDialog != null) activity.progressDialog.dismiss();
		}
		catch(Exception e)
		{
		    // A row missing any of the six keys also ends up here through getString's
		    // JSONException, so no message is sent and isFirstLoad goes back to true.
		    activity.isFirstLoad = true;
		    if (activity.progressDialog != null) activity.progressDialog.dismiss();
		}
    }
    /**
     * Escapes a value for use inside a quoted JSON string: quote adds escapes and surrounding
     * quotes, and the substring removes those quotes. A null value becomes the text null.
     */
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
