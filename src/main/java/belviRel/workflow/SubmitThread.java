/*
 * Sends the filled Sent_HYSQ form to the Move_Update web method on a worker thread. It builds one
 * JSON row from the form's text fields, three formatted times and the current time, wraps the row
 * in a SOAP 1.1 envelope and reads the reply. Its only effect on the form is to replace requestId
 * with SNum from the first reply row. On a null or anyType{} reply, an empty root array or any
 * exception, requestId keeps its value and nothing reaches the user beyond a printed trace.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class SubmitThread extends Thread
{
    public void run()
    {
    	Looper.prepare();
        try
		{
		    RequestObject request = new RequestObject("http://tempuri.org/", "Move_Update");
		    // One pattern formats the meeting date, start, end and the DJSJ stamp. Times parsed to
		    // the minute in SaveClickListener therefore come out with :00 seconds.
		    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    System.out.println(simpleDateFormat.format(new Date()));
		    request.addProperty("Code", "0201");
		    // Text fields go through jsonText, while the dates are formatted and need no escaping.
		    // meetingDate, startTime and endTime must be non-null, or format throws and the catch
		    // ends the call before anything is sent.
		    request.addProperty("Info", (new StringBuilder("{\"root\":[{\"NBBM\":\"")).append(jsonText(sentForm.requestId)).append("\",\"TableName\":\"").append(jsonText(sentForm.deptName)).
		    append("\",\"HYRQ\":\"").append(simpleDateFormat.format(sentForm.meetingDate)).append("\",\"KSSJ\":\"").append(simpleDateFormat.format(sentForm.startTime)).
		    append("\",\"JSSJ\":\"").append(simpleDateFormat.format(sentForm.endTime)).append("\",\"HYDD\":\"").append(jsonText(sentForm.place)).
		    append("\",\"HYDDBY\":\"").append(jsonText(sentForm.bookedPlace)).append("\",\"WJBT\":\"")
		    .append(jsonText(sentForm.docTitle)).append("\",\"HYXQ\":\"").append(jsonText(sentForm.requirement)).append("\",\"TJZHY\":\"")
		    .append(jsonText(sentForm.hostChoice)).append("\",\"ZBRM\":\"").append(jsonText(sentForm.hostName)).append("\",\"CHRS\":\"")
		    .append(jsonText(sentForm.meetingTitle)).append("\",\"CHLD\":\"").append(jsonText(sentForm.meetingTheme)).append("\",\"CHRY\":\"")
		    .append(jsonText(sentForm.meetingNo)).append("\",\"ZBDW\":\"").append(jsonText(sentForm.uno)).append("\",\"LXRM\":\"")
		    .append(jsonText(sentForm.contactName)).append("\",\"LXDH\":\"").append(jsonText(sentForm.contactPhone)).append("\",\"DJSJ\":\"")
		    .append(simpleDateFormat.format(new Date())).append("\",\"YHZH\":\"")
		    .append(jsonText(LoginServices.getNbbmCode())).append("\"}]}").toString());
		    request.addProperty("SNum", "YOUR_SNUM_KEY");
		    request.addProperty("yhnm", LoginServices.getNbbmCode());
		    SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		    envelope.setOutgoingObject(request);
		    envelope.outgoingBody = request;
		    envelope.dotNet = true;
		    envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		    HttpXmlTransport transport = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
		    transport.call("http://tempuri.org/Move_Update", envelope);
		    // Keeping a missing reply as null lets flag reject it; equalsIgnoreCase(null) returns
		    // false, so flag1 alone would let it pass.
		    String s = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
		    Log.i("标记", (new StringBuilder("---------")).append(String.valueOf(request.getProperty("Info"))).toString());
		    boolean flag = s != null;
		    boolean flag1 = !"anyType{}".equalsIgnoreCase(s);
		    if((flag & flag1) != false)
		    {
		    	System.out.println((new StringBuilder("JIEGUO")).append(s).toString());
		    	JSONArray jsonarray = (new JSONObject(s)).getJSONArray("root");
		    	if(jsonarray.length() > 0)
		    	{
		    		JSONObject jsonobject = jsonarray.getJSONObject(0);
		    		// Overwrites the id the request was sent with; SaveClickListener passes
		    		// requestId on as the NBBM extra.
		    		sentForm.requestId = jsonobject.getString("SNum").toString();
		    	}
		    }
		}
		catch(Exception exception)
		{
		   exception.printStackTrace();
		}
    }
    /**
     * Escapes a value for use inside a quoted JSON string. For the input a"b, quote returns "a\"b"
     * with its quotes, and the substring keeps a\"b; a null value becomes the text null.
     */
    private static String jsonText(Object value)
    {
    	String quoted = JSONObject.quote(String.valueOf(value));
    	return quoted.substring(1, quoted.length() - 1);
    }

    SubmitThread(Sent_HYSQ sent_hysq)
    {
    	super();
        sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
