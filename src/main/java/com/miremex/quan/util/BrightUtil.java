/*
 * Maps a keyword to a resource id by position: the keyword's index in brighturl selects the same
 * index in imgId, so "baicai" at index 3 gives R.drawable.baicai. Both arrays hold twelve entries
 * that must stay in matching order.
 */
package com.miremex.quan.util;

import android.content.Context;

import com.miremex.quan.R;

import java.util.ArrayList;
import java.util.List;

public class BrightUtil {

	private int[] imgId = { R.color.transcolor, R.drawable.shenjia, R.drawable.shoumanwu,
							R.drawable.baicai, R.drawable.wenzirou, R.drawable.gaoduan,
							R.drawable.bagejia, R.drawable.qipa, R.drawable.huaijiu,
							R.drawable.zheteng, R.drawable.mianfei, R.drawable.dijia };

	private String[] brighturl = { "tishi", "shenjia", "shoumanwu", "baicai", "wenzirou", "gaoduan",
			"bagejia", "qipa", "huaijiu", "zheteng", "mianfei", "dijia" };

	private List<String> brightlist;

	public BrightUtil(Context context) {
		brightlist = new ArrayList<String>();
		for (String temp : brighturl) {
			brightlist.add(temp);
		}

	}

	public int getImgId(String bright) {

		// An unknown keyword gives -1, and imgId[-1] throws ArrayIndexOutOfBoundsException.
		int index = brightlist.indexOf(bright);

		return imgId[index];
	}

}
