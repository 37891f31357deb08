package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import belviRel.services.LoginServices;

/**线程加载详细
 */
class XjhyLoadDetailThread extends Thread {
	private static final String NAMESPACE="http://tempuri.org/"; 

	final XJHY_InfoActivity activity;

	XjhyLoadDetailThread(XJHY_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			 String methodName="Move_GetDate";

             String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
            SoapObject request=new SoapObject(NAMESPACE, methodName);
            request.addProperty("Code", methodName.endsWith("GetDate")?"0201":"0101");
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("TableName", String.valueOf(activity.deptName))
                            .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM_KEY");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(110);
            envelope.setOutputSoapObject(request);
            envelope.bodyOut =(Object) request;
            envelope.dotNet=true;
            envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
            HttpTransportSE httpTranstation=new HttpTransportSE(url);
            httpTranstation.call(NAMESPACE+methodName,envelope);
            Object response=envelope.getResponse();
            Log.i("moa", "moa:---------------"+response);
            if(!"anyType{}".equalsIgnoreCase(String.valueOf(response))){
                JSONObject arrayJo = new JSONObject(String.valueOf(response));
                JSONArray jsonArray= arrayJo.getJSONArray("root");
                if(jsonArray.length()>0){
                    JSONObject jo = jsonArray.getJSONObject(0);
                    activity.details = new String[]{jo.getString("NBBM").toString(),jo.getString("YGSJ").toString(),jo.getString("YGBM").toString(),
                            jo.getString("YGRM").toString(),jo.getString("LXDH").toString(),jo.getString("WJBT").toString(),jo.getString("WTZY").toString(),
                            jo.getString("BGR").toString(),jo.getString("SHYJ").toString(),jo.getString("HQYJ").toString(),jo.getString("LDQF").toString(),
                            jo.getString("LDQF").toString(),jo.getString("HYLX").toString(),jo.getString("APSJ").toString(),jo.getString("APQK").toString(),
                            jo.getString("HGYJ").toString(),jo.getString("BZXX").toString(),jo.getString("WDBJ").toString()};
                    activity.uiHandler.post(activity.updateRunnable);
                }
            }
			}catch(Exception e){
			e.printStackTrace();
		}
	}
}
