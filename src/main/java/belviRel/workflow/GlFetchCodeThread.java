package belviRel.workflow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import belviRel.services.LoginServices;

class GlFetchCodeThread extends Thread {
    final HYGL_InfoActivity activity;

    GlFetchCodeThread(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0111");
            JSONObject row = new JSONObject();
            row.put("jlnm", String.valueOf(activity.recordCode));
            request.addProperty("Info", new JSONObject().put("root", new JSONArray().put(row)).toString());
            request.addProperty("SNum","YOUR_SNUM");
            request.addProperty("yhnm",LoginServices.getNbbmCode());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.bodyOut = request;
            envelope.dotNet = true;
            envelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";
            HttpTransportSE aj = new HttpTransportSE("http://oa.school.example/WebServer/Service/DBHelperOra.asmx");
            aj.call("http://tempuri.org/Move_GetDate", envelope);
            Object retObj = envelope.getResponse();
            final String str = String.valueOf(retObj);
            boolean result=envelope.getResponse()!=null&&(!"anyType{}".equalsIgnoreCase(str));
            if(result){
                JSONObject json=new JSONObject(str);
                JSONArray arr=json.getJSONArray("root");
                if(arr.length()>0){
                    JSONObject obj=arr.getJSONObject(0);
                    if(obj.has("ANYC")){
                        activity.actionFlags=obj.getString("ANYC");
                    }else{
                        activity.actionFlags="0000";
                    }
                }else{
                    activity.actionFlags="0000";
                }
                activity.uiHandler.sendEmptyMessage(0);
            }

        } catch (Exception e) {
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}
