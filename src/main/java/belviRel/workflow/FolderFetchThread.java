/*
 * On a worker thread, fetches rows through Move_GetDate code 0125 and builds activity.personList
 * from them. Each row is first added to pendingList as {FZNM, FZMC, FJNM}. personList then
 * receives departmentIds if it is set, followed by every row whose third field is non-empty and
 * whose first field is no row's third field. The thread always ends by sending message 0 to
 * activity.handler, and on an exception it also sets refreshFlag to "0".
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

// 获取分组数据的线程
class FolderFetchThread extends Thread{
	
	final Email_Submit_Activity activity;
	
	FolderFetchThread(Email_Submit_Activity activity){
		super();
		this.activity = activity;
	}
	
	public void run(){
		try { 
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate"); 
			request.addProperty("Code", "0125");
			request.addProperty("Info",
					"{\"root\":[{\"fzfl\":\"公共全部\",\"yhzh\":\"\"}]}");
			request.addProperty("SNum", "SNUM_PLACEHOLDER");
			request.addProperty("yhnm", LoginServices.getNbbmCode());
			SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
			envelope.setOutgoingObject(request); 
			envelope.outgoingBody = request; 
			envelope.dotNet = true;
			envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			HttpXmlTransport androidHttpTransport = new HttpXmlTransport(
					"http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
			androidHttpTransport.call("http://tempuri.org/Move_GetDate",
					envelope);
			Object result = envelope.getResponse(); 
			// String.valueOf turns a null response into the text "null", which is why the check
			// below asks the envelope again instead of testing str.
			String str = String.valueOf(result);
			Log.i("moa", "moa---------------" + request);
			Log.i("moa", "moa---------------" + str);
			boolean hasResult = false;
			if (envelope.getResponse() != null) {
				hasResult = true;
			}
			if ("anyType{}".equalsIgnoreCase(str)) {
				hasResult = false;
			}
			if (hasResult) {
				JSONObject jsonobj = new JSONObject(str);
				JSONArray jsonarr = jsonobj.getJSONArray("root");
				if (jsonarr.length() > 0) {
					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject obj = jsonarr.getJSONObject(i);
						// departmentCodes is overwritten on each row, so after the loop it holds
						// only the last row's array.
						activity.departmentCodes = new String[] {
										obj.getString("FZNM").toString().trim(),
										obj.getString("FZMC").toString().trim(),
										obj.getString("FJNM").toString().trim() };
						activity.pendingList.add(activity.departmentCodes);
					}
					if(activity.departmentIds != null){
						activity.personList.add(activity.departmentIds);
					}
					// 只保留有上级、且不是其他项上级的项
					for (int i = 0; i < activity.pendingList.size(); i++) {
						if (!activity.pendingList.get(i)[2].equals("")) {
							for (int j = 0; j < activity.pendingList.size(); j++) {
								if (activity.pendingList.get(i)[0]
										.equalsIgnoreCase(activity.pendingList
												.get(j)[2])) {
									break;
								} else {
									// A row is added only when the scan reaches the last j without
									// a match; a match at the last j breaks first, so that row is
									// not added.
									if (j == activity.pendingList.size() - 1) {
										activity.personList.add(activity.pendingList.get(i));
										System.out.println("-----------"
												+ activity.pendingList.get(i)[2]
												+ "   "
												+ activity.pendingList.get(i)[1]);
									}
								}
							}
						}

					}

				}
			}
			activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			activity.refreshFlag = "0";
			activity.handler.sendEmptyMessage(0);
			System.out.println("moa---------失败！");
			System.out.println("moa--------------" + e);
			e.printStackTrace();
		} 
	} 
}
