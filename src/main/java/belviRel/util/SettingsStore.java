/*
 * Static helpers that read and write strings and booleans in the app-private SharedPreferences
 * file named Setting. Each call fetches the preferences from the given context. Writes use commit,
 * which stores the data synchronously and blocks the calling thread until it is saved.
 */
package belviRel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 辅助类
 * 
 */
public class SettingsStore {

	public static void saveString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("Setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void removeSetting(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("Setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	public static void saveBoolean(Context context, String key,
			boolean boolValue) {
		SharedPreferences sp = context.getSharedPreferences("Setting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, boolValue);
		editor.commit();
	}

	public static String loadString(Context context, String key,
			String defValue) {
		SharedPreferences sp = context.getSharedPreferences("Setting",
				Context.MODE_PRIVATE);
		// Returns defValue when the key is absent; if the key holds a value of another type,
		// SharedPreferences throws ClassCastException.
		return sp.getString(key, defValue);
	}

	public static boolean loadBoolean(Context context, String key,
			boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences("Setting",
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}
}
