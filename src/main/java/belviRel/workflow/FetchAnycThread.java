package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

/**
 * 此线程负责从网络获取当前拟办件的办理状态（ANYC）
 */
class FetchAnycThread extends Thread {
	final Shouwen_InfoActivity activity;

	FetchAnycThread(final Shouwen_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		org.b.a.h rpc = null;
		JSONObject jsonObject = null;		
		try  			 { 
			rpc = new org.b.a.h("http://tempuri.org/",
					"Move_GetDate");
			rpc.b("Code", "0111");
			rpc.b("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc.b("SNum", "YOUR_SERVICE_KEY");
			rpc.b("yhnm", LoginServices.getNbbmCode());

			final org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(rpc);
			envelope.b = rpc;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
			final org.b.b.a ht = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/Move_GetDate",
					envelope);
			String info = envelope.a() + "";
			if ((envelope.a() != null) & !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					final JSONObject rootObject = (JSONObject) rootArray
							.getJSONObject(0);
					if (rootObject.has("ANYC"))
						activity.statusCode = rootObject.getString("ANYC");
					else
						activity.statusCode = "0000";
				} else
					activity.statusCode = "0000";

				activity.loadHandler.sendEmptyMessage(0);
			}
		} catch (final Exception e) {
			activity.loadHandler.sendEmptyMessage(0);
		} 
	}// end of run

}
