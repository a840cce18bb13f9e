// Stand-in for Umeng's update response (com.umeng.update.UpdateResponse): what a newer version says of
// itself and where its APK is; empty when there is no update.
package com.umeng.update;

public class UpdateResponse {

	public String description;
	public String apkUrl;
}
