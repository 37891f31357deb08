/*
 * Background thread that fetches one document's detail record for a WCBB_InfoActivity through a
 * SOAP Move_GetDate call with command 0201. It sends the activity's department name and internal
 * code, then parses the JSON reply. On success it fills activity.detailFields and posts
 * refreshTask to the UI handler. Every other outcome posts loadTask instead, so detailFields is
 * always written before refreshTask runs.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class LoadDetailThread3 extends Thread
{
    final WCBB_InfoActivity activity;
	
    LoadDetailThread3(WCBB_InfoActivity activity)
    {
    	super();
        this.activity = activity;
    }
	
	public void run()
	{
		Looper.prepare();
		try
		{
			//调用webService的路径
			String urlStr = "http://oa-server.example/WebServer/Service/DBHelperOra.asmx";
			//指定webservice的命名空间和调用的方法名
			RequestObject rpc = new RequestObject("http://tempuri.org/", "Move_GetDate");
			//设置命令编码为“0201”
			rpc.addProperty("Code","0201");
			//获取公文的相关信息
			JSONObject item = new JSONObject();
			// String.valueOf turns a null field into the text "null" rather than failing. With
			// deptName "A" and internalCode "17", Info is
			// {"root":[{"TableName":"A","jlnm":"17"}]}, though the key order may differ.
			item.put("TableName", String.valueOf(activity.deptName));
			item.put("jlnm", String.valueOf(activity.internalCode));
			String info = new JSONObject().put("root", new JSONArray().put(item)).toString();
			//将公文相关信息放入rpc中
			rpc.addProperty("Info", info);
			rpc.addProperty("SNum","SNUM_PLACEHOLDER");
			//获取用户的编码
			String yhnm = LoginServices.getNbbmCode();
			rpc.addProperty("yhnm", yhnm);
			//配置envelope
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);//设置envelope的bodyOut为rpc
			envelope.outgoingBody=rpc;//设置用于发送的对象
			envelope.dotNet = true;//设置兼容.net
			//设置序列化的方式
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			//调用webService
			HttpXmlTransport ht = new HttpXmlTransport(urlStr);
		    ht.call("http://tempuri.org/Move_GetDate", envelope);
		    //接收返回值
		    Object result = (Object )envelope.getResponse();
		    System.out.println(result);
		    String tmp=result == null ? null : String.valueOf(result);
		    // A null response, or the literal anyType{} in any case, counts as no content.
		    // Guarding tmp against null keeps it from becoming "null", and & evaluates both sides
		    // without throwing because equalsIgnoreCase(null) just returns false.
		    boolean content = (tmp != null) & !"anyType{}".equalsIgnoreCase(tmp);
		    
		    //如果有返回的内容
		    if(content)
		    {
		    	//获得根对象
		    	JSONObject resultJson = new JSONObject(tmp);
		    	//获得键为"root"的JSON数组
		    	JSONArray jSonArray = resultJson.getJSONArray("root");
		    	//如果数组长度大于0
		    	if(jSonArray.length() > 0)
		    	{
		    		//获得jsonObject的第一个元素
		    		JSONObject obj_temp = jSonArray.getJSONObject(0);
		    		// The sixteen values sit in this fixed key order, so readers index them by
		    		// position. getString throws when a key is missing, which jumps to the catch
		    		// and ends in loadTask.
		    		activity.detailFields =  new String[] { 
		    				obj_temp.getString("NBBM").toString(),
		    				obj_temp.getString("SQBM").toString(),
		    				obj_temp.getString("TBSJ").toString(),
		    				obj_temp.getString("YHXM").toString(),
		    				obj_temp.getString("ZW").toString(),
		    				obj_temp.getString("JB").toString(),
		    				obj_temp.getString("QJKSSJ").toString(),
		    				obj_temp.getString("QJJSSJ").toString(),
		    				obj_temp.getString("WCDD").toString(),
		    				obj_temp.getString("WJBT").toString(),
		    				obj_temp.getString("LDYJ").toString(),
		    				obj_temp.getString("BZXX").toString(),
		    				obj_temp.getString("TXRY").toString(),
		    				obj_temp.getString("JFLY").toString(),
		    				obj_temp.getString("LXDH").toString(),
		    				obj_temp.getString("WCXZ").toString()
		    			};
		    		activity.uiHandler.post(activity.refreshTask);//刷新界面
		    		// Returning here skips the loadTask post below, so each run posts only one of
		    		// the two runnables.
		    		return;
		    	}
		    }
	    }
		catch(Exception ex)
		{
			System.out.println(ex);
			ex.printStackTrace();
		}
	    // Reached for an empty reply, an empty root array or any exception.
	    activity.uiHandler.post(activity.loadTask);
	}
}
