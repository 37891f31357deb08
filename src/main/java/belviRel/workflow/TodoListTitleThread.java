package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class TodoListTitleThread extends Thread {
	final TodoList_ManageActivity _this;

	TodoListTitleThread(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate");


			// The query ignores tableName and dbType. dbfl is fixed and the rows are sorted by
			// kssj descending, while startPage and pageSize come from the activity.
			request.addProperty("Code", "0102");
			request.addProperty(
					"Info",
					"{\"root\":[{\"dbfl\":\"900\",\"PNum\":\"" + _this.startPage + "\",\"PRows\":\""
							+ TodoList_ManageActivity.pageSize
							+ "\",\"OrderBy\":\"kssj desc\"}]}");


			request.addProperty("SNum", "YOUR_SNUM_HERE");
			request.addProperty("yhnm",LoginServices.getNbbmCode());

			SerializationEnvelope envlop = new SerializationEnvelope(SerializationEnvelope.VER11);
			envlop.setOutgoingObject(request);
			envlop.outgoingBody = request;
			envlop.dotNet = true;
			envlop.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/"; // 设置编码格式

			Log.i("EEEEEEEEEE", "EEEEEE------------" + request);

			HttpXmlTransport ht = new HttpXmlTransport(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");
			ht.call("http://tempuri.org/Move_GetDate", envlop);

			Object object = envlop.getResponse();

			String resultData = String.valueOf(object);

			Log.i("EEEEEEEEEE", "aaaa------------" + object);

			boolean bl = false, bl2 = false;
			if (envlop.getResponse() != null) {
				bl = true;
			}
			// A null reply prints as "null" and anyType{} marks an empty one. Either case skips
			// parsing and sends 98.
			if (!"anyType{}".equalsIgnoreCase(resultData)) {
				bl2 = true;
			}
			if (bl & bl2) {
				JSONObject obj = new JSONObject(resultData);

				JSONArray array = obj.getJSONArray("root");
				Log.i("EEEEEEEEEE", "EEEEEE------------array" + resultData);
				if (array.length() > 0) {
					if (0 < array.length()) {
						// Only the first row is read, however many the page holds.
						JSONObject first = array.getJSONObject(0);
						_this.mainNote = first.getString("WJBT").toString();
				
						_this.handler.sendEmptyMessage(3);
						
					}

				} else {
					_this.handler.sendEmptyMessage(98);
				}
			} else {
				_this.handler.sendEmptyMessage(98);
			}
		} catch (Exception exception) {
			_this.isFirstLoad = true;
			_this.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(exception);
			exception.printStackTrace();
		}
	}
}
