/*
 * Runs on a worker thread and fetches one page of list rows through a SOAP 1.1 Move_GetDate call
 * with code "0102". The query uses the activity's dbFlag, tableName and currentPage. Each reply
 * row becomes a seven-string array, and the finished list is handed to activity.handler as the obj
 * of message 0. An empty or missing reply sends 98 and an exception sends 99. The list is not
 * touched from this thread.
 */
package belviRel.xawymoa;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

//查询线程
class ManageListThread extends Thread {
	final XZXX_ManageActivity activity;

	/**
	 * The activity's dbFlag, tableName and currentPage are read when run starts, so they must be
	 * set before start().
	 */
	ManageListThread(XZXX_ManageActivity activity) {
		this.activity = activity;
	}

	public void run() {
	try{
		RequestObject pSoapObject = new RequestObject ("http://tempuri.org/","Move_GetDate");
		//设置SOAP对象的参数
		if ("all".equalsIgnoreCase(activity.tableName)){
			//当文件为全部信息时
			String json="{\"root\":[{\"dbfl\":\""+activity.dbFlag+"\",\"PNum\":\""+activity.currentPage+"\",\"PRows\":\"20\"}]}";
			pSoapObject.addProperty("Code","0102");
			pSoapObject.addProperty("Info",json);
			pSoapObject.addProperty("SNum", "YOUR_SNUM_GUID");
			pSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());
		}
		else{
			
			// A specific table adds TableName and sorts by djsj descending; the leading space
			// inside " djsj desc" is sent exactly as written.
			String json="{\"root\":[{\"dbfl\":\""+activity.dbFlag+"\",\"TableName\":\""+activity.tableName+"\",\"PNum\":\""+activity.currentPage+"\",\"PRows\":\"20\",\"OrderBy\":\" djsj desc\"}]}";
			pSoapObject.addProperty("Code","0102");
			pSoapObject.addProperty("Info",json);
			pSoapObject.addProperty("SNum", "YOUR_SNUM_GUID");
			pSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());
		}
		//生成调用WebService方法的SOAP请求信息，并指定SOAP的版本（110即SOAP 1.1）
		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		envelope.setOutgoingObject(pSoapObject);
		envelope.outgoingBody = pSoapObject;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		Log.i("EEEEEEEEEE","EEEEEE------------"+pSoapObject);
		
		//生成调用WebService方法的HTTP请求对象
		HttpXmlTransport transport = new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx");
		transport.call("http://tempuri.org/Move_GetDate", envelope);
		String Info=String.valueOf(envelope.getResponse());
		// String.valueOf makes a null response into "null", so both sides of & evaluate safely. A
		// null or "anyType{}" reply goes to message 98.
		if((envelope.getResponse() != null)&("anyType{}".equalsIgnoreCase(Info)==false)){
			// The rows replace the shown list in the handler, on the UI thread.
			ArrayList<String[]> rows = new ArrayList<String[]>();
			
			//getResponse返回json数据
			JSONObject resultObject=new JSONObject(Info);
			//解析出具体数据
			JSONArray result=resultObject.getJSONArray("root");
			Log.i("EEEEEEEEEE","EEEEEE------------array"+result.length());
			if(result.length() > 0){
				for(int i=0;i<result.length();i++)  
				{  
					JSONObject jsonObject=result.getJSONObject(i);
					// The positions are fixed: 0 NBBM, 1 WJBT, 2 DJSJ, 3 HJMC, 4 JLNM, 5 BMMC, 6
					// DXNM. ManageListAdapter2 shows index 1 as the title, the date part of index
					// 2, and index 3 in brackets when tableName is "all".
					String[] temp = {jsonObject.getString("NBBM").toString(),jsonObject.getString("WJBT").toString(),jsonObject.getString("DJSJ").toString(),
							jsonObject.getString("HJMC").toString(),jsonObject.getString("JLNM").toString(),jsonObject.getString("BMMC").toString(),
							jsonObject.getString("DXNM").toString()};
				    rows.add(temp);
				}
				// Only a fully built list is sent. If any row lacks a key, getString throws, the
				// partial rows are dropped and 99 is sent.
				activity.handler.obtainMessage(0, rows).sendToTarget();
				
			}
			else
				activity.handler.sendEmptyMessage(98);
			
		}
		else
			activity.handler.sendEmptyMessage(98);
	} catch (Exception e){
		// Message 99 covers transport, JSON and missing-key failures alike.
		activity.handler.sendEmptyMessage(99);
		System.out.println("失败！");
		System.out.println(e);
        e.printStackTrace();  
	}
	}
}
