/*
 * Worker thread that loads one record's full detail for GongZuoDuBan_InfoActivity. It sends
 * request code 0201 with the activity's bmmcText and nbbm, then copies 21 fields of the first
 * element of the reply's root array into activity.details. On success it posts
 * activity.refreshRunnable to activity.handler. A null or anyType{} reply, an empty array, a
 * missing key or any exception instead ends with activity.delayedRunnable being posted.
 */
package belviRel.workflow;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class GongzuoDetailThread extends Thread {
    final GongZuoDuBan_InfoActivity activity;

    GongzuoDetailThread(GongZuoDuBan_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Gives this worker thread its own Looper; a Thread's run executes once, so this single
        // call never meets an already-prepared Looper.
        Looper.prepare();
        try {
            RequestObject localSoapObject = new RequestObject("http://tempuri.org/", "Move_GetDate");
            localSoapObject.addProperty("Code", "0201");
            // With bmmcText T1 and nbbm 42 the concatenation yields
            // {"root":[{"TableName":"T1","jlnm":"42"}]}; the values are inserted as they are.
            localSoapObject.addProperty("Info", "{\"root\":[{" + "\"TableName\":\"" + activity.bmmcText + "\"," + "\"jlnm\":\"" + activity.nbbm + "\"" + "}]}");
            localSoapObject.addProperty("SNum", "YOUR_SNUM");
            localSoapObject.addProperty("yhnm", LoginServices.getNbbmCode());

            SerializationEnvelope localSoapSerializationEnvelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            localSoapSerializationEnvelope.setOutgoingObject(localSoapObject);
            localSoapSerializationEnvelope.outgoingBody = localSoapObject;
            localSoapSerializationEnvelope.dotNet = true;
            localSoapSerializationEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport ht = new HttpXmlTransport("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            ht.call("http://tempuri.org/Move_GetDate", localSoapSerializationEnvelope);
            // A missing response stays null instead of becoming the text null, so the success test
            // can catch it.
            String result = localSoapSerializationEnvelope.getResponse() == null ? null : String.valueOf(localSoapSerializationEnvelope.getResponse());
            System.out.println(result);

            // Both operands are evaluated because & does not short-circuit, but
            // equalsIgnoreCase(null) simply returns false, so a null result gives success false.
            boolean success = (result != null) & !"anyType{}".equalsIgnoreCase(result);

            if (success) {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.getJSONArray("root");

                if (array.length() > 0) {
                    JSONObject item = array.getJSONObject(0);
                    // Indices follow this list: 0 NBBM, 1 WJBT, and so on through 20 CLYJ, so
                    // inserting or moving a key shifts every later index. A key missing from the
                    // reply makes getString throw before assignment, leaving details as it was.
                    activity.details = new String[]{item.getString("NBBM").toString(),
                            item.getString("WJBT").toString(),
                            item.getString("CBDW").toString(),
                            item.getString("CBRM").toString(),
                            item.getString("WCSJ").toString(),
                            item.getString("LXRM").toString(),
                            item.getString("LXDH").toString(),
                            item.getString("DBNR").toString(),
                            item.getString("DBJL").toString(),
                            item.getString("CLJG").toString(),
                            item.getString("SHYJ").toString(),
                            item.getString("LDYJ").toString(),
                            item.getString("BZXX").toString(),
                            item.getString("WDBJ").toString(),
                            item.getString("WJBM").toString(),
                            item.getString("DBLY").toString(),
                            item.getString("XBDW").toString(),
                            item.getString("QTLD").toString(),
                            item.getString("GZJH").toString(),
                            item.getString("GZJD").toString(),
                            item.getString("CLYJ").toString()
                    };
                    activity.handler.post(activity.refreshRunnable);
                    // The early return is what keeps the success path from also posting
                    // delayedRunnable.
                    return;
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the activity learns of them solely through the
            // delayedRunnable post that follows.
            System.out.println(e);
            e.printStackTrace();
        }
        activity.handler.post(activity.delayedRunnable);
    }
}
