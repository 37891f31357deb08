/*
 * Fetches the current ANYC status of one record from the SOAP service on a background thread,
 * stores it in activity.statusCode and then sends message 0 to activity.loadHandler. The request
 * is Move_GetDate with code 0111, and its Info JSON holds only jlnm, taken from innerCode. Only
 * the first entry of the reply is read.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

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
		RequestObject rpc = null;
		JSONObject jsonObject = null;		
		try  			 { 
			rpc = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			rpc.addProperty("Code", "0111");
			rpc.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc.addProperty("SNum", "YOUR_SERVICE_KEY");
			rpc.addProperty("yhnm", LoginServices.getNbbmCode());

			final SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(rpc);
			envelope.outgoingBody = rpc;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			final HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate",
					envelope);
			String info = envelope.getResponse() + "";
			// statusCode falls back to "0000" when the root array is empty or its first entry has
			// no ANYC, so any parsed reply leaves a value in place before message 0 is sent.
			if ((envelope.getResponse() != null) & !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					final JSONObject rootObject = rootArray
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
