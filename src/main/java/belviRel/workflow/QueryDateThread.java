/*
 * Fetches a record's status on a background thread with a SOAP 1.1 Move_GetDate call in .NET mode,
 * keyed by the activity's internal code. The reply text is parsed as JSON. The ANYC value of the
 * first element in its root array is stored in activity.status, or "0000" when that key is absent
 * or the array is empty. After a parsed reply or any exception, the activity's handler receives
 * message 0, and the status is then read on the handler's thread.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

/**查询记录状态（ANYC）的线程，完成后通知handler
 */
	class QueryDateThread extends Thread {
		final XJHY_InfoActivity activity;

		QueryDateThread(XJHY_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			try {
                String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
                String namespace="http://tempuri.org/";
                String MethodName="Move_GetDate";
                RequestObject request=new RequestObject(namespace,MethodName);//actionName
                request.addProperty("Code", "0111");
                // For internal code 42, Info becomes {"root":[{"jlnm":"42"}]}.
                request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                        new JSONObject().put("jlnm", String.valueOf(activity.internalCode)))).toString());
                request.addProperty("SNum", "YOUR_SNUM_KEY");
                request.addProperty("yhnm", LoginServices.getNbbmCode());
                SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);
                envelope.setOutgoingObject(request);
                envelope.outgoingBody = request;
                envelope.dotNet=true;
                envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
                HttpXmlTransport httpTranstation=new HttpXmlTransport(url);
                httpTranstation.call(namespace+MethodName,envelope);
                Object response=envelope.getResponse();
                // A null reply or the text anyType{} leaves status unchanged and sends no message.
                if(null!=response && !"anyType{}".equalsIgnoreCase(response.toString())){
                    JSONObject arrayJo = new JSONObject(response.toString());
                    JSONArray jsonArray= arrayJo.getJSONArray("root");
                    if(jsonArray.length()>0){
                        JSONObject jo = jsonArray.getJSONObject(0);
                        if(jo.has("ANYC")){
                            activity.status = jo.getString("ANYC");
                        }else{
                            activity.status = "0000";
                        }
                    }else{
                        activity.status = "0000";
                    }
                    activity.handler.sendEmptyMessage(0);
                }

			}catch(Exception e){
				// Any failure, from the network call through JSON parsing, still sets "0000" and
				// notifies the handler with message 0.
				activity.status = "0000";
				activity.handler.sendEmptyMessage(0);
			}
		}
	}
