/*
 * Closes the transmit screen when the bound view is clicked, without sending anything.
 */
package belviRel.workflow;

import android.view.View;

/*
 * 点击后关闭界面
 */
class CancelClickListener implements View.OnClickListener{
	
	final Emal_Transmit transmit;
	
	CancelClickListener(Emal_Transmit transmit){
		this.transmit = transmit;
	}
	
	public void onClick(View v) {
		transmit.finish();
	}
}
