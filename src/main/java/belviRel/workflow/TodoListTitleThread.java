package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;

class TodoListTitleThread extends Thread {
	final TodoList_ManageActivity _this;

	TodoListTitleThread(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		try {
			org.b.a.h request = new org.b.a.h(
					"http://tempuri.org/", "Move_GetDate");


			request.b("Code", "0102");
			request.b(
					"Info",
					"{\"root\":[{\"dbfl\":\"900\",\"PNum\":\"" + _this.startPage + "\",\"PRows\":\""
							+ TodoList_ManageActivity.pageSize
							+ "\",\"OrderBy\":\"kssj desc\"}]}");


			request.b("SNum", "YOUR_SNUM_HERE");
			request.b("yhnm",LoginServices.getNbbmCode());

			org.b.a.j envlop = new org.b.a.j(110);
			envlop.a(request);
			envlop.b = request;
			envlop.p = true;
			envlop.e = "http://schemas.xmlsoap.org/soap/encoding/"; // 设置编码格式

			Log.i("EEEEEEEEEE", "EEEEEE------------" + request);

			org.b.b.a ht = new org.b.b.a(
					"http://oa.example/WebServer/Service/DBHelperOra.asmx");
			ht.a("http://tempuri.org/Move_GetDate", envlop);

			Object object = envlop.a();

			String resultData = String.valueOf(object);

			Log.i("EEEEEEEEEE", "aaaa------------" + object);

			boolean bl = false, bl2 = false;
			if (envlop.a() != null) {
				bl = true;
			}
			if (!"anyType{}".equalsIgnoreCase(resultData)) {
				bl2 = true;
			}
			if (bl & bl2) {
				JSONObject obj = new JSONObject((String) resultData);

				JSONArray array = obj.getJSONArray("root");
				Log.i("EEEEEEEEEE", "EEEEEE------------array" + resultData);
				if (array.length() > 0) {
					if (0 < array.length()) {
						JSONObject first = array.getJSONObject(0);
						_this.titleText = first.getString("WJBT").toString();
				
						_this.handler.sendEmptyMessage(3);
						
					}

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
