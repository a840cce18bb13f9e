/*
 * Sets a status label: 1 clears it, 2 and 3 show fixed text, and any other value leaves it
 * unchanged.
 */
package com.miremex.quan.util;

import android.widget.TextView;

public class QuanStatusUtil {

	public static void display(TextView textStatus,int status){		
		switch(status){
		case 1:
			textStatus.setText("");
			break;
		case 2:
			textStatus.setText("已兑换完");
			break;
		case 3:
			textStatus.setText("已过期");
		}	
	}
}
