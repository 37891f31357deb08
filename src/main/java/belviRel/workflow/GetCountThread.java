package belviRel.workflow;

/**
 * 从服务器上获取邮件总数
 */
class GetCountThread extends Thread {
	final Email_SendActivity activity;
	GetCountThread(Email_SendActivity sendActivity){
		super();
		activity = sendActivity;
	}
	
	@Override
	public void run() {
		try {
			String SOAP_ACTION = "http://tempuri.org/Move_GetDate";
			org.b.a.h request = new org.b.a.h("http://tempuri.org/", "Move_GetDate");
			request.b("Code", "2101");
			request.b("Info", "{\"root\":[{\"strWhere\":\""+"\",\"emtype\":\"issend\",\"ifread\":\"all\" }"+"]}");
			request.b("SNum", "YOUR_SERVICE_KEY");
			request.b("yhnm", activity.opId);
			org.b.a.j envelope = new org.b.a.j(110);
			envelope.a(request);
			envelope.b = request;
			envelope.p = true;
			envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";

			org.b.b.a transport = new org.b.b.a(
					"http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
			transport.a(SOAP_ACTION, envelope);
			String jsContent = String.valueOf(envelope.a());
			if (jsContent==null||"anyType{}".equalsIgnoreCase(jsContent)){					
				//提示用户没有数据
				activity.handler.sendEmptyMessage(98);
			} else {
				activity.loadedCount = Integer.parseInt(jsContent);//根据传过来的总数设置总条数				
				activity.handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			//提示用户出现异常，请稍候再试
			activity.handler.sendEmptyMessage(99);
			System.out.println("失败！");
			System.out.println(e);
			e.printStackTrace();
		}
	}
}
