/*
 * Returns a base directory path for files: the external storage root when its state is mounted,
 * otherwise the system data directory.
 */
package com.miremex.quan.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径相关工具
 * @ClassName: PathUtil 
 * @Description: 文件路径相关工具[用于获取各种路径]
 */

public class PathUtil {

	/**
	 * 获取SDCard根目录绝对路径
	 * @return 路径字符串
	 */
	public static String getSDPath(){
		//判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   
		File sdDir = null;   
		if (sdCardExist)   
		{                               
			//获取根目录   
			sdDir = Environment.getExternalStorageDirectory(); 
		}
		//如果sd卡不存在的话，就用数据目录
		else{
			sdDir = Environment.getDataDirectory();	
		}
		// The trailing separator lets callers append a file name directly, e.g. root plus "a.txt".
		String directory = sdDir.toString()+File.separator;
		return directory;
	}
}
