package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import belviRel.services.LoginServices;

//更新状态线程
	class XxbsUpdateThread extends Thread {
		final XXBS_Activity activity;

		XxbsUpdateThread(XXBS_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
                String methodName="Move_Update";
                String namespace="http://tempuri.org/";
                String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";

                SoapObject request=new SoapObject(namespace, methodName);
                request.addProperty("Code", methodName.endsWith("Update")?"0105":"0101");
                request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                        new JSONObject().put("TableName", String.valueOf(activity.unitName))
                                .put("jlnm", String.valueOf(activity.unitCode)))).toString());
                request.addProperty("SNum", "YOUR_SNUM_KEY");
                request.addProperty("yhnm", LoginServices.getNbbmCode());

                SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(110);
                envelope.setOutputSoapObject(request);
                envelope.bodyOut=request;
                envelope.dotNet=true;
                envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
                HttpTransportSE httpTranstation=new HttpTransportSE(url);
                httpTranstation.call(namespace+methodName,envelope);
                Object response=envelope.getResponse();
                Log.i("moa", "moa----------------进入了更新状态线程"+response);
                if(null!=response && !"anyType{}".equalsIgnoreCase(response.toString())){
                    JSONObject arrayJo = new JSONObject(response.toString());
                    JSONArray jsonArray= arrayJo.getJSONArray("root");
                    if(jsonArray.length()>0){
                        JSONObject jo = jsonArray.getJSONObject(0);
                        jo.has("Result");
                    }
                    activity.resultHandler.sendEmptyMessage(2);
                }

			}catch(Exception e){
                activity.resultHandler.sendEmptyMessage(2);
			}
		}
	}
