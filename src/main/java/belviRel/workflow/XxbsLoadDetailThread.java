/*
 * Loads the unit's detail row on a background thread and posts the next step to the activity's
 * handler. A Move_GetDate request names the table by unitName and the record by unitCode. On
 * success, the first element of the reply's root array fills activity.rowData and reloadTask is
 * posted. Every other outcome posts fetchTask: a null or empty reply, an empty array, a missing
 * key or any exception.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

//加载详细数据
class XxbsLoadDetailThread extends Thread {
	final XXBS_Activity activity;

	XxbsLoadDetailThread(XXBS_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Prepares a Looper for this worker without looping, so nothing is dispatched here.
		Looper.prepare();
		try {
            String methodName="Move_GetDate";
            String namespace="http://tempuri.org/";
            String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";

            RequestObject request=new RequestObject(namespace, methodName);
            // The method name ends with GetDate, so Code is "0201".
            request.addProperty("Code",methodName.endsWith("GetDate")?"0201":"0101");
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
            System.out.println("-----!!!_-----"+response);
            // A null reply turns into "null". It passes here, fails parsing and ends in fetchTask.
            if(!"anyType{}".equalsIgnoreCase(String.valueOf(response))){
                JSONObject arrayJo = new JSONObject(String.valueOf(response));
                JSONArray jsonArray= arrayJo.getJSONArray("root");
                if(jsonArray.length()>0){
                    JSONObject jo = jsonArray.getJSONObject(0);
                    // Positions follow this key order, eight entries from NBBM at 0 to WDBJ at 7.
                    // getString throws on a missing key.
                    activity.rowData = new String[]{jo.getString("NBBM").toString(),jo.getString("WJBT").toString(),
                            jo.getString("YGBM").toString(),jo.getString("YGRM").toString(),jo.getString("LXDH").toString(),
                            jo.getString("SHYJ").toString(),jo.getString("BZXX").toString(),jo.getString("WDBJ").toString()};
                    activity.handler.post(activity.reloadTask);
                    // Return skips the fetchTask post, so each run posts one runnable.
                    return;
                }
            }

			}catch(Exception e){
			   System.out.println(e);
			
			e.printStackTrace();
		}
			activity.handler.post(activity.fetchTask);
	}
}
