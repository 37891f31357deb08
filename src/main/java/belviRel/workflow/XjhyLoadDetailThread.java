/*
 * Loads one record's detail fields on a background thread and hands them to the UI handler. A
 * Move_GetDate request carries Info that names the table by the activity's department name and the
 * record by its internal code. On success, the first element of the reply's root array is copied
 * into activity.details and updateRunnable is posted to uiHandler. Every other outcome posts
 * refreshRunnable instead: an empty reply, an empty array, a missing key or any exception.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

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
		// Gives this worker a Looper so handler-based code can be created here; loop() is not
		// called, so nothing is dispatched on it.
		Looper.prepare();
		try {
			 String methodName="Move_GetDate";

             String url="http://oa.university.example/WebServer/Service/DBHelperOra.asmx";
            RequestObject request=new RequestObject(NAMESPACE, methodName);
            // methodName ends with GetDate, so Code is "0201".
            request.addProperty("Code", methodName.endsWith("GetDate")?"0201":"0101");
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(
                    new JSONObject().put("TableName", String.valueOf(activity.deptName))
                            .put("jlnm", String.valueOf(activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM_KEY");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope=new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet=true;
            envelope.encodingStyle ="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport httpTranstation=new HttpXmlTransport(url);
            httpTranstation.call(NAMESPACE+methodName,envelope);
            Object response=envelope.getResponse();
            Log.i("moa", "moa:---------------"+response);
            // A null reply becomes the text "null". It passes this check, fails JSON parsing and
            // ends in the refreshRunnable path.
            if(!"anyType{}".equalsIgnoreCase(String.valueOf(response))){
                JSONObject arrayJo = new JSONObject(String.valueOf(response));
                JSONArray jsonArray= arrayJo.getJSONArray("root");
                if(jsonArray.length()>0){
                    JSONObject jo = jsonArray.getJSONObject(0);
                    // Array positions follow this key order, 18 entries from NBBM at 0 to WDBJ at
                    // 17. getString throws on any missing key.
                    activity.details = new String[]{jo.getString("NBBM").toString(),jo.getString("YGSJ").toString(),jo.getString("YGBM").toString(),
                            jo.getString("YGRM").toString(),jo.getString("LXDH").toString(),jo.getString("WJBT").toString(),jo.getString("WTZY").toString(),
                            jo.getString("BGR").toString(),jo.getString("SHYJ").toString(),jo.getString("HQYJ").toString(),jo.getString("LDQF").toString(),
                            jo.getString("LDQF").toString(),jo.getString("HYLX").toString(),jo.getString("APSJ").toString(),jo.getString("APQK").toString(),
                            jo.getString("HGYJ").toString(),jo.getString("BZXX").toString(),jo.getString("WDBJ").toString()};
                    activity.uiHandler.post(activity.updateRunnable);
                    // Returning skips the post below, so each run posts just one of the two
                    // runnables.
                    return;
                }
            }
			}catch(Exception e){
			e.printStackTrace();
		}
			activity.uiHandler.post(activity.refreshRunnable);
	}
}
