/*
 * Sends a Move_Update SOAP request for the unit on a background thread, naming the table by
 * unitName and the record by unitCode. Message 2 goes to resultHandler after every run, whether
 * the reply parsed, was null or anyType{}, or raised an exception.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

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

                RequestObject request=new RequestObject(namespace, methodName);
                // methodName ends with Update, so Code is "0105".
                request.addProperty("Code", methodName.endsWith("Update")?"0105":"0101");
                // For unitName T and unitCode 7, Info is {"root":[{"TableName":"T","jlnm":"7"}]}.
                request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                        new JSONObject().put("TableName", String.valueOf(activity.unitName))
                                .put("jlnm", String.valueOf(activity.unitCode)))).toString());
                request.addProperty("SNum", "YOUR_SNUM_KEY");
                request.addProperty("yhnm", LoginServices.getNbbmCode());

                SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);
                envelope.setOutgoingObject(request);
                envelope.outgoingBody=request;
                envelope.dotNet=true;
                envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
                HttpXmlTransport httpTranstation=new HttpXmlTransport(url);
                httpTranstation.call(namespace+methodName,envelope);
                Object response=envelope.getResponse();
                // Logs the raw reply, null included, before it is checked.
                Log.i("moa", "moa----------------进入了更新状态线程"+response);
                if(null!=response && !"anyType{}".equalsIgnoreCase(response.toString())){
                    JSONObject arrayJo = new JSONObject(response.toString());
                    // A missing root key throws here and goes to the catch, which also sends
                    // message 2.
                    JSONArray jsonArray= arrayJo.getJSONArray("root");
                    if(jsonArray.length()>0){
                        JSONObject jo = jsonArray.getJSONObject(0);
                        jo.has("Result");
                    }
                }
                // This sits outside the reply check, so message 2 is sent even for a null or
                // anyType{} reply.
                activity.resultHandler.sendEmptyMessage(2);

			}catch(Exception e){
                activity.resultHandler.sendEmptyMessage(2);
			}
		}
	}
