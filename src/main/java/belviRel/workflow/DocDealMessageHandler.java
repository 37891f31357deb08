/*
 * Handles message 0 from the document-handling threads on the handler's thread. If activity.state
 * is "1", ignoring case, it sets result code 20 and finishes the activity; in every case it then
 * calls fillDeptSpinner.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class DocDealMessageHandler extends Handler {
    final DocDealActivity activity;

    DocDealMessageHandler(DocDealActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what)
        {
            case 0:
                if("1".equalsIgnoreCase(activity.state))
                {
                    //处理成功当前界面退出
                    activity.setResult(20);
                    // fillDeptSpinner still runs after finish() because case 0 has no break or
                    // return.
                    activity.finish();
                }
                //加载处理意见列表
                activity.fillDeptSpinner();
        };

        super.handleMessage(msg);
    }
}
