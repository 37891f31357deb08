package belviRel.workflow;

import android.view.View;

/**
 * Each bottom tab gets its own instance. index is fixed at construction and passed to onTabSelected.
 */
public class FrameIndexClickListener implements View.OnClickListener {
	
	final Email_FrameActivity activity;
	private int index; // 底部标识
	
	// 构造函数
	public FrameIndexClickListener(Email_FrameActivity activity, int index) {
		this.activity = activity;
		this.index = index;
		
	}

	@Override
	public void onClick(View v) {
		activity.onTabSelected(index);
	}
}
