/*
 * Loads the detail record of an HYJY_InfoActivity item through a SOAP call on a worker thread.
 * deptName and itemNo go out as one JSON row under "root". The first element of the reply's "root"
 * array fills activity.data with eighteen strings, and refreshTask is then posted to the
 * activity's handler. A null or "anyType{}" reply, an empty array, a missing key or an exception
 * posts postTask instead, so exactly one of the two runs per call.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class JyLoadInfoThread extends Thread {
    final HYJY_InfoActivity activity;

    JyLoadInfoThread(HYJY_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Gives this thread a Looper; calling it twice on one thread would throw, but each Thread
        // object runs only once.
        Looper.prepare();
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0201");
            JSONObject row = new JSONObject();
            row.put("TableName", String.valueOf(activity.deptName));
            row.put("jlnm", String.valueOf(activity.itemNo));
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(row)).toString());
            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport aj = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            aj.call("http://tempuri.org/Move_GetDate", envelope);
            Object retObj = envelope.getResponse();
            // Null stays null rather than becoming the text "null", so the check below rejects it.
            final String str = retObj == null ? null : String.valueOf(retObj);
            System.out.println(retObj);
            boolean result = str != null && (!"anyType{}".equalsIgnoreCase(str));
            if (result) {
                JSONObject jsObject = new JSONObject(str);
                JSONArray arr = jsObject.getJSONArray("root");
                if (arr.length() > 0) {
                    JSONObject obj = arr.getJSONObject(0);
                    // getString throws when any key is absent, so a partial record goes to the
                    // catch and ends in postTask.
                    activity.data = new String[]{obj.getString("NBBM").toString(), obj.getString("FWZ").toString(),
                            obj.getString("FWN").toString(), obj.getString("FWH").toString(), obj.getString("WJBT").toString(),
                            obj.getString("YGBM").toString(), obj.getString("YGSJ").toString(), obj.getString("YGRM").toString(),
                            obj.getString("LXDH").toString(), obj.getString("SHYJ").toString(), obj.getString("HQYJ").toString(),
                            obj.getString("HGYJ").toString(), obj.getString("LDHQ").toString(), obj.getString("LDQF").toString(),
                            obj.getString("BZXX").toString(), obj.getString("WDBJ").toString(), obj.getString("FJMX").toString(),
                            obj.getString("WJXD").toString()
                    };// 获取公文详细信息
                    activity.handler.post(activity.refreshTask);
                    // Skips the postTask fallback below.
                    return;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Reached when no usable data came back or an exception was thrown.
        activity.handler.post(activity.postTask);

    }
}
