/*
 * Receives the outcome of setting push tags and an alias: code 0 logs success at info level, and
 * any other code logs an error with the code, alias and tags.
 */
package com.miremex.quan.util;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class PushTagCallback implements TagAliasCallback {
	private final String TAG="callback ";
	@Override
	public void gotResult(int errorCode, String alias, Set<String> set) {
		 switch (errorCode) {
		    case 0:
		        DebugUtil.i(TAG, "Set tag and alias success" + ", alias = " + alias + "; tags = "+set);
		        break;
			default:
				 DebugUtil.e(TAG, "Failed with errorCode = " + errorCode + " alias = " + alias + "; tags = "+set);
		}
	} 

}
