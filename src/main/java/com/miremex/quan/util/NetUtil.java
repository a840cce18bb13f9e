/*
 * Wraps the app's calls to its web service. Each public method packs its arguments into an
 * insertion-ordered form map and posts it synchronously through finalHttpPost. It then turns the
 * XML-wrapped reply into a model, a list or a trimmed string. JSON methods cut from the first "["
 * or "{" up to the first "}]" and pass that slice to Gson, while plain-value methods strip the XML
 * declaration and string element. Failures are never thrown; they come back as the string
 * "timeout", as null, or as a one-item list whose model carries a timeout flag, so callers must
 * test for all of these. A separate pooled HttpClient, built once when the class loads, serves
 * only postRequest, and every request blocks the calling thread until a reply or timeout.
 */
package com.miremex.quan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miremex.quan.model.CheckInModel;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.model.UserInfoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

public class NetUtil {
	
	private final static String TAG = "NetUtil";
	/**
	 * Pooled client shared by every postRequest call; it is assigned in the static block below
	 * before any method of the class can run.
	 */
	public static HttpClient httpclient;
	static{
		// The timeout and buffer constants used by getHttpClient are declared further down but are
		// compile-time constants, so they already hold their values here; a non-constant
		// initializer in their place would be read as 0 at this point.
		httpclient = getHttpClient();
	}
	private static final int BUFFER_SIZE = 8 * 1024; // 8 KiB

	private final static String USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.1.5) Gecko/20091102 Firefox/3.5.5 GTB6 (.NET CLR 3.5.30729)";
	/**
	 * Base address with one trailing slash removed by the regex, so appending "/Name" never
	 * produces a double slash; a base ending in "/ws/" becomes one ending in "/ws".
	 * getInfoListData does not use it and appends to BASEURL directly.
	 */
	private static final String WebServiceUrl = StaticDataUtil.BASEURL.replaceAll("/$", "");
	private static final String targetNameSpace = "http://tempuri.org/";
	private final static int REQUEST_TIMEOUT = 20 * 1000;// 设置请求超时20秒钟
	private final static int SO_TIMEOUT = 20 * 1000; // 设置等待数据超时时间20秒钟
	
	/**
	 * 获得HttpClient对象
	 * 
	 * @return HttpClient对象
	 */
	public static HttpClient getHttpClient() {
		// A multi-threaded manager lets the single static client serve concurrent callers, with up
		// to 256 pooled connections in total and 32 to any one host.
		MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
		
		HttpConnectionManagerParams params = connectionManager.getParams();
		// Stale checking tests a pooled connection before reuse, so one closed by the server while
		// idle is not handed out.
		params.setStaleCheckingEnabled(true);

		params.setMaxTotalConnections(256);
		params.setDefaultMaxConnectionsPerHost(32);
		
		//设置连接超时和Socket超时
		params.setConnectionTimeout(REQUEST_TIMEOUT);
		params.setSoTimeout(SO_TIMEOUT);
		
		params.setReceiveBufferSize(BUFFER_SIZE);
		params.setSendBufferSize(BUFFER_SIZE);
		
		return new HttpClient(connectionManager);
	}

	/**
	 * Returns true only when the platform reports an active network that is also connected; no
	 * active network (a null NetworkInfo) or one still connecting gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Synchronous form POST through FinalHttp, used by every service method here; the map becomes
	 * AjaxParams and the reply object is cast to String. A null reply makes the callers' later
	 * string calls throw, which their catch blocks treat as a failed request.
	 */
	public static String finalHttpPost(String url, Map<String, String> params){
		AjaxParams ajaxParams = new AjaxParams(params);
		return (String) new FinalHttp().postSync(url, ajaxParams);
	}

	/**
	 * Posts params as a UTF-8 form through the shared httpclient. Returns the body on status 200,
	 * null on any other status, and the literal "timeout" on any exception whatever its cause; the
	 * connection is returned to the pool in the finally block on every path.
	 */
	public static String postRequest(String url, Map<String, String> params) throws Exception {
		PostMethod postMethod = null;

		try {
			postMethod = new PostMethod(url);
			postMethod.getParams().setParameter("http.protocol.content-charset", "utf-8");//设置请求的编码
			// A null map sends a POST with no body; otherwise one name/value pair is sent per key,
			// in the map's iteration order.
			if (params != null) {
				List<NameValuePair> pars = new ArrayList<NameValuePair>();
	            Set<String> keys = params.keySet();
	            for(String key : keys) {
	                NameValuePair p = new NameValuePair(key, params.get(key));
	                pars.add(p);
	            }
				NameValuePair[] postData = pars.toArray(new NameValuePair[pars.size()]);
				postMethod.setRequestBody(postData);
			}

			String resultStr;
			
			// Only exactly 200 counts as success; any other status, including other 2xx codes or a
			// redirect, yields null.
			if (httpclient.executeMethod(postMethod) == 200) {
				resultStr = postMethod.getResponseBodyAsString();
				DebugUtil.i(TAG, resultStr);
			} else { // 设置没有成功
				DebugUtil.i(TAG, "error");
				postMethod.releaseConnection();
				resultStr = null;
			}
			return resultStr;

		} catch (Exception ex) {
			DebugUtil.i(TAG, "timeout");
			ex.printStackTrace();
			return "timeout";
		} finally {
			postMethod.releaseConnection();
			DebugUtil.i(TAG, "releaseConnection()");
		}

	}
	
	/**
	 * Open an input stream from a url
	 * 
	 * @param url
	 * @return InputStream
	 */
	public static InputStream getStreamFromURL(String url) {
		// Opens a plain HttpURLConnection with default settings and returns its input stream. Any
		// failure, from a malformed URL to an error status that makes getInputStream throw, is
		// printed and null is returned. The caller owns the stream and must close it.
		InputStream imageStream = null;

		try {
			URL imageUrl = new URL(url);

			HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
			imageStream = connection.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageStream;
	}
	
	/**
	 * 获得首页信息流数据
	 * 
	 * @param i_pageIndex
	 * @param i_pageSize
	 * @param i_infoType
	 * @param i_homeShow
	 * @param i_isTop
	 * @param i_catUrl
	 * @param i_brightUrl
	 * @param i_keyWord
	 * @param i_infoNation
	 * @return
	 */
	public static ArrayList<InfoListModel> getInfoListData(int i_pageIndex,int i_pageSize,int i_infoType,int i_homeShow,int i_isTop,
			String i_catUrl,String i_brightUrl,String i_keyWord,int i_infoNation)
	{
		// lists stays null unless a usable array arrives, so the results are distinct: null means
		// no data, an empty list means Gson failed, and a single model with istimeout set means
		// the request or the slice failed.
		ArrayList<InfoListModel> lists = null;
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		// Numbers go out as decimal strings, so page 3 is sent as "3".
		String pageIndex = i_pageIndex+"";
		String pageSize = i_pageSize+"";
		String infoType = i_infoType+"";
		String homeShow = i_homeShow+"";
		String isTop = i_isTop+"";
		String infoNation = i_infoNation+"";
		
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_pageIndex", pageIndex);
		params.put("i_pageSize", pageSize);
		params.put("i_infoType", infoType);
		params.put("i_homeShow", homeShow);
		params.put("i_isTop", isTop);
		params.put("i_catUrl", i_catUrl);
		// This overload always sends empty tag and mall filters; the overload below takes
		// i_mallUrl from the caller.
		params.put("i_tagUrl", "");
		params.put("i_brightUrl", i_brightUrl);
		params.put("i_keyWord", i_keyWord);
		params.put("i_mallUrl", "");
		params.put("i_infoNation", infoNation);

		try {
			resultStr = finalHttpPost(StaticDataUtil.BASEURL + StaticDataUtil.GETINFOLISTURL, params);
			// Cuts the JSON array out of the XML wrapper, from the first "[" through the end of
			// the first "}]". For a body ending in >[{"a":1}]</string> the slice is [{"a":1}]. A
			// reply with no "[" gives a start of -1 and a null reply gives a NullPointerException;
			// both throw into the catch below.
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
		} catch (Exception e) {
			e.printStackTrace();
			lists = new ArrayList<InfoListModel>();
			InfoListModel model = new InfoListModel();
			model.setIstimeout(true);
			lists.add(model);
			return lists;
		}
		// A slice equal to "[{}]" is a single empty object and is treated as no data, leaving
		// lists null.
		if(jsonString != null && !jsonString.equals("") && !"[{}]".equals(jsonString)){
			lists = new ArrayList<InfoListModel>();
			try {
				// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
				// InfoListModel objects rather than maps.
				Type listType = new TypeToken< LinkedList<InfoListModel> >() {}.getType();
				Gson gson = new Gson();
				LinkedList<InfoListModel> infoList = gson.fromJson(jsonString, listType);
				for (InfoListModel info : infoList) {
					lists.add(info);
				}
				return lists;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	    return lists; 
	}
	
	/**
	 * 获得信息流
	 * 
	 * @param i_pageIndex
	 * @param i_pageSize
	 * @param i_infoType
	 * @param i_homeShow
	 * @param i_isTop
	 * @param i_catUrl
	 * @param i_brightUrl
	 * @param i_keyWord
	 * @param i_mallUrl
	 * @param i_infoNation
	 * @return
	 */
	public static ArrayList<InfoListModel> getInfoListData(int i_pageIndex,int i_pageSize,int i_infoType,int i_homeShow,int i_isTop,
			String i_catUrl,String i_brightUrl,String i_keyWord,String i_mallUrl,int i_infoNation)
	{
		// Same request, slicing and three-way result as the overload above, except that i_mallUrl
		// is passed through instead of sent empty.
		ArrayList<InfoListModel> lists = null;
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		String pageIndex = i_pageIndex+"";
		String pageSize = i_pageSize+"";
		String infoType = i_infoType+"";
		String homeShow = i_homeShow+"";
		String isTop = i_isTop+"";
		String infoNation = i_infoNation+"";
		
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_pageIndex", pageIndex);
		params.put("i_pageSize", pageSize);
		params.put("i_infoType", infoType);
		params.put("i_homeShow", homeShow);
		params.put("i_isTop", isTop);
		params.put("i_catUrl", i_catUrl);
		params.put("i_tagUrl", "");
		params.put("i_brightUrl", i_brightUrl);
		params.put("i_keyWord", i_keyWord);
		params.put("i_mallUrl", i_mallUrl);
		params.put("i_infoNation", infoNation);

		try {
			resultStr = finalHttpPost(StaticDataUtil.BASEURL + StaticDataUtil.GETINFOLISTURL, params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
		} catch (Exception e) {
			e.printStackTrace();
			lists = new ArrayList<InfoListModel>();
			InfoListModel model = new InfoListModel();
			model.setIstimeout(true);
			lists.add(model);
			return lists;
		}
		if(jsonString != null && !jsonString.equals("") && !"[{}]".equals(jsonString)){
			lists = new ArrayList<InfoListModel>();
			try {
				Type listType = new TypeToken< LinkedList<InfoListModel> >() {}.getType();
				Gson gson = new Gson();
				LinkedList<InfoListModel> infoList = gson.fromJson(jsonString, listType);
				for (InfoListModel info : infoList) {
					lists.add(info);
				}
				return lists;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	    return lists; 
	}
	
	/**
	 * 获得搜索页头条描述
	 * 
	 * @param i_keyword
	 * @return
	 */
	public static String getSearchCount(String i_keyword) {
		// Returns the text from the first "{" up to and including the "}" of the first "}]",
		// because the end index is indexOf("}]") + 1. For [{"n":5}] that is substring(1, 8),
		// giving {"n":5}. Any failure, including a null reply, leaves the result null.
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "{";
		String strCutEnd = "}]";

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_keyword", i_keyword);

		try {
			resultStr = finalHttpPost(WebServiceUrl + "/GetSearchCount", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}
	
	/**
	 * 获得首页的底部促销模块信息
	 * 
	 * @param i_promotionsType
	 * @param i_promotionsCount
	 * @param mContext
	 * @return
	 */
	public static String getPromotionData(int i_promotionsType,int i_promotionsCount,Context mContext) {
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		
		ACache _aCache = ACache.get(mContext);

		String promotionsType = i_promotionsType+"";
		String promotionsCount = i_promotionsCount+"";
		// The key combines both arguments, so type 2 with count 5 gives "PromotionDataCache2_5"
		// and each combination is cached separately.
		String cacheKey = "PromotionDataCache" + promotionsType + "_" + promotionsCount;
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_promotionsType", promotionsType);
		params.put("i_promotionsCount", promotionsCount);
		
		try {
			// A missing or expired entry triggers a network call and stores the sliced array;
			// otherwise the cached slice is returned without any request.
			if(_aCache.getAsString(cacheKey) == null)
			{
				resultStr = finalHttpPost(WebServiceUrl + "/GetPromotionsList", params);
				jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
				DebugUtil.i("getPromotionData", jsonString);
				// 缓存一小时
				_aCache.put(cacheKey, jsonString, 3600);	
			}else 
			{
				jsonString = _aCache.getAsString(cacheKey);
				DebugUtil.i("PromotionDataCache", jsonString);
			}
		} catch (Exception e) {
			// Any failure, whether in the request, the slice or the cache, returns null, and
			// nothing is cached for that key.
			jsonString = null;
		}
		return jsonString;
	}
	
	/**
	 * 设备更新和新增
	 * 
	 * @param IMEI
	 * @param IMSI
	 * @param PhoneNumber
	 * @param NetWorkOperatorName
	 * @param OperatingSystem
	 * @param CellLocation
	 * @return
	 */
	public static String updataDeviceInfo(final String IMEI,
			final String IMSI, 
			final String PhoneNumber, 
			final String NetWorkOperatorName,
            final String OperatingSystem,
            final String CellLocation)
	{

		// Posts the device fields and returns the service's bare value. The XML declaration and
		// the string element's tags are removed and the rest is trimmed, so a body of the form
		// <?xml ...?><string ...>OK</string> comes back as "OK". Any exception, including a null
		// reply, returns "timeout".
		String resultStr = null;

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("IMEI", IMEI);
		params.put("IMSI", IMSI);
		params.put("PhoneNumber", PhoneNumber);
		params.put("NetWorkOperatorName", NetWorkOperatorName);
		params.put("OperatingSystem", OperatingSystem);
		params.put("CellLocation", CellLocation);
		try {
			resultStr = finalHttpPost(WebServiceUrl + "/DeviceInfoInsert", params);
			DebugUtil.i(TAG, resultStr);
			resultStr = resultStr.replace("<string xmlns=\"http://tempuri.org/\">", "")
							.replace("</string>", "")
							.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
							.trim();
			return resultStr;
		} catch (Exception e) {
			DebugUtil.i(TAG, "timeout");
			resultStr="timeout";
			e.printStackTrace();
		}
		return  resultStr;
	}
	
	/**
	 * 设备标签记录
	 * 
	 * @param IMEI
	 * @param TagUrl
	 * @param TagName
	 * @param TagType
	 * @param OperatingSystem
	 * @param CellLocation
	 * @param Orderby
	 * @return
	 */
	public static String updataUserTag(final String IMEI,
			final String TagUrl, 
			final String TagName, 
			final String TagType,
            final String OperatingSystem,
            final String CellLocation,
            final String Orderby)
	{

		// Uses the same wrapper stripping and "timeout" rule as updataDeviceInfo, applied to the
		// subscription update reply.
		String resultStr = null;

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("IMEI", IMEI);
		params.put("TagUrl", TagUrl);
		params.put("TagName", TagName);
		params.put("TagType", TagType);
		params.put("OperatingSystem", OperatingSystem);
		params.put("CellLocation", CellLocation);
		params.put("Orderby", Orderby);
		
		try {
			resultStr = finalHttpPost(WebServiceUrl + "/SubscriptionUpdate", params);
			resultStr = resultStr.replace("<string xmlns=\"http://tempuri.org/\">", "")
							.replace("</string>", "")
							.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
							.trim();
			return resultStr;
		} catch (Exception e) {
			DebugUtil.i("updataUserTag", "timeout");
			resultStr="timeout";
			e.printStackTrace();
		}
		return  resultStr;
	}
	
	/**
	 * 用户登陆
	 * 
	 * @param UserName
	 * @param Password
	 * @return
	 */
	public static UserInfoModel login(final String UserName, final String Password) {
		
		// The reply is cut to one object the same way as in getSearchCount. An empty object "{}"
		// returns null, and a parsed object is flagged loginok true. Any exception, such as a
		// reply without braces, gives a new model with loginok false, so callers can tell the
		// empty-object reply (null) from a failed request.
		UserInfoModel userInfo = null;
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "{";
		String strCutEnd = "}]";

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("UserName", UserName);
		params.put("Password", Password);

		try {
			resultStr = finalHttpPost(WebServiceUrl + "/Login", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 1);
			if(jsonString.equals("{}") || jsonString.equals("timeout"))
			{
				if(jsonString.equals("timeout"))
				{
					userInfo = new UserInfoModel();
					userInfo.setLoginok(false);
					DebugUtil.i(TAG, "timeout");
				}else if("{}".equals(jsonString))
				{
					return userInfo;
				}
			}else{
				userInfo = new Gson().fromJson(jsonString, UserInfoModel.class);
				userInfo.setLoginok(true);
				DebugUtil.i(TAG, jsonString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			userInfo = new UserInfoModel();
			userInfo.setLoginok(false);
		}
		
		return userInfo;
	}
	
	/**
	 * 签到
	 * 
	 * @param i_userID
	 * @param i_userName
	 * @return
	 */
	public static CheckInModel checkIn(final String i_userID, final String i_userName) {
		
		// Uses the same slicing as login. "{}" gives null and a parsed object is returned as Gson
		// built it. Any exception gives a new model whose result is "timeout".
		CheckInModel checkInModel = null;
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "{";
		String strCutEnd = "}]";

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_userID", i_userID);
		params.put("i_userName", i_userName);

		try {
			resultStr = finalHttpPost(WebServiceUrl + "/CheckIn", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 1);
			if(jsonString.equals("{}") || jsonString.equals("timeout"))
			{
				if(jsonString.equals("timeout"))
				{
					DebugUtil.i(TAG, "timeout");
					checkInModel = new CheckInModel();
					checkInModel.setResult(jsonString);
					
				}else if("{}".equals(jsonString))
				{
					return checkInModel;
				}
			}else{
				checkInModel = new Gson().fromJson(jsonString, CheckInModel.class);
			    DebugUtil.i(TAG, jsonString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			checkInModel = new CheckInModel();
			checkInModel.setResult("timeout");
		}
		
		return checkInModel;
	}
	
	/**
	 * 获得信息详情
	 * 
	 * @param InfoID
	 * @return
	 */
	public static String getInfoDetail(String InfoID) {
		// A raw reply equal to "timeout" is passed through unsliced; otherwise the first object is
		// cut out as in getSearchCount. Exceptions also return "timeout", so callers check one
		// marker for both cases.
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "{";
		String strCutEnd = "}]";

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("InfoID", InfoID);

		try {
			DebugUtil.i(TAG, WebServiceUrl + "/GetInfoDetail");
			resultStr = finalHttpPost(WebServiceUrl + "/GetInfoDetail", params);
			if(resultStr.equals("timeout"))
			{
				jsonString=resultStr;
			}else{
				jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 1);
				DebugUtil.i(TAG, jsonString);
			}
		} catch (Exception e) {
			jsonString="timeout";
			DebugUtil.i(TAG,"timeout");
			e.printStackTrace();
		}
		return jsonString;
	}
	
	/**
	 * 收藏
	 * 
	 * @param infoID
	 * @param userID
	 * @param userName
	 * @return
	 */
	public static String setCollect(final String infoID, final String userID, final String userName) {
		// Strips the XML wrapper as updataDeviceInfo does and returns the bare value, or "timeout"
		// if anything throws, including a null reply.
		String resultStr = null;

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("infoID", infoID);
		params.put("userID", userID);
		params.put("userName", userName);

		try {
			resultStr = finalHttpPost(WebServiceUrl + "/SetCollectInfo", params);
			DebugUtil.i(TAG, resultStr);
			resultStr = resultStr.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "")
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.trim();
			
			DebugUtil.i(TAG, resultStr);
			return resultStr;
		} catch (Exception e) {
			resultStr = "timeout";
			DebugUtil.i(TAG, resultStr);
			e.printStackTrace();
		}
		return resultStr;
	}
	
	/**
	 * 点赞
	 * 
	 * @param i_infoID
	 * @param i_userID
	 * @param i_userName
	 * @param i_voteRate
	 * @return
	 */
	public static String vote(final String i_infoID,final String i_userID,final String i_userName,final String i_voteRate) {
		// Follows the same pattern as setCollect for the vote endpoint; i_voteRate is sent exactly
		// as given, with no conversion.
		String resultStr = null;

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_infoID", i_infoID);
		params.put("i_userID", i_userID);
		params.put("i_userName", i_userName);
		params.put("i_voteRate", i_voteRate);

		try {
			resultStr = finalHttpPost(WebServiceUrl + "/Vote", params);
			DebugUtil.i(TAG, resultStr);
			resultStr = resultStr.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "")
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.trim();
			
			DebugUtil.i(TAG, resultStr);
			return resultStr;
		} catch (Exception e) {
			resultStr = "timeout";
			DebugUtil.i(TAG, resultStr);
			e.printStackTrace();
		}
		return resultStr;
	}
	
	/**
	 * 获得我收藏的信息流
	 * 
	 * @param i_collectPageIndex
	 * @param i_collectPageSize
	 * @param i_userID
	 * @param i_infoType
	 * @return
	 */
	public static ArrayList<MyCollectModel> getCollectInfoList(int i_collectPageIndex,int i_collectPageSize,String i_userID,int i_infoType)
	{
		// Uses the same slicing and result rules as getInfoListData: null for a "[{}]" reply, an
		// empty list if Gson fails, and a single model with istimeout set when the request or
		// slice throws.
		ArrayList<MyCollectModel> lists = null;
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		
		String collectPageIndex = i_collectPageIndex+"";
		String collectPageSize = i_collectPageSize+"";
		String infoType = i_infoType+"";
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_collectPageIndex", collectPageIndex);
		params.put("i_collectPageSize", collectPageSize);
		params.put("i_userID", i_userID);
		params.put("i_infoType", infoType);

		try {
			DebugUtil.i(TAG, WebServiceUrl + "/GetCollectInfo");
			resultStr = finalHttpPost(WebServiceUrl + "/GetCollectInfo", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
			DebugUtil.i(TAG, jsonString);
		} catch (Exception e) {
			lists = new ArrayList<MyCollectModel>();
			MyCollectModel model = new MyCollectModel();
			model.setIstimeout(true);
			lists.add(model);
			e.printStackTrace();
			return lists;
		}
		if(jsonString !=  null && !"[{}]".equals(jsonString))
		{
			lists = new ArrayList<MyCollectModel>();
			try {
				Type listType = new TypeToken< LinkedList<MyCollectModel> >() {}.getType();
				Gson gson = new Gson();
				LinkedList<MyCollectModel> collectList = gson.fromJson(jsonString, listType);
				for(MyCollectModel model : collectList)
				{
					lists.add(model);
				}
				return lists;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
       	return lists; 
	}
	
	/**
	 * 发布评论
	 * 
	 * @param i_infoID
	 * @param i_userID
	 * @param i_userName
	 * @param i_nickname
	 * @param i_userRank
	 * @param i_userHeadImage
	 * @param i_reviewContent
	 * @param i_citeReviewID
	 * @param i_citeUserID
	 * @param i_citeUserName
	 * @param i_citeNickname
	 * @return
	 */
	public static String PostReview(String i_infoID,String i_userID,String i_userName,String i_nickname,String i_userRank,String i_userHeadImage,
			String i_reviewContent,String i_citeReviewID,String i_citeUserID,String i_citeUserName,String i_citeNickname)
	{

		// Unlike the other plain-value methods, any reply lacking the string element is reported
		// as "timeout" rather than returned; a reply that has it is stripped and trimmed as in
		// updataDeviceInfo.
		String resultStr = null;

		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_infoID", i_infoID);
		params.put("i_userID", i_userID);
		params.put("i_userName", i_userName);
		params.put("i_nickname", i_nickname);
		params.put("i_userRank", i_userRank);
		params.put("i_userHeadImage", i_userHeadImage);
		params.put("i_reviewContent", i_reviewContent);
		params.put("i_citeReviewID", i_citeReviewID);
		params.put("i_citeUserID", i_citeUserID);
		params.put("i_citeUserName", i_citeUserName);
		params.put("i_citeNickname", i_citeNickname);
		
		try {
			resultStr = finalHttpPost(WebServiceUrl + "/ReviewInfoInsert", params);
			DebugUtil.i(TAG, resultStr);
			if(resultStr.contains("<string xmlns=\"http://tempuri.org/\">"))
			{
				resultStr = resultStr.replace("<string xmlns=\"http://tempuri.org/\">", "")
						.replace("</string>", "")
						.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
						.trim();
			}else
			{
				resultStr = "timeout";
			}
			DebugUtil.i(TAG, resultStr);
			return resultStr;
		} catch (Exception e) {
			DebugUtil.i(TAG, "timeout");
			resultStr="timeout";
			e.printStackTrace();
		}
		return  resultStr;
	}
	
	/**
	 * 获得评论列表
	 * 
	 * @param i_infoID
	 * @param PageIndex
	 * @param PageSize
	 * @return
	 */
	public static ArrayList<ReviewModel> getInfoReviewList(String i_infoID,String PageIndex,String PageSize)
	{
		// Uses the same slicing and result rules as getCollectInfoList, with the failure flag set
		// through setTimeout. Paging values are taken as strings and sent unchanged.
		ArrayList<ReviewModel> lists = null;
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("InfoID", i_infoID);
		params.put("PageIndex", PageIndex);
		params.put("PageSize", PageSize);

		try {
			DebugUtil.i(TAG, WebServiceUrl + "/GetInfoReview");
			resultStr = finalHttpPost(WebServiceUrl + "/GetInfoReview", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
			DebugUtil.i(TAG, jsonString);
		} catch (Exception e) {
			DebugUtil.i(TAG,"timeout");
			lists = new ArrayList<ReviewModel>();
			ReviewModel model = new ReviewModel();
			model.setTimeout(true);
			lists.add(model);
			e.printStackTrace();
			return lists;
		}
		if(jsonString !=  null && !"[{}]".equals(jsonString))
		{
			lists = new ArrayList<ReviewModel>();
			try {
				Type listType = new TypeToken< LinkedList<ReviewModel> >() {}.getType();
				Gson gson = new Gson();
				LinkedList<ReviewModel> reviewList = gson.fromJson(jsonString, listType);
				for(ReviewModel model : reviewList)
				{
					lists.add(model);
				}
				return lists;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
       	return lists; 
	}
	
	/**
	 * 话题发布
	 *
	 * @param i_userID
	 * @param i_userName
	 * @param i_nickname
	 * @param i_postInfoTitle
	 * @param i_commodityUrl
	 * @param i_infoContent
	 * @return
	 */
	public static String PostInfo(String i_userID,String i_userName,String i_nickname,String i_postInfoTitle,
			String i_commodityUrl,String i_infoContent)
	{
		// Always sends the device name "Android" along with the post fields. The reply is stripped
		// of its XML wrapper; a null reply or any other failure returns "timeout".
		String resultStr = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_userID", i_userID);
		params.put("i_userName", i_userName);
		params.put("i_nickname", i_nickname);
		params.put("i_postInfoTitle", i_postInfoTitle);
		params.put("i_commodityUrl", i_commodityUrl);
		params.put("i_infoContent", i_infoContent);
		params.put("i_deviceName", "Android");

		try {
			resultStr = finalHttpPost(WebServiceUrl + "/PostInfoInsertWithDeviceName", params);
			resultStr = resultStr.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "").replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.trim();
		} catch (Exception e) {
			e.printStackTrace();
			resultStr ="timeout";
		}
		return resultStr;
	}
	
	/**
	 * 获得用户评论列表
	 * 
	 * @param i_userID
	 * @param PageIndex
	 * @param PageSize
	 * @return
	 */
	public static String getUserReviewList(String i_userID,String PageIndex,String PageSize)
	{
		// Returns the sliced JSON array text rather than parsed models, leaving parsing to the
		// caller; a "[{}]" reply is returned as is, and any failure returns "timeout".
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_userID", i_userID);
		params.put("PageIndex", PageIndex);
		params.put("PageSize", PageSize);

		try {
			DebugUtil.i(TAG, WebServiceUrl + "/GetUserReview");
			resultStr = finalHttpPost(WebServiceUrl + "/GetUserReview", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
			DebugUtil.i(TAG, jsonString);
		} catch (Exception e) {
			DebugUtil.i(TAG,"timeout");
			jsonString = "timeout";
			e.printStackTrace();
		}
       	return jsonString; 
	}
	
	/**
	 * 获得消息列表
	 * 
	 * @param PageIndex
	 * @param PageSize
	 * @param i_userID
	 * @param messageType
	 * @return
	 */
	public static String getMessageList(String PageIndex,String PageSize,String i_userID,final String messageType)
	{
		// Behaves like getUserReviewList for the message endpoint and returns the array text or
		// "timeout". Its form keys are i_pageIndex and i_pageSize, not the PageIndex and PageSize
		// names used by the review calls.
		String resultStr = null;
		String jsonString = null;
		String strCutStart = "[";
		String strCutEnd = "}]";
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("i_pageIndex", PageIndex);
		params.put("i_pageSize", PageSize);
		params.put("i_userID", i_userID);
		params.put("i_messageType", messageType);

		try {
			DebugUtil.i(TAG, WebServiceUrl + "/GetMessageList");
			resultStr = finalHttpPost(WebServiceUrl + "/GetMessageList", params);
			jsonString = resultStr.substring(resultStr.indexOf(strCutStart),resultStr.indexOf(strCutEnd)  + 2);
			DebugUtil.i(TAG, jsonString);
		} catch (Exception e) {
			DebugUtil.i(TAG,"timeout");
			jsonString="timeout";
			e.printStackTrace();
		}
       	return jsonString; 
	}
	
}
