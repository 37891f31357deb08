package belviRel.xawymoa;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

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
			org.b.a.h request = new org.b.a.h("http://tempuri.org/",
					soapMethod);
			
			if ("all".equalsIgnoreCase(activity.tableName)) {
				request.b("Code", "0101");
				request.b("Info", "{\"root\":[{\"dbfl\":\""+activity.dbFlag+"\"}]}");
			}
			
			request.b("SNum", "SNUM_PLACEHOLDER");
			request.b("yhnm", LoginServices.getNbbmCode());
			// SOAP 1.1
			org.b.a.j envelope = new org.b.a.j(110);

			envelope.a(request);

			envelope.b = request;

			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			
			org.b.b.a infoTransport = new org.b.b.a("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			
			infoTransport.a("http://tempuri.org/" + soapMethod, envelope);

			Object result = envelope.a();
				
			Log.i("ew", "ew------------" + result);
			
			String moaString = String.valueOf(result);
			
			if (moaString != null && (!"anyType{}".equalsIgnoreCase(moaString))) {
				
				JSONObject json = new JSONObject(moaString);

				JSONArray jsonArray = json.getJSONArray("root");

				if (jsonArray.length() > 0) {
					JSONObject newsObject = jsonArray.getJSONObject(0);
					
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
			
			this.activity.handler.sendEmptyMessage(98); // ——没数据
		}

		catch (Exception e) {
			this.activity.handler.sendEmptyMessage(99); // ——弹出异常窗口
			System.out.println("失败！");
			System.out.println(e);

			e.printStackTrace();

		}
	
	}
}
