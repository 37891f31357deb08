/*
 * A do-nothing PullDownCallback that ignores both load-more and refresh requests and keeps an
 * unused PullDownView reference.
 */
package belviRel.util;

class EmptyPullDownListener implements PullDownCallback {
    final PullDownView pullDownView;

    EmptyPullDownListener(PullDownView prmPullDownView) {
        this.pullDownView = prmPullDownView;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }
}
