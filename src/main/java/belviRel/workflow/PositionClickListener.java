/*
 * Click listener bound to a fixed page index; a tap asks XFGLFrameActivity to switch to that page.
 */
package belviRel.workflow;

import android.view.View;

/**
 * @title: 文件名称: PositionClickListener
 * <p>
 * @description: 按位置切换页面的点击监听
 */
public class PositionClickListener implements View.OnClickListener {
	private int position = 0;// 点击的位置
	final XFGLFrameActivity activity;

	public PositionClickListener(XFGLFrameActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// 将点击的选项加入到切换页面的计算中
		activity.handlePageSelected(position);
	}
}
