// Stand-in for the JPush SDK's BasicPushNotificationBuilder: the flags and defaults of push notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

	/**
	 * Nothing here reads these; JPush applies them to its notifications.
	 */
	public int notificationFlags;
	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
