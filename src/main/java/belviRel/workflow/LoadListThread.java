/*
 * Loads one page of twenty rows for AllList_ManageActivity from the SOAP service and reports back
 * through the activity handler. A table name of all requests by dbType with code 0102; any other
 * name requests that table with code 0205. Message 0 carries an ArrayList of String rows. Message
 * 98 means an empty reply or no rows, and 99 means the call or the parsing threw.
 */
package belviRel.workflow;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

/**
 * 从服务器读取数据。
 */
class LoadListThread extends Thread {
	final AllList_ManageActivity activity;

	LoadListThread(AllList_ManageActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {

			RequestObject request = new RequestObject("http://tempuri.org/",
					"Move_GetDate");
			// Because the comparison ignores case, ALL or All also take the dbType branch.
			if ("all".equalsIgnoreCase(activity.tableName)) {
				request.addProperty("Code", "0102");
				request.addProperty("Info", "{\"root\":[{\"dbfl\":\""
						+ activity.dbType + "\",\"PNum\":\""
						+ activity.page + "\",\"PRows\":\"20\"}]}");
			} else {
				request.addProperty("Code", "0205");
				request.addProperty("Info", "{\"root\":[{\"TableName\":\""
						+ activity.tableName + "\",\"PNum\":\""
						+ activity.page + "\",\"PRows\":\"20\"}]}");
			}
			request.addProperty("SNum", "YOUR_SNUM");
			request.addProperty("yhnm",LoginServices.getNbbmCode());

			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request);
			envelope.outgoingBody = request;
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			Log.i("EEEEEEEEEE", "EEEEEE------------" + request);
			HttpXmlTransport httptransport = new HttpXmlTransport(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			httptransport.call("http://tempuri.org/Move_GetDate",
					envelope);
			String result = String.valueOf(envelope.getResponse());

			if ((envelope.getResponse() != null)&!("anyType{}".equalsIgnoreCase(result))) {
				
				// The rows replace the shown list in the handler, on the UI thread.
				ArrayList<String[]> rows = new ArrayList<String[]>();
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("root");
				Log.i("EEEEEEEEEE", "EEEEEE------------" + jsonArray);
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject root = jsonArray.getJSONObject(i);
						// Each row has seven strings: NBBM at indexes 0, 3, 4 and 6, WJBT at 1,
						// DJSJ at 2, and the current table name at 5.
						String[] info = new String[] {
								root.getString("NBBM").toString(),
								root.getString("WJBT").toString(),
								root.getString("DJSJ").toString(),
								root.getString("NBBM").toString(),
								root.getString("NBBM").toString(),
								activity.tableName,
								root.getString("NBBM").toString()
								};

						rows.add(info);
					}
					// The list goes in msg.obj with what set to 0. It is complete before sending,
					// so the handler never receives a partial page.
					activity.handler.obtainMessage(0, rows).sendToTarget();
					
					
				}else{
					activity.handler.sendEmptyMessage(98);
					
				}
				
				
			}else{
				activity.handler.sendEmptyMessage(98);
				
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}

	}
}
