/*
 * Runs on a worker thread and sends a SOAP 1.1 Move_Update call with code "0105" for the record
 * given by the activity's deptName, as TableName, and unitCode, as jlnm. Whatever the reply holds,
 * message 2 then goes to activity.secondHandler, which ZbglHandler turns into loadNotices. Unlike
 * InfoUpdateThread, a null or "anyType{}" reply still sends the message.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZbglUpdateThread extends Thread {
	final ZBGL_Activity activity;

	ZbglUpdateThread(ZBGL_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		try{
			RequestObject pSoapObject = new RequestObject ("http://tempuri.org/","Move_Update");
			//设置SOAP对象的参数
		String json="{\"root\":[{\"TableName\":\""+activity.deptName+"\",\"jlnm\":\""+activity.unitCode+"\"}]}";
		pSoapObject.addProperty("Code","0105");
		pSoapObject.addProperty("Info",json);
		pSoapObject.addProperty("SNum", "YOUR_SNUM_GUID");
		pSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());
		
		//生成调用WebService方法的SOAP请求信息，并指定SOAP的版本（110即SOAP 1.1）
		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		envelope.setOutgoingObject(pSoapObject);
		envelope.outgoingBody = pSoapObject;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		
		HttpXmlTransport transport = new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx");
		transport.call("http://tempuri.org/Move_Update", envelope);
		String Info=String.valueOf(envelope.getResponse());
		// The reply text is logged before any checks; a null reply prints as "null".
		Log.i("moa","moa----------------进入了更新状态线程"+Info);
		if((envelope.getResponse() != null)&("anyType{}".equalsIgnoreCase(Info)==false)){
			//getResponse返回json数据
			JSONObject resultObject=new JSONObject(Info);
			//解析出具体数据
			JSONArray result=resultObject.getJSONArray("root");
			if(result.length() > 0){
				if(result.getJSONObject(0).has("Result")){
				}
			
			}
		}
		// Placed after the parse block, so every reply that returns normally leads to message 2.
		activity.secondHandler.sendEmptyMessage(2);
	} catch (Exception e){
			// Exceptions also end in message 2.
			activity.secondHandler.sendEmptyMessage(2);
	}
	}
}
