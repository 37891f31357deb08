/*
 * Loads the record's detail fields on a worker thread with a Move_GetDate call, then posts
 * refreshRunnable or postRunnable to the activity's handler. A reply whose root array has a first
 * object fills activity.details with thirteen strings and posts refreshRunnable. A null,
 * "anyType{}", empty or malformed reply, a missing key or any exception ends at postRunnable.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class HtspLoadThread extends Thread {
    final HTSP_Activity activity;

    HtspLoadThread(HTSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Gives this thread a Looper so that code here which needs one can create it;
        // Looper.prepare throws if one already exists on the thread.
        Looper.prepare();
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0201");
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(new JSONObject().put("TableName", String.valueOf(this.activity.deptName)).put("jlnm", String.valueOf(this.activity.internalCode)))).toString());
            request.addProperty("SNum", "YOUR_SNUM");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope soapEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            soapEnvelope.setOutgoingObject(request);
            soapEnvelope.outgoingBody = request;
            soapEnvelope.dotNet = true;
            soapEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", soapEnvelope);
            // A null reply stays null here. "anyType{}".equalsIgnoreCase(null) is false, so both
            // checks run without throwing and hasResponse rejects it.
            String jsonStr = soapEnvelope.getResponse() == null ? null : String.valueOf(soapEnvelope.getResponse());
            // Prints the raw reply text, or null, to standard output before it is checked.
            System.out.println("-----!!!_-----" + jsonStr);
            boolean hasResponse = jsonStr != null;
            boolean notEmpty = !"anyType{}".equalsIgnoreCase(jsonStr);
            if (hasResponse & notEmpty) {
                JSONObject json = new JSONObject(jsonStr);
                JSONArray json1 = json.getJSONArray("root");
                if (json1.length() > 0) {
                    JSONObject json2 = json1.getJSONObject(0);
                    // Values go in the listed key order starting with NBBM and ending with BZXX,
                    // which fixes each value's index. Any missing key throws into the catch.
                    this.activity.details = new String[]{json2.getString("NBBM").toString(), json2.getString("HTBH").toString(), json2.getString("WJBT").toString(), json2.getString("HTJE").toString(), json2.getString("FZRM").toString(), json2.getString("LXRM").toString(), json2.getString("LXDH").toString(), json2.getString("SHYJ").toString(), json2.getString("HGYJ").toString(), json2.getString("FGYJ").toString(), json2.getString("LDSH").toString(), json2.getString("LDYJ").toString(), json2.getString("BZXX").toString()};
                    this.activity.handler.post(this.activity.refreshRunnable);
                    // Returning here stops postRunnable from also being posted after a successful
                    // load.
                    return;
                }
            }
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        this.activity.handler.post(this.activity.postRunnable);
    }
}
