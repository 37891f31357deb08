package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class TodoListSummaryThread extends Thread {
	final TodoList_ManageActivity _this;

	TodoListSummaryThread(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		try {
			RequestObject request = new RequestObject(
					"http://tempuri.org/", "Move_GetDate");

			// Code and Info are added only when tableName is "all". The Info asks for both tables
			// at once, ordered by ZTBJ and then djsj descending. For other names the request
			// carries just SNum and yhnm.
			if ("all".equalsIgnoreCase(_this.tableName)) {
				request.addProperty("Code", "0102");
				request.addProperty(
						"Info",
						"{\"root\":[{\"dbfl\":\"203\",\"TableName\":\"ZHBG_XZFW_JBXX,ZHBG_GGTZ_JBXX\",\"PNum\":\"" + _this.startPage + "\",\"PRows\":\""
								+ TodoList_ManageActivity.pageSize
								+ "\",\"OrderBy\":\" ZTBJ desc,djsj desc\"}]}");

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
					for (int i = 0; i < array.length(); i++) {
						JSONObject first = array.getJSONObject(i);

						// Reading these keys makes any row without one of them throw into the
						// catch, even though only BMMC, CNRN and WJBT feed the activity.
						String[] item = {first.getString("NBBM").toString(),
								first.getString("WJBT").toString(),
								first.getString("DJSJ").toString(),
								first.getString("HJMC").toString(),
								first.getString("JLNM").toString(),
								first.getString("BMMC").toString(),
								first.getString("DXNM").toString()
						};
						// Each match overwrites the fields, so when several rows share a table,
						// the last one read wins. The first table name is compared
						// case-insensitively and the second exactly. Rows for any other BMMC
						// change nothing.
						if (first.getString("BMMC").toString().equalsIgnoreCase("ZHBG_XZFW_JBXX"))
						{
							_this.firstCount = first.getString("CNRN").toString();
							_this.firstNoticeText = first.getString("WJBT").toString();
						}
						else
							if (first.getString("BMMC").toString().equals("ZHBG_GGTZ_JBXX"))
							{
								_this.secondCount = first.getString("CNRN").toString();
								_this.secondNoticeText = first.getString("WJBT").toString();
							}
					}

					// Message 3 is sent once after all rows are read, and returning skips the 98
					// below.
					_this.handler.sendEmptyMessage(3);

					return;

				}
			}

			_this.handler.sendEmptyMessage(98);

		} catch (Exception exception) {
			_this.isFirstLoad = true;
			_this.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(exception);
			exception.printStackTrace();
		}
	}
}
