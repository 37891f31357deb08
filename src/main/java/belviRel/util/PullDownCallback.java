/*
 * Listener that receives load-more footer clicks and refresh requests from a pull-down list.
 */
package belviRel.util;

public interface PullDownCallback {
	public void onLoadMore();

	public void onRefresh();
}
