/*
 * Queries the unit's status code on a background thread with a Move_GetDate call carrying Code
 * "0111" and unitCode as jlnm. The ANYC value from the first element of the reply's root array
 * becomes activity.stateCode, or "0000" when the array is empty or lacks that key. Message 0 goes
 * to resultHandler after every run, whether the reply parsed, was null or anyType{}, or raised an
 * exception.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

//查询状态线程
	class XxbsQueryCodeThread extends Thread {
		final XXBS_Activity activity;

		XxbsQueryCodeThread(XXBS_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
                String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
                String namespace="http://tempuri.org/";
                String methodName="Move_GetDate";
                RequestObject request=new RequestObject(namespace, methodName);
                request.addProperty("Code","0111");
                // For unitCode 7, Info is {"root":[{"jlnm":"7"}]}.
                request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                        new JSONObject().put("jlnm", String.valueOf(activity.unitCode)))).toString());
                request.addProperty("SNum", "YOUR_SNUM_KEY");
                request.addProperty("yhnm", LoginServices.getNbbmCode());

                SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);
                envelope.setOutgoingObject(request);
                envelope.outgoingBody=request;
                envelope.dotNet=true;
                envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
                HttpXmlTransport httpTranstation=new HttpXmlTransport(url);
                httpTranstation.call(namespace+methodName,envelope);
                Object result=envelope.getResponse();
                // A null or anyType{} reply leaves stateCode as it was, yet message 0 still
                // follows.
                if(null!=result && !"anyType{}".equalsIgnoreCase(result.toString())){
                    JSONObject arrayJo = new JSONObject(result.toString());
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
                }
                // This sits outside the reply check, so the handler is notified even when nothing
                // was parsed.
                activity.resultHandler.sendEmptyMessage(0);

			}catch(Exception e){
                // On failure, stateCode is not reset, but message 0 still goes out.
                activity.resultHandler.sendEmptyMessage(0);
			}
		}
	}
