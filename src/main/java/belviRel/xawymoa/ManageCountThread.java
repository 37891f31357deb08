/*
 * Asks the service on a background thread how many records an XZXX_ManageActivity list holds and
 * reports the result to the activity's handler. A count parsed into selectedIndex is followed by
 * message 1, which ManageHandler turns into a page total and a refresh(). Message 98 means the
 * reply carried no usable count. Message 99 means an exception, including a count that is not a
 * valid integer.
 */
package belviRel.xawymoa;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

//——thread-获取消息总数
class ManageCountThread extends Thread
{
	final XZXX_ManageActivity activity;
	
	ManageCountThread(XZXX_ManageActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
	
		
		try {
			
			String soapMethod = "Move_GetDate";
			RequestObject request = new RequestObject("http://tempuri.org/",
					soapMethod);
			
			// Code and Info are added only when tableName equals all, ignoring case; with dbFlag
			// 1, Info is {"root":[{"dbfl":"1"}]}.
			if ("all".equalsIgnoreCase(activity.tableName)) {
				request.addProperty("Code", "0101");
				request.addProperty("Info", "{\"root\":[{\"dbfl\":\""+activity.dbFlag+"\"}]}");
			}
			
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			// SOAP 1.1
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);

			envelope.setOutgoingObject(request);

			envelope.outgoingBody = request;

			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			
			HttpXmlTransport infoTransport = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			
			infoTransport.call("http://tempuri.org/" + soapMethod, envelope);

			Object result = envelope.getResponse();
				
			Log.i("ew", "ew------------" + result);
			
			String moaString = String.valueOf(result);
			
			// result is tested directly because String.valueOf has already turned null into the
			// text "null".
			if (result != null && (!"anyType{}".equalsIgnoreCase(moaString))) {
				
				JSONObject json = new JSONObject(moaString);

				JSONArray jsonArray = json.getJSONArray("root");

				if (jsonArray.length() > 0) {
					JSONObject newsObject = jsonArray.getJSONObject(0);
					
					// The keys are tried in the order ROWCOUNT, RCOUNT, then COUNT(*). The first
					// one present wins, and each branch returns so that message 98 is not also
					// sent.
					if (newsObject.has("ROWCOUNT"))    //——记录条数列名称ROWCOUNT    
					{
						activity.selectedIndex = Integer.parseInt(newsObject.getString("ROWCOUNT"));
						activity.handler.sendEmptyMessage(1);
						return;
					} else {
						if (newsObject.has("RCOUNT"))   //——记录条数列名称RCOUNT
						{
							activity.selectedIndex = Integer.parseInt(newsObject.getString("RCOUNT"));
							activity.handler.sendEmptyMessage(1);
							return;
						} else {
							if (newsObject.has("COUNT(*)"))   //——记录条数列名称COUNT(*)
							{
								activity.selectedIndex = Integer.parseInt(newsObject.getString("COUNT(*)"));
								activity.handler.sendEmptyMessage(1);
								return;
							}
						}
					}
					

				}
			}  
			
			// Reached by a null or anyType{} reply, an empty root array, or a first element with
			// none of the three count keys.
			this.activity.handler.sendEmptyMessage(98); // ——没数据
		}

		catch (Exception e) {
			// Any exception ends here, including JSONException from a malformed reply and
			// NumberFormatException from parseInt.
			this.activity.handler.sendEmptyMessage(99); // ——弹出异常窗口
			System.out.println("失败！");
			System.out.println(e);

			e.printStackTrace();

		}
	
	}
}
