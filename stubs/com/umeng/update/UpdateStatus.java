// Stand-in for Umeng's update statuses (com.umeng.update.UpdateStatus): the results an update check gives.
package com.umeng.update;

public class UpdateStatus {

	public static final int Yes = 0;
	public static final int No = 1;
	public static final int NoneWifi = 2;
	public static final int Timeout = 3;
}
