/*
 * Background job that asks the SOAP service for the row count of category "04" and passes it to
 * selector through selector.handler. It stores the value in selector.pendingCount before sending
 * code 1, so the handler reads the new value. Every other path sets the count to 0: a missing or
 * empty count sends 98, and an exception sends 99.
 */
package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;

import belviRel.services.LoginServices;
import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;

class FirstBadgeCountThread extends Thread {
    final Func_selector selector;

    FirstBadgeCountThread(Func_selector func_selector) {
        super();
        this.selector = func_selector;
    }

    @Override
    public void run() {
        try {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            // Builds {"root":[{"dbfl":"04"}]}, the Info payload that names the category to count.
            String info = new StringBuilder("{\"root\":[{\"dbfl\":\"").append("04").append("\"}]}").toString();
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
            (new HttpXmlTransport("http://oa.campus.example/WebServer/Service/DBHelperOra.asmx")).call("http://tempuri.org/Move_GetDate", envelope);
            // A null response, or one whose string form is "anyType{}", counts as no result.
            String s = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
            if (s != null && !"anyType{}".equalsIgnoreCase(s)) {
                JSONArray jsonarray1 = new JSONObject(s).getJSONArray("root");
                if (jsonarray1.length() > 0) {
                    JSONObject jsonobject2 = jsonarray1.getJSONObject(0);
                    if (jsonobject2.has("ROWCOUNT")) {
                        // e.g. a response {"root":[{"ROWCOUNT":"5"}]} sets pendingCount to 5; a
                        // non-numeric ROWCOUNT throws and lands in the catch branch.
                        selector.pendingCount = Integer.parseInt(jsonobject2.getString("ROWCOUNT"));
                        selector.handler.sendEmptyMessage(1);
                        return;
                    }
                    selector.pendingCount = 0;
                } else {
                    selector.pendingCount = 0;
                }
            } else {
                selector.pendingCount = 0;
            }
            // Reached only after one of the zero-count branches above.
            selector.handler.sendEmptyMessage(98);
        } catch (Exception exception) {
            selector.pendingCount = 0;
            selector.handler.sendEmptyMessage(99);
            System.out.println("\u5931\u8D25\uff01");
            System.out.println(exception);
            exception.printStackTrace();
        }
    }
}
