/*
 * Footer click handler that starts a load-more on PullDownView. The loadingMore flag blocks repeat
 * requests until PullDownHandler's message 5 clears it and restores the footer text and spinner.
 */
package belviRel.util;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PullDownView pullDownView;

    LoadMoreClickListener(PullDownView prmPullDownView) {
        pullDownView = prmPullDownView;
    }

    @Override
    public void onClick(View v) {
        if (!pullDownView.loadingMore) {
            pullDownView.loadingMore = true;
            pullDownView.footerText.setText("加载更多中...");
            pullDownView.footerProgress.setVisibility(View.VISIBLE);
            pullDownView.listener.onLoadMore();
        }
    }
}
