/*
 * Sends a Move_Update request with code 0105 for one record, naming the table through deptName and
 * the record through innerCode. It then sends message 2 to activity.loadHandler. The content of
 * the reply does not change which message is sent. Message 2 follows any non-null reply other than
 * anyType{} that parses, and it also follows any exception, including a reply that is not valid
 * JSON.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/** 更新办理状态（进行网络处理） */
class UpdateStatusThread4 extends Thread {
	final Shouwen_InfoActivity activity;

	UpdateStatusThread4(final Shouwen_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestObject rpc1 = null;
		JSONObject jsonObject = null;
		try {
			rpc1 = new RequestObject("http://tempuri.org/",
					"Move_Update");
			rpc1.addProperty("Code", "0105");
			rpc1.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject()
					.put("TableName", String.valueOf(activity.deptName))
					.put("jlnm", String.valueOf(activity.innerCode)))).toString());
			rpc1.addProperty("SNum", "YOUR_SERVICE_KEY");
			rpc1.addProperty("yhnm", LoginServices.getNbbmCode());

			final SerializationEnvelope envelope1 = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope1.setOutgoingObject(rpc1);
			envelope1.outgoingBody = rpc1;
			envelope1.dotNet = true;
			envelope1.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			final HttpXmlTransport ht1 = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			ht1.call("http://tempuri.org/Move_Update",
					envelope1);
			String info = envelope1.getResponse() + "";
			Log.i("moa", "moa----------------进入了更新状态线程" + info);

			if ((envelope1.getResponse() != null) & !("anyType{}".equalsIgnoreCase(info))) {
				jsonObject = new JSONObject(info);
				final JSONArray rootArray = jsonObject.getJSONArray("root");
				if (rootArray.length() > 0) {
					if (rootArray.getJSONObject(0).has("Result"))
						;
				}
				activity.loadHandler.sendEmptyMessage(2);
			}

		} catch (final Exception e) {
			// Failures send the same message 2 as success, so the receiver cannot tell the two
			// apart from the message alone.
			activity.loadHandler.sendEmptyMessage(2);
		}
	}
}
