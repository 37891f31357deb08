// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), not that library: the push
// service is not rebuilt here. It holds only the members the app uses; the intent action and
// extra names are plain strings of this stand-in's own, and the calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "JPushInterface.ACTION_REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "JPushInterface.ACTION_MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "JPushInterface.ACTION_NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "JPushInterface.ACTION_NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "JPushInterface.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "JPushInterface.ACTION_CONNECTION_CHANGE";
	public static final String EXTRA_REGISTRATION_ID = "JPushInterface.EXTRA_REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "JPushInterface.EXTRA_MESSAGE";
	public static final String EXTRA_EXTRA = "JPushInterface.EXTRA_EXTRA";
	public static final String EXTRA_ALERT = "JPushInterface.EXTRA_ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "JPushInterface.EXTRA_NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "JPushInterface.EXTRA_NOTIFICATION_TITLE";
	public static final String EXTRA_CONNECTION_CHANGE = "JPushInterface.EXTRA_CONNECTION_CHANGE";

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, Object callback) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
