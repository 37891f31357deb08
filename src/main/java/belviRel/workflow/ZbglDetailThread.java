/*
 * Runs on a worker thread and loads one record's twelve detail fields through a SOAP 1.1
 * Move_GetDate call with code "0201". The call is keyed by the activity's deptName, as TableName,
 * and unitCode, as jlnm. On success the fields go into activity.detailRow and detailsRunnable is
 * posted to activity.handler. Any other outcome posts reloadRunnable, so exactly one runnable is
 * posted per run.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class ZbglDetailThread extends Thread {
	final ZBGL_Activity activity;

	ZbglDetailThread(ZBGL_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		// 准备Looper环境（主线程不需要）
		Looper.prepare();

		// Looper.prepare above runs once on this fresh thread; calling it twice on one thread
		// would throw.
		try {
			JSONObject jsonObject;
			// 获取详细内容
			RequestObject pSoapObject = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			// 设置SOAP对象的参数
			String json = "{\"root\":[{\"TableName\":\"" + activity.deptName
					+ "\",\"jlnm\":\"" + activity.unitCode + "\"}]}";
			pSoapObject.addProperty("Code",
					"0201");
			pSoapObject.addProperty("Info", json);
			pSoapObject.addProperty("SNum", "YOUR_SNUM_GUID");
			pSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());

			// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本（110即SOAP 1.1）
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(pSoapObject);
			envelope.outgoingBody = pSoapObject;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			// 生成调用WebService方法的HTTP请求对象
			HttpXmlTransport transport = new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx");
			transport.call("http://tempuri.org/Move_GetDate", envelope);
			// A null response stays null, and the Info != null test below rejects it.
			String Info = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
			// The raw reply is printed before parsing.
			System.out.println("-----!!!_-----" + Info);
			if ((Info != null)
					& ("anyType{}".equalsIgnoreCase(Info) == false)) {
				// getResponse返回json数据
				jsonObject = new JSONObject(Info);
				// 解析出具体数据
				JSONArray info = jsonObject.getJSONArray("root");
				if (info.length() > 0) {
					jsonObject = info.getJSONObject(0);
					// The array order fixes the indices detailsRunnable reads: 0 NBBM, 1 XN, 2 XQ,
					// 3 YGBM, 4 YGSJ, 5 YGRM, 6 LXDH, 7 SHYJ, 8 WJBT, 9 BZXX, 10 ZC, 11 WDBJ. A
					// missing key makes getString throw, which leads to reloadRunnable.
					activity.detailRow = new String[] {
							jsonObject.getString("NBBM").toString(),
							jsonObject.getString("XN").toString(),
							jsonObject.getString("XQ").toString(),
							jsonObject.getString("YGBM").toString(),
							jsonObject.getString("YGSJ").toString(),
							jsonObject.getString("YGRM").toString(),
							jsonObject.getString("LXDH").toString(),
							jsonObject.getString("SHYJ").toString(),
							jsonObject.getString("WJBT").toString(),
							jsonObject.getString("BZXX").toString(),
							jsonObject.getString("ZC").toString(),
							jsonObject.getString("WDBJ").toString() };
					activity.handler.post(activity.detailsRunnable);
					// Returning here keeps reloadRunnable from also being posted.
					return;
				}
			}

		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
		// This is reached on a null reply, an "anyType{}" reply, an empty root array or any
		// exception.
		activity.handler.post(activity.reloadRunnable);
	}
}
