/*
 * Queries the unit's status code on a background thread with a Move_GetDate call carrying Code
 * "0111" and unitCode as jlnm. The ANYC value from the first element of the reply's root array
 * goes into activity.stateCode, or "0000" when the array is empty or lacks that key. A parsed
 * reply sends message 0 to resultHandler, and a null or anyType{} reply sends nothing. An
 * exception sends message 0 but leaves stateCode as it was.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

//查询状态线程
	class XwhyjyQueryCodeThread extends Thread {
		final XWHYJY_InfoActivity activity;

		XwhyjyQueryCodeThread(XWHYJY_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
                String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
                String namespace="http://tempuri.org/";
                String MethodName="Move_GetDate";
                RequestObject request=new RequestObject(namespace,MethodName);
                request.addProperty("Code", "0111");
                // For unitCode 7, Info is {"root":[{"jlnm":"7"}]}.
                request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                        new JSONObject().put("jlnm", String.valueOf(activity.unitCode)))).toString());
                request.addProperty("SNum", "YOUR_SNUM_KEY");
                request.addProperty("yhnm", LoginServices.getNbbmCode());

                SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);
                envelope.setOutgoingObject(request);
                envelope.outgoingBody = request;
                envelope.dotNet=true;
                envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
                Log.i("moa","-----------submitone:"+envelope);
                HttpXmlTransport httpTranstation=new HttpXmlTransport(url);
                httpTranstation.call(namespace+MethodName,envelope);
                Object response=envelope.getResponse();
                // Null or anyType{} means no data: stateCode is kept and no message is sent.
                if(null!=response && !"anyType{}".equalsIgnoreCase(response.toString())){
                    JSONObject arrayJo = new JSONObject(response.toString());
                    JSONArray jsonArray= arrayJo.getJSONArray("root");
                    if(jsonArray.length()>0){
                        JSONObject jo = jsonArray.getJSONObject(0);
                        if(jo.has("ANYC")){
                            activity.stateCode = jo.getString("ANYC");
                        }else{
                            activity.stateCode = "0000";
                        }
                    }else{
                        activity.stateCode = "0000";
                    }
                    Log.i("moa","-----------submitone:"+activity.stateCode);
                    activity.resultHandler.sendEmptyMessage(0);
                }

			}catch(Exception e){
				// Unlike the parsed path, a failure does not reset stateCode. The handler is
				// notified with the previous value still in place.
				activity.resultHandler.sendEmptyMessage(0);
			}
		}
	}
