package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class TodoListFetchThread extends Thread {
	final TodoList_ManageActivity _this;

	TodoListFetchThread(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate");

			// tableName "all", in any letter case, sends no TableName filter. Any other value is
			// sent as TableName.
			if ("all".equalsIgnoreCase(_this.tableName)) {
				request.addProperty("Code", "0102");
				request.addProperty(
						"Info",
						"{\"root\":[{\"dbfl\":\"" + _this.dbType + "\",\"PNum\":\"" + _this.startPage + "\",\"PRows\":\""
								+ TodoList_ManageActivity.pageSize
								+ "\",\"OrderBy\":\" djsj desc\"}]}");

			} else {
				request.addProperty("Code", "0102");
				request.addProperty(
						"Info",
						"{\"root\":[{\"dbfl\":\"" + _this.dbType + "\",\"TableName\":\"" + _this.tableName + "\",\"PNum\":\""
								+ _this.startPage
								+ "\",\"PRows\":\""
								+ TodoList_ManageActivity.pageSize
								+ "\",\"OrderBy\":\" djsj desc\"}]}");

			}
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

			String resultData = String.valueOf(envlop.getResponse());

			// Rows are parsed only for a non-null reply that does not print as anyType{}.
			// Otherwise the code falls through to message 98.
			boolean bl = false, bl2 = false;
			if (envlop.getResponse() != null) {
				bl = true;
			}
			if (!"anyType{}".equalsIgnoreCase(resultData)) {
				bl2 = true;
			}
			if (bl & bl2) {
				JSONObject obj = new JSONObject(resultData);

				JSONArray array = obj.getJSONArray("root");

				Log.i("EEEEEEEEEE", "EEEEEE------------array" + resultData);

				if (array.length() > 0) {

					if ("GRBG_GRBG_GRSC".equalsIgnoreCase(_this.tableName)) {

						for (int i = 0; i < array.length(); i++) {
							JSONObject first = array.getJSONObject(i);

							String[] item = {first.getString("NBBM").toString(),
									first.getString("WJBT").toString(),
									first.getString("DJSJ").toString(), "",
									first.getString("JLNM").toString(),
									first.getString("BMMC").toString(),
									"",
									first.getString("BMMS").toString()};
							_this.dataList.add(item);

						}
					} else {

						for (int i = 0; i < array.length(); i++) {
							JSONObject first = array.getJSONObject(i);

							String[] item = {first.getString("NBBM").toString(),
									first.getString("WJBT").toString(),
									first.getString("DJSJ").toString(),
									first.getString("HJMC").toString(),
									first.getString("JLNM").toString(),
									first.getString("BMMC").toString(),
									first.getString("DXNM").toString(),
									first.getString("ZTBJ").toString()
							};

							_this.dataList.add(item);

						}
					}

					// Returning here skips the 98 message below.
					_this.handler.sendEmptyMessage(0);
					return;

				}
			}

			_this.handler.sendEmptyMessage(98);

		} catch (Exception exception) {
			// Any failure, a missing JSON key included, sets isFirstLoad back to true and sends
			// 99.
			_this.isFirstLoad = true;
			_this.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(exception);
			exception.printStackTrace();
		}
	}
}
