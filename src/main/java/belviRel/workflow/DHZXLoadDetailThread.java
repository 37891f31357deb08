/*
 * Loads one record's detail fields for DHZX_InfoActivity on a worker thread through Move_GetDate
 * with code 0201. It sends deptName as the table name and deptCode as the record key. The first
 * row of the reply is copied into details as a 13-element String array, and then refreshTask is
 * posted to the activity's handler. finishTask is posted instead when the reply is empty, has no
 * rows, or any step inside the try throws.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calnetra.Envelope;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

import belviRel.services.LoginServices;

class DHZXLoadDetailThread extends Thread {
    final DHZX_InfoActivity activity;

    DHZXLoadDetailThread(DHZX_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Gives this thread a Looper queue. Looper.prepare throws if the thread already has one,
        // and this call sits outside the try.
        Looper.prepare();
        try {
            /**
             * 构造SoapObject
             */
            RequestObject request = new RequestObject("http://tempuri.org/",
                    "Move_GetDate");

            request.addProperty("Code", "0201");

            request.addProperty("Info", "{\"root\":[{\"TableName\":\""+activity.deptName+"\",\"jlnm\":\""+activity.deptCode+"\"}]}");

            request.addProperty("SNum", "YOUR_SNUM");

            request.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope envelope = new SerializationEnvelope(
                    Envelope.VER11);

            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";

            /**
             * 调用Transport
             */
            HttpXmlTransport httpTransportSE = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");

            httpTransportSE.call("http://tempuri.org/Move_GetDate",
                    envelope);

            // A null reply stays null. Because "anyType{}".equalsIgnoreCase(null) is false, the
            // str != null test alone screens it out.
            String str = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
            Log.i("moa", "moa:---------------" + str);
            boolean flag = (str != null);
            if (("anyType{}".equalsIgnoreCase(str)) == false) {
                flag = flag & true;
            } else {
                flag = flag & false;
            }
            if (flag) {
                final JSONObject RootLevelJSONObject = new JSONObject(str);
                JSONArray RootLevelJSONArray = RootLevelJSONObject
                        .getJSONArray("root");
                if (RootLevelJSONArray.length() > 0) {
                    JSONObject jo = RootLevelJSONArray.getJSONObject(0);
                    // All 13 keys must be present, since getString throws JSONException on a
                    // missing key and control falls through to finishTask. The trailing index
                    // comments give each field's position, so details[4] is LXDH and details[12]
                    // is BZXX.
                    activity.details = new String[] {
                            jo.getString("NBBM").toString(),// 0
                            jo.getString("JLBH").toString(),// 1
                            jo.getString("ZXRY").toString(),// 2
                            jo.getString("ZXRM").toString(),// 3
                            jo.getString("LXDH").toString(),// 4
                            jo.getString("WTLX").toString(),// 5
                            jo.getString("YWLB").toString(),// 6
                            jo.getString("SLSJ").toString(),// 7
                            jo.getString("FYNR").toString(),// 8
                            jo.getString("NBYJ").toString(),// 9
                            jo.getString("PSYJ").toString(),// 10
                            jo.getString("CLJG").toString(),// 11
                            jo.getString("BZXX").toString()// 12

                    };
                    activity.handler.post(activity.refreshTask);
                    // Returning skips the finishTask post, so a successful load posts only
                    // refreshTask.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.post(activity.finishTask);

    }
}
