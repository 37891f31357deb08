/*
 * Asks a SOAP web service for the latest version number on a worker thread. On a usable reply it
 * stores the number in the manager and posts message 0, so checkUpdate runs on the handler's
 * thread. Any failure, including a reply that is not an integer, is only printed, so neither a
 * prompt nor a toast appears.
 */
package belviRel.update;

import android.util.Log;

import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * Check for actual Version
 */
class VersionCheckThread extends Thread {

	final UpdateManager owner;

	VersionCheckThread(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int result = 0;

		//以下为soap调用
		RequestObject rpc = new RequestObject("http://tempuri.org/", "GetVersion");
		rpc.addProperty("SNum", "YOUR_SERIAL_NUMBER");

		SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
		envelope.setOutgoingObject(rpc);// Prepare the request
		envelope.outgoingBody = rpc;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

		HttpXmlTransport ht = new HttpXmlTransport(
				"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");// Prepare
																	// the
																	// actual
																	// call
		try {
			ht.call("http://tempuri.org/GetVersion", envelope);

			String response = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			Log.i("moa", "moa:versionCode-------------------" + response);
			boolean flag = response != null;
			// A reply of anyType{} is treated like no reply, so no version is stored.
			boolean flag1 = !"anyType{}".equalsIgnoreCase(response);

			result = (flag1 & flag) ? 1 : 0;

			if (result != 0) {
				// A non-numeric reply throws here and ends in the catch without posting message 0.
				owner.latestVersion = Integer.parseInt(response);// 更新版本号
				owner.handler.sendEmptyMessage(0);
			}

		} catch (Exception e) {

			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}

	}
}
