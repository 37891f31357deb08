/*
 * Runs on a worker thread and looks up one record's ANYC value through a SOAP 1.1 Move_GetDate
 * call with code "0111", keyed by the activity's NBBM. The result goes into activity.state, then
 * message 0 goes to activity.secondHandler so the activity can read state on its own thread. NBBM
 * must be set before start() is called, because it is read once when the request is built.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class BgypCodeThread extends Thread {
	final BGYP_InfoActivity activity;

	BgypCodeThread(BGYP_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		
	try{
		RequestObject pSoapObject = new RequestObject ("http://tempuri.org/", "Move_GetDate");
		//设置SOAP对象的参数
		String json="{\"root\":[{\"jlnm\":\""+activity.NBBM+"\"}]}";
		pSoapObject.addProperty("Code","0111");
		// Info carries the query as JSON text; for an NBBM of "A12" it is
		// {"root":[{"jlnm":"A12"}]}.
		pSoapObject.addProperty("Info",json);
		pSoapObject.addProperty("SNum", "YOUR_SNUM_GUID");
		pSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());
		
		//生成调用WebService方法的SOAP请求信息，并指定SOAP的版本（110即SOAP 1.1）
		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		// The request object is set both through the setter and the public outgoingBody field, and
		// the reply is read back from this same envelope after transport.call.
		envelope.setOutgoingObject(pSoapObject);
		envelope.outgoingBody = pSoapObject;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			
		//生成调用WebService方法的HTTP请求对象
		HttpXmlTransport transport = new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx");
		transport.call("http://tempuri.org/Move_GetDate", envelope);
		String Info=String.valueOf(envelope.getResponse());
		// String.valueOf turns a null response into "null", so the non-short-circuit & can
		// evaluate both sides without failing. When the response is null or "anyType{}", neither
		// state nor the handler is touched.
		if((envelope.getResponse() != null)&("anyType{}".equalsIgnoreCase(Info)==false)){
			//getResponse返回json数据
			JSONObject resultObject=new JSONObject(Info);
			//解析出具体数据
			JSONArray result=resultObject.getJSONArray("root");
			// Only the first row of root is read; an empty array or a row without ANYC both give
			// "0000".
			if(result.length() > 0){
				JSONObject jsonObject=result.getJSONObject(0);
				if(jsonObject.has("ANYC")){
					activity.state = jsonObject.getString("ANYC");
				} else
					activity.state = "0000";
			} else
				activity.state = "0000";
			activity.secondHandler.sendEmptyMessage(0);
		}
	} catch (Exception e){
		// Any exception, including a reply without a root array, also sets "0000" and still sends
		// message 0.
		activity.state = "0000";
		activity.secondHandler.sendEmptyMessage(0);
	}
	}
}
