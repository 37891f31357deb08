/*
 * Fetches one record's detail for an HYCG_Activity through a SOAP call on a worker thread, then
 * reports back through the activity's handler. The activity's deptName and internalCode go out as
 * one JSON row under "root". The first element of the reply's "root" array fills activity.details
 * with sixteen strings, and refreshRunnable is posted. A null or "anyType{}" reply, an empty
 * array, a missing key or any exception posts postRunnable instead, so exactly one of the two runs
 * per call.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class CgLoadDetailThread extends Thread {
    final HYCG_Activity activity;

    CgLoadDetailThread(HYCG_Activity activity) {
        this.activity = activity;
    }

    public void run() {
        // Gives this thread a Looper; a second call on the same thread would throw, but each
        // Thread object runs only once.
        Looper.prepare();
        String WsagHost="http://oa.school.example/WebServer/Service/DBHelperOra.asmx";
        String methodName = "Move_GetDate";
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", methodName);
            request.addProperty("Code", "0201");
            JSONObject row = new JSONObject();
            row.put("TableName", String.valueOf(activity.deptName));
            row.put("jlnm", String.valueOf(activity.internalCode));
            // Info is a JSON string shaped like {"root":[{"TableName":…,"jlnm":…}]}, an array
            // holding a single row.
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(row)).toString());
            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport aj = new HttpXmlTransport(WsagHost);

            aj.call("http://tempuri.org/Move_GetDate", envelope);
            Object retObj = envelope.getResponse();
            // A null response stays null here instead of turning into the text "null", so the
            // check below rejects it.
            final String str = retObj == null ? null : String.valueOf(retObj);
            System.out.println("-----!!!_-----" + str);

            if (str != null && !"anyType{}".equalsIgnoreCase(str)) {
                JSONObject jsObject=new JSONObject(str);
                JSONArray arr = jsObject.getJSONArray("root");
                if (arr.length()>0){
                    JSONObject obj= arr.getJSONObject(0);

                    // getString throws on any absent key, which sends control to the catch and
                    // then to postRunnable.
                    activity.details = new String[]{obj.getString("NBBM").toString(), obj.getString("KSSJ").toString(), obj.getString("HYDD").toString(), obj.getString("HYDDBY").toString(),
                            obj.getString("WJBT").toString(), obj.getString("CHLD").toString(), obj.getString("ZBRM").toString(), obj.getString("CHRS").toString(), obj.getString("HYXQ").toString(),
                            obj.getString("ZBDW").toString(), obj.getString("LXRM").toString(), obj.getString("LXDH").toString(), obj.getString("BMYJ").toString(), obj.getString("HGYJ").toString(),
                            obj.getString("BZXX").toString(), obj.getString("JSSJ").toString()
                    };// 获取公文详细信息
                    activity.handler.post(activity.refreshRunnable);
                    // Returning here skips the failure post at the end.
                    return;

                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Reached on every failure path: no usable reply, an empty array or an exception.
        activity.handler.post(activity.postRunnable);

    }
}
