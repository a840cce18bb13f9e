// Stand-in for the JPush SDK's JPushInterface: keeps on the device the push state the app sets (stopped or
// resumed, alias and tags, silence time, notification count and style) and makes no network calls, so no
// push ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

	private static BasicPushNotificationBuilder defaultBuilder;
	private static boolean debugMode;

	private static SharedPreferences state(Context context) {
		return context.getSharedPreferences("jpush_state", Context.MODE_PRIVATE);
	}

	/** There is no push server to connect to. */
	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
		// Only stored here and never read, whereas JPush turns on its debug logging.
		debugMode = debug;
	}

	public static void resumePush(Context context) {
		state(context).edit().putBoolean("stopped", false).commit();
	}

	public static void stopPush(Context context) {
		state(context).edit().putBoolean("stopped", true).commit();
	}

	public static boolean isPushStopped(Context context) {
		return state(context).getBoolean("stopped", false);
	}

	public static void setLatestNotifactionNumber(Context context, int maxNum) {
		state(context).edit().putInt("latestNumber", maxNum).commit();
	}

	/** Empty until a push server has registered the device, which never happens here. */
	public static String getRegistrationID(Context context) {
		return "";
	}

	public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
		defaultBuilder = builder;
	}

	public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
		state(context).edit().putString("silenceTime", startHour + ":" + startMinute + "-" + endHour + ":" + endMinute)
				.commit();
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		setAliasAndTags(context, alias, tags, null);
	}

	/** A null alias or null tags leave the stored value as it is. */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		SharedPreferences.Editor editor = state(context).edit();
		if (alias != null) {
			editor.putString("alias", alias);
		}
		if (tags != null) {
			editor.putStringSet("tags", new HashSet<String>(tags));
		}
		editor.commit();
		if (callback != null) {
			// Called at once on the caller's thread with code 0, whereas JPush reports its
			// server's answer later.
			callback.gotResult(0, alias, tags);
		}
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		setAliasAndTags(context, alias, null, callback);
	}

	/** Usage statistics are not collected. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
