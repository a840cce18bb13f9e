/*
 * Parses a date string with the Date(String) constructor and reformats it; any parse failure
 * returns the input unchanged.
 */
package com.miremex.quan.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String DateFormat(String datestr) {

		try {
			Date date = new Date(datestr);
			int year1 = date.getYear();
			Date today = new Date();
			int year2 = date.getYear();

			// kk is the 1-24 hour field, so midnight prints as 24.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
			int a = year2 - 1;
			if (year1 == a) {
				datestr = sdf2.format(date);
			} else {
				datestr = sdf1.format(date);
			}

			return datestr;
		} catch (Exception e) {
			return datestr;

		}

	}
}
