/*
 * Loads a single record's details for BMShouwen_InfoActivity on a worker thread. run() sends a
 * Move_GetDate request whose Info JSON names the activity's deptName and internalCode. It copies
 * 13 string fields of the first "root" element into detailItems and posts refreshRunnable to
 * uiHandler. Any other outcome posts followUpRunnable instead: no reply, an "anyType{}" reply, an
 * empty array, a missing field or an exception. detailItems is assigned before the post, so the
 * refresh sees the new array.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;

import belviRel.services.LoginServices;
import org.calnetra.transport.HttpXmlTransport;

class ShouwenDetailThread extends Thread
{
	final BMShouwen_InfoActivity activity;

	ShouwenDetailThread(BMShouwen_InfoActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void run()
	{
		// Gives this worker thread its own Looper. This call sits outside the try, so a failure
		// here posts neither runnable.
		Looper.prepare();
		try
		{ // 实例化序列化对象
			RequestObject localSoapObject1 = new RequestObject(
					"http://tempuri.org/",
					// 同名webservice
					"Move_GetDate");
			localSoapObject1.addProperty("Code", "0201");
			// Info is JSON text such as {"root":[{"TableName":"X","jlnm":"7"}]}. A null field
			// becomes the text "null".
			localSoapObject1.addProperty(
					"Info",
					new JSONObject().put("root", new JSONArray().put(new JSONObject()
							.put("TableName", String.valueOf(this.activity.deptName))
							.put("jlnm", String.valueOf(this.activity.internalCode))))
							.toString());
			localSoapObject1.addProperty("SNum", "SNUM_PLACEHOLDER");
			localSoapObject1.addProperty("yhnm", LoginServices.getNbbmCode());

			SerializationEnvelope localSoapSerializationEnvelope = new SerializationEnvelope(
					SerializationEnvelope.VER11);
			// 传入序列化对象
			localSoapSerializationEnvelope.setOutgoingObject(localSoapObject1);
			localSoapSerializationEnvelope.outgoingBody = localSoapObject1;
			localSoapSerializationEnvelope.dotNet = true;
			localSoapSerializationEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

			Log.i("moa", "moa" + ":"
					+ "---------------");
			HttpXmlTransport localHttpTransport = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			localHttpTransport.call("http://tempuri.org/Move_GetDate",
					localSoapSerializationEnvelope);
			Object response = localSoapSerializationEnvelope.getResponse();
			// Keeping a missing reply as null sends it straight to the followUpRunnable post.
			// Passing it through String.valueOf would instead produce the text "null", which would
			// fail JSON parsing.
			String str = response == null ? null : String.valueOf(response);
			if ((str != null) && (!"anyType{}".equalsIgnoreCase(str)))
			{

				JSONArray localJSONArray = new JSONObject(str)
						.getJSONArray("root");
				if (localJSONArray.length() > 0)
				{

					JSONObject localJSONObject = localJSONArray.getJSONObject(0);
					// The 13 entries keep a fixed order that readers of detailItems rely on.
					// getString throws on any absent key, which sends control to the
					// followUpRunnable post.
					this.activity.detailItems = new String[]
					{
							localJSONObject.getString("NBBM").toString(),
							localJSONObject.getString("LWND").toString(),
							localJSONObject.getString("LWLX").toString(),
							localJSONObject.getString("WJBM").toString(),
							localJSONObject.getString("LWDW").toString(),
							localJSONObject.getString("FWRQ").toString(),
							localJSONObject.getString("SWRQ").toString(),
							localJSONObject.getString("LWZH").toString(),
							localJSONObject.getString("WJBT").toString(),
							localJSONObject.getString("SWNB").toString(),
							localJSONObject.getString("SWPY").toString(),
							localJSONObject.getString("SWCB").toString(),
							localJSONObject.getString("BZXX").toString() };
					this.activity.uiHandler.post(this.activity.refreshRunnable);
					// Returning here keeps the success path from also posting followUpRunnable.
					return;
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		this.activity.uiHandler.post(this.activity.followUpRunnable);
	}

}
