/*
 * Background job that fetches the row count of category "03" from the SOAP service. On success it
 * stores the value in selector.readCount and then sends code 2 through selector.handler. On every
 * other path readCount keeps its previous value: a missing or empty count sends 98, and an
 * exception sends 99.
 */
package belviRel.workflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class SecondBadgeCountThread extends Thread {
    final Func_selector selector;

    SecondBadgeCountThread(Func_selector func_selector) {
        super();
        this.selector = func_selector;
    }

    @Override
    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            // Payload {"root":[{"dbfl":"03"}]}; only the category differs from the pending-count
            // request.
            String info = new StringBuilder("{\"root\":[{\"dbfl\":\"").append("03").append("\"}]}").toString();
            request.addProperty("Code", "0101");
            request.addProperty("Info", info);
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            // 110 selects a SOAP 1.1 envelope
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            HttpXmlTransport transport = new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx");
            Log.i("moa", "moa------------onResume----------------");
            transport.call("http://tempuri.org/Move_GetDate", envelope);
            Object response = envelope.getResponse();
            // Reads the response once; null, or a string form of "anyType{}", is treated as no
            // result.
            String s = response == null ? null : String.valueOf(response);
            if (s != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONArray jsonarray1 = new JSONObject(s).getJSONArray("root");
                if (jsonarray1.length() > 0) {
                    JSONObject jsonobject2 = jsonarray1.getJSONObject(0);
                    if (jsonobject2.has("ROWCOUNT")) {
                        // e.g. ROWCOUNT "12" sets readCount to 12 before code 2 is sent, so the
                        // handler reads the new value; a non-numeric value throws into the catch
                        // branch.
                        selector.readCount = Integer.parseInt(jsonobject2.getString("ROWCOUNT"));
                        selector.handler.sendEmptyMessage(2);
                        return;
                    }
                }
            }
            // Reached when the response is empty, the root array is empty, or its first object has
            // no ROWCOUNT.
            selector.handler.sendEmptyMessage(98);
        } catch (Exception exception) {
            selector.handler.sendEmptyMessage(99);
            System.out.println("\u5931\u8D25\uff01");
            System.out.println(exception);
            exception.printStackTrace();
        }
    }
}
