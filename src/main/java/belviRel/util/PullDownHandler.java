/*
 * Lets refresh and load-more work report completion on the handler's thread. Message 3 collapses
 * the list header through refreshComplete, and message 5 clears loadingMore and resets the footer
 * text and spinner so a new load-more click is accepted.
 */
package belviRel.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PullDownHandler extends Handler {
    final PullDownView pullDownView;

    PullDownHandler(PullDownView prmPullDownView) {
        pullDownView = prmPullDownView;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                pullDownView.listView.refreshComplete();
                return;
            case 5:
                pullDownView.loadingMore = false;
                pullDownView.footerText.setText("更多内容");
                pullDownView.footerProgress.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
