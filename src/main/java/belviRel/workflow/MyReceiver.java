/*
 * Receives JPush broadcasts and logs each one with its extras flattened by bundleToString. A
 * custom message is rebroadcast inside the app through forwardToApp. An opened notification starts
 * MainActivity or LoadingActivity carrying the push extras. Both paths depend on the static
 * MainActivity.resumed flag, while registration, notification arrival, rich-push callbacks and
 * connection changes are only logged.
 */
package belviRel.workflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送消息的接收器
 * 
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * 获取bundle里的内容
	 */
	private static String bundleToString(Bundle bundle) {
		// Each key becomes one line. The notification id is read with getInt and the connection
		// flag with getBoolean, while the other keys except the extra use getString.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (JPushInterface.EXTRA_NOTIFICATION_ID.equals(key)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(JPushInterface.EXTRA_CONNECTION_CHANGE.equals(key)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (JPushInterface.EXTRA_EXTRA.equals(key)) {
				
				// An empty extra string is logged and skipped. Otherwise the extra is parsed as a
				// JSON object and each inner key adds one line, so {"a":"1"} adds value: [a - 1].
				// A parse error is logged and that key adds nothing.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("JPush", "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	//把推送信息传递到app
	private void forwardToApp(Context context, Bundle bundle){
		// Nothing is sent unless MainActivity.resumed is true, so messages that arrive at any
		// other time are only logged.
		if (MainActivity.resumed) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String amessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent intent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			intent.putExtra("message", message);
			
			  // extras is attached only when the extra text parses to a JSON object with at least
			  // one key. An empty object or malformed JSON is left out, but the message is still
			  // broadcast.
			  if (!TextUtils.isEmpty(amessage)) { 
				try {
					JSONObject extraJson = new JSONObject(amessage);
					if (null != extraJson && extraJson.length() > 0) {
			             intent.putExtra("extras", amessage); 
					}
				} catch (JSONException e) { //nothing 
				}
			  }
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			forwardToApp(context, bundle);
		
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

			//打开自定义的Activity
			if(MainActivity.resumed){
				Intent i = new Intent(context, MainActivity.class);
				i.putExtras(bundle);
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
				// receiver's context rather than an Activity. CLEAR_TOP finishes any activities
				// above an existing instance of the target in its task.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else{
				//打开loadingActivity
				Intent mMainAct = new Intent(context, LoadingActivity.class);
				mMainAct.putExtras(bundle);
				mMainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(mMainAct);
			}
		
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) { //接收到连接状态改变广播
			// The connection flag is read from the Intent itself, with false as the default when
			// it is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
