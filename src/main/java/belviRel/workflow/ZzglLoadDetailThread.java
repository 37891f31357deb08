/*
 * Background thread that loads the detail record of a ZZGL_InfoActivity and hands it back through
 * activity.handler. It calls Move_GetDate with code 0201, naming the record by deptName and
 * internalCode. It copies twelve named string fields from the first element of the JSON root array
 * into activity.detailFields. On success it posts activity.refreshTask; for a null or anyType{}
 * reply, an empty array, or any exception it posts activity.loadTask instead.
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

class ZzglLoadDetailThread extends Thread
{
    final ZZGL_InfoActivity activity;

    ZzglLoadDetailThread(ZZGL_InfoActivity infoActivity)
    {
        super();
        activity = infoActivity;
    }

    public void run()
    {
        // Attaches a Looper to this worker thread; Looper.prepare throws if the thread already has
        // one.
        Looper.prepare();
        try
        {
            RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
            request.addProperty("Code", "0201");
            // For deptName "D1" and internalCode "A7" the Info value is
            // {"root":[{"TableName":"D1","jlnm":"A7"}]}.
            request.addProperty("Info", "{\"root\":[{\"TableName\":\"" + activity.deptName + "\",\"jlnm\":\"" + activity.internalCode + "\"}]}");
            request.addProperty("SNum", "SERVICE_KEY_PLACEHOLDER");
            request.addProperty("yhnm", LoginServices.getNbbmCode());
            SerializationEnvelope envelope = new SerializationEnvelope(SerializationEnvelope.VER11);
            envelope.setOutgoingObject(request);
            envelope.outgoingBody = request;
            envelope.dotNet = true;
            envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
            new HttpXmlTransport("http://oa.university.example/WebServer/Service/DBHelperOra.asmx").call("http://tempuri.org/Move_GetDate", envelope);
            // A missing reply stays null rather than becoming the text "null", so the check below
            // rejects it.
            String info = envelope.getResponse() == null ? null : String.valueOf(envelope.getResponse());
            Log.i("moa", "moa:---------------" + info);
            // The reply counts as data only when it is non-null and not the empty marker
            // anyType{}.
            boolean b = ((info != null) & !"anyType{}".equalsIgnoreCase(info));
            JSONObject jo = null;
            if (b)
            {
                 JSONArray  ja= new org.json.JSONObject(info).getJSONArray("root");
                if (ja.length() > 0)
                {
                     jo = ja.getJSONObject(0);
                    // Positions are fixed: [0] NBBM, [1] YZMC, [2] WJBT, [3] YGBM, [4] YGRM, [5]
                    // LXDH, [6] SHYJ, [7] CLJG, [8] LDYJ, [9] BZXX, [10] WDBJ, [11] HGYJ.
                    String[] fields = new String[12];
                    // getString throws JSONException if any of the twelve keys is missing. One
                    // absent field therefore sends control to the catch, which posts loadTask
                    // instead of refreshTask.
                    fields[0] = jo.getString("NBBM").toString();
                    fields[1] = jo.getString("YZMC").toString();
                    fields[2] = jo.getString("WJBT").toString();
                    fields[3] = jo.getString("YGBM").toString();
                    fields[4] = jo.getString("YGRM").toString();
                    fields[5] = jo.getString("LXDH").toString();
                    fields[6] = jo.getString("SHYJ").toString();
                    fields[7] = jo.getString("CLJG").toString();
                    fields[8] = jo.getString("LDYJ").toString();
                    fields[9] = jo.getString("BZXX").toString();
                    fields[10] = jo.getString("WDBJ").toString();
                    fields[11] = jo.getString("HGYJ").toString();
                    // detailFields is set before refreshTask is posted, so the task sees the new
                    // array.
                    activity.detailFields = fields;
                    activity.handler.post(activity.refreshTask);
                    // Returning here keeps loadTask from also being posted.
                    return;
                }
            }
            // Reached for a null reply, anyType{}, or an empty root array.
            activity.handler.post(activity.loadTask);
        }
        catch (Exception e)
        {
            // A transport, parse or missing-field error falls back to loadTask, the same as an
            // empty reply.
            activity.handler.post(activity.loadTask);
            e.printStackTrace();
            return;
        }
    }
}
