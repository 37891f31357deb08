/*
 * Receives broadcasts with the push "message received" action and builds a text block from the
 * "message" extra. An "extras" line is appended only when that extra is non-empty. Broadcasts with
 * any other action are ignored.
 */
package belviRel.workflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class MainActivity$MessageReceiver extends BroadcastReceiver {
final MainActivity activity;


public MainActivity$MessageReceiver(MainActivity activity)
{
	this.activity = activity;
}
@Override
public void onReceive(Context context, Intent intent) {
	if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
		String messge = intent.getStringExtra("message");
		String extras = intent.getStringExtra("extras");
		StringBuilder showMsg = new StringBuilder();
		showMsg.append("message : " + messge + "\n");
				if (!TextUtils.isEmpty(extras)) {showMsg.append("extras : " + extras + "\n");
				}
			}
		}
}
