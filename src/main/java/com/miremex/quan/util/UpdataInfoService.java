/*
 * Fetches update information with a GET from an address stored as a string resource and returns
 * the whole body as text, decoded with the platform default charset.
 */
package com.miremex.quan.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdataInfoService {

	private Context context;
			public UpdataInfoService(Context context){
			this.context = context;
			}
			//从资源中配置的地址获取更新信息，失败时返回 "timeout"
			public String getUpdataInfo(int xmlId) throws Exception{
				// Outside the try, so a missing resource id throws to the caller instead of
				// returning "timeout".
				String path = this.context.getResources().getString(xmlId);
				try{
					URL url = new URL(path);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(10 * 1000);
					conn.setRequestMethod("GET");
					InputStream inStream = conn.getInputStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] b =new byte[1024];
					for(int cnum;(cnum = inStream.read(b)) != -1;){
						buf.write(b,0,cnum);
					}
					inStream.close();
					conn.disconnect();
					return buf.toString();
				}catch(Exception e){
					e.printStackTrace();
					// Any failure, not just a timeout, returns this marker.
					return "timeout";
				}	
			}
}
