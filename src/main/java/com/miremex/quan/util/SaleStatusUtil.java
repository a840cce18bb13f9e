/*
 * Maps sale status 1 to 3 onto drawable IDs; other values throw ArrayIndexOutOfBoundsException.
 */
package com.miremex.quan.util;

import com.miremex.quan.R;

public class SaleStatusUtil {
	
	//销售状态对应的图片ID
	private static int[] imgId = {
		R.drawable.zhangjia,
		R.drawable.shouqing,
		R.drawable.guoqi};

	public static int getImgId(int type) {
		return imgId[type-1];
	}
			
}
