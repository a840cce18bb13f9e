/*
 * Wraps the app's server calls in asynchronous form POSTs sent with xUtils HttpUtils to
 * StaticDataUtil.BASEURL plus a per-endpoint path. These cover login, registration, check-in,
 * collecting, posting, info and coupon lists, merchant lists, coupon detail and exchange. Each
 * method builds RequestParams, takes one Message from the caller's Handler before sending, and in
 * the callback cuts the JSON out of the raw response, screens it with checkResult and parses it
 * with fastjson. It then sends that Message with a StaticDataUtil code in what and any parsed
 * result in obj. Login and check-in also write user state through the shared UserDataUtil, and the
 * promotion and merchant-list calls consult an ACache before going to the network.
 */
package com.miremex.quan.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.ApplyQuanModel;
import com.miremex.quan.model.CheckInModel;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.model.MallModel;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.model.PromotionModel;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.model.UserCollectModel;
import com.miremex.quan.model.UserExChangeModel;
import com.miremex.quan.model.UserInfoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Results never come back as return values; each request method reports exactly one outcome
 * through the Handler it was given, so callers must switch on message.what and cast message.obj to
 * the type that goes with that code.
 */
public class AppDataHelper {
    
    /**
     * Log tag used by most of the response logging below; a few callbacks log under their own
     * literal tags instead.
     */
    private final String TAG = "AppDataHelper";
    
    /**
     * Single shared instance handed out by getAppDataHelper; once set, it keeps the Context of the
     * first caller for the life of the process.
     */
    private static AppDataHelper appdatahelper;

    /**
     * Needed by the two ACache lookups; it stays null on an instance built with the no-argument
     * constructor.
     */
    private Context ctx;
    /**
     * Persists login state, user info and the check-in day; written from the login and check-in
     * callbacks and exposed to callers through getUserdataUtil.
     */
    UserDataUtil userdataUtil;
    private ConfigUtil configUtil;
    
    /**
     * Leaves ctx, userdataUtil and configUtil null, so on such an instance login, check-in and
     * both cached calls would dereference null; getAppDataHelper never uses this form.
     */
    public AppDataHelper(){
        
    }
    
    /**
     * Builds both utility helpers from the same Context so that settings written here are the ones
     * other screens read back through the getters.
     */
    public AppDataHelper(Context ctx){
        userdataUtil = new UserDataUtil(ctx);
        configUtil = new ConfigUtil(ctx);
        this.ctx = ctx;
    }
    
    /**
     * Lazily creates the instance on first call; any Context passed on later calls is ignored, so
     * the first caller's Context is the one used for caching and user data.
     */
    public static AppDataHelper getAppDataHelper(Context ctx){
        if(appdatahelper == null)
            appdatahelper = new AppDataHelper(ctx);
        return appdatahelper;
    }
    
    public UserDataUtil getUserdataUtil() {
        return userdataUtil;
    }

    public ConfigUtil getConfigUtil() {
        return configUtil;
    }

    /**
     * Rejects null, the empty string, an empty object "{}" and an array holding one empty object
     * "[{}]", which are the shapes the sliced responses take when the server has nothing to
     * return; any other text counts as usable, even if it is not valid JSON.
     */
    public boolean checkResult(String result){
        if(result != null && !"[{}]".equals(result) && !"{}".equals(result) && !"".equals(result)){
            return true;
        }
        return false;
    }
    
    /**
     * Encodes the current date in the GMT+08:00 zone as year*1000 + day-of-year, so a year value y
     * and day 45 give y*1000+45. Because DAY_OF_YEAR never exceeds 366, values from one year sort
     * by day and the next year's values are always larger.
     */
    public int getToday(){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
    
    //登录
    public void login(String username,String password,final Handler handler){
        // Credentials go as form body fields of a POST, not as URL query parameters.
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserName", username);
        params.addBodyParameter("Password", password);
        
        HttpUtils httpUtils = new HttpUtils();
        // The Message is obtained before the request starts and captured by the callback; every
        // branch below fills and sends this same object exactly once.
        final Message message = handler.obtainMessage();
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.LOGINURL, params,new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Keeps the first object of the returned JSON array: for a body ending in
                // [{"ID":"1"}] the slice runs from the first "{" to the character after the first
                // "}]", giving {"ID":"1"}. The slice assumes both markers are present in the body.
                result = result.substring(result.indexOf("{"), result.indexOf("}]") + 1);
                DebugUtil.i(TAG, result);
                // On success the user info is stored and the login flag set before the Handler is
                // told, so code reacting to LOGINSUCCESS can already read the saved user through
                // getUserdataUtil.
                if(checkResult(result)){
                    UserInfoModel userinfomodel = JSON.parseObject(result, UserInfoModel.class);
                    userdataUtil.setLoginState(true);
                    userdataUtil.setUserInfo(userinfomodel);
                    message.what = StaticDataUtil.LOGINSUCCESS;
                }else{
                    message.what = StaticDataUtil.LOGINFAILED;
                }
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport error, including a network failure or an HTTP error status, is
                // reported as LOGINTIMEOUT, separate from the LOGINFAILED code for a rejected or
                // empty reply.
                message.what = StaticDataUtil.LOGINTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    /**
     * Sends a daily check-in for the given user. It reports CHECKINSUCCESS with the parsed
     * CheckInModel, CHECKINALREADY when the server answers with result "0", and CHECKINFAILED
     * otherwise. The first two outcomes record today's getToday value as the check-in day.
     */
    public void checkIn(String userID,String userName,final Handler handler){
        RequestParams params = new RequestParams();
        params.addBodyParameter("i_userID", userID);
        params.addBodyParameter("i_userName", userName);
        
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.CHECKINURL, params,new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Same single-object slice as login: from the first "{" through the first "}]",
                // minus the closing bracket.
                result = result.substring(result.indexOf("{"), result.indexOf("}]") + 1);
                DebugUtil.i(TAG, result);
                if(checkResult(result)){
                    CheckInModel checkinmodel = JSON.parseObject(result, CheckInModel.class);
                    
                    // A successful check-in is recognised by the absence of a result field
                    // together with a present check-in count; a reply carrying a result value is
                    // treated as a status code instead.
                    if(checkinmodel != null && checkinmodel.getResult() == null && checkinmodel.getCheckInCount() != null){
                        
                        userdataUtil.setCheckinDay(getToday());
                        message.obj = checkinmodel;
                        message.what = StaticDataUtil.CHECKINSUCCESS;
                        
                    }else if("0".equals(checkinmodel.getResult())){
                        
                        // Recording the day here as well means a check-in the server has already
                        // accepted today is remembered locally just like a fresh one.
                        userdataUtil.setCheckinDay(getToday());
                        message.what = StaticDataUtil.CHECKINALREADY;
                        
                    }else{
                        // Reached when the parsed reply has a result other than "0", or has
                        // neither a result nor a check-in count.
                        message.what = StaticDataUtil.CHECKINFAILED;
                    }
                        
                }else{
                    // Covers a reply that slices down to empty or to an empty object.
                    message.what = StaticDataUtil.CHECKINFAILED;
                }
                   
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport errors get their own code so the UI can tell a network problem from a
                // refused check-in.
                message.what = StaticDataUtil.CHECKINTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    //注册
    public void register(String userName,String nickName,String password,String email,final Handler handler){
        // Four form fields; the nickname is sent under the key "Nickname" while the other keys
        // start with a capital and have no prefix, unlike the i_-prefixed keys the later endpoints
        // use.
        RequestParams params = new RequestParams();
        params.addBodyParameter("UserName", userName);
        params.addBodyParameter("Password", password);
        params.addBodyParameter("Nickname", nickName);
        params.addBodyParameter("Email", email);

        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.REGISTERURL, params,new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // This endpoint answers with a plain XML string element rather than a JSON array,
                // so the XML declaration and the string wrapper tags are removed. Every space is
                // also removed, including any inside the returned value, before the remaining text
                // is trimmed.
                result = result.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "").replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace(" ", "").trim();
                DebugUtil.i(TAG, result);
                if(checkResult(result)){
                    // The stripped text itself is handed on as a String in obj; its meaning is
                    // left to the Handler.
                    message.obj = result;
                    message.what = StaticDataUtil.REGISTERSUCCESS;

                }else{
                    message.what = StaticDataUtil.REGISTERFAILED;
                }
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                // Unlike most methods here, a transport error is reported with the same code as a
                // refused registration.
                message.what = StaticDataUtil.REGISTERFAILED;
                handler.sendMessage(message);
            }
        });
    }
    //收藏列表
    public void getUserCollectInfo(int collectPageIndex, int collectPageSize, String userID, int infoType, final Handler handler){
        
        // The list endpoint takes every field as text, so the int paging and type arguments are
        // converted to their decimal strings first.
        String i_collectPageIndex = Integer.valueOf(collectPageIndex).toString();
        String i_collectPageSize = Integer.valueOf(collectPageSize).toString();
        String i_infoType = Integer.valueOf(infoType).toString();
        
        RequestParams params = new RequestParams();
        params.addBodyParameter("i_collectPageIndex", i_collectPageIndex);
        params.addBodyParameter("i_collectPageSize", i_collectPageSize);
        params.addBodyParameter("i_userID", userID);
        params.addBodyParameter("i_infoType", i_infoType);
        
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETCOLLECTLISTURL, params,new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Keeps the whole JSON array: from the first "[" through the first "}]" plus two
                // characters, so a body ending in [{"a":1},{"b":2}] yields [{"a":1},{"b":2}]. An
                // empty result slices to "[{}]", which checkResult turns into the no-more code.
                result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                DebugUtil.i(TAG, result);
                if(checkResult(result)){
                    // The cast relies on fastjson returning an ArrayList from parseArray; obj then
                    // carries the list of UserCollectModel items for this page.
                    ArrayList<UserCollectModel> listmodel = (ArrayList<UserCollectModel>) JSON.parseArray(result, UserCollectModel.class);
                    message.obj = listmodel;
                    message.what = StaticDataUtil.COLLECTLISTSUCCESS;

                }else{
                    // An empty page is reported as "no more" rather than as a failure, which lets
                    // a paging list stop asking for further pages.
                    message.what = StaticDataUtil.COLLECTLISTNOMORE;
                }
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.COLLECTLISTTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    //推荐
    public void postInfo(String userID,String userName,String nickName,String postInfoTitle,String commodityUrl,String infoContent,final Handler handler){
        // Recommends an item: user identity, a title, a product link and text are posted together,
        // and the device name is fixed to "Android" for every call.
        RequestParams params = new RequestParams();
        params.addBodyParameter("i_userID", userID);
        params.addBodyParameter("i_userName", userName);
        params.addBodyParameter("i_nickname", nickName);
        params.addBodyParameter("i_postInfoTitle", postInfoTitle);
        params.addBodyParameter("i_commodityUrl", commodityUrl);
        params.addBodyParameter("i_infoContent", infoContent);
        params.addBodyParameter("i_deviceName", "Android");

        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.POSTINFOURLWITHDEVICENAME, params,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
				// Same XML unwrapping as register: declaration and string tags removed, all spaces
				// dropped, then trimmed, leaving the bare value the server returned.
				result = result.replace("<string xmlns=\"http://tempuri.org/\">", "")
						        .replace("</string>", "")
						        .replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
						        .replace(" ","")
						        .trim();
				DebugUtil.i(TAG, result);
                if(checkResult(result)){
                    // As with register, the unwrapped reply string is passed on untouched in obj.
                    message.obj = result;
                    message.what = StaticDataUtil.POSTINFOSUCCESS;
                }else{
                    message.what = StaticDataUtil.POSTINFOFAILED;
                }
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.POSTINFOTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
      //设置收藏
      public void setCollectInfo(String infoID ,String userID ,String userName, final Handler handler){  
          // Unlike the other endpoints, these three field names carry no i_ prefix.
          RequestParams params = new RequestParams();
          params.addBodyParameter("infoID", infoID);
          params.addBodyParameter("userID", userID);
          params.addBodyParameter("userName", userName);

          HttpUtils httpUtils = new HttpUtils();
          
          // Logs the user id under its own tag before sending.
          DebugUtil.i("AppDataHelperuserID", userID);
          final Message message = handler.obtainMessage();
          httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.SETCOLLECTURL, params,new RequestCallBack<String>() {
              
              @Override
              public void onSuccess(ResponseInfo<String> responseInfo) {
                  String result = responseInfo.result;
                  result = result.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "").replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace(" ", "").trim();
                  DebugUtil.i(TAG, result);
                  if(checkResult(result)){
                      // The unwrapped reply is a status code: "0" means the item was collected now
                      // and "1" means it was already in the user's collection.
                      if("0".equals(result)){
                          message.what = StaticDataUtil.SETCOLLECTSUCCESS;
                      }else if("1".equals(result)){
                          message.what = StaticDataUtil.SETCOLLECTALREADY;
                      }
                      
                      
                  }else{
                      // An empty reply is reported with the same code as a transport error.
                      message.what = StaticDataUtil.SETCOLLECTTIMEOUT;
                  }
                  handler.sendMessage(message);
              }
              
              @Override
              public void onFailure(HttpException error, String msg) {
                  message.what = StaticDataUtil.SETCOLLECTTIMEOUT;
                  handler.sendMessage(message);
              }
          });
      }
    
    
    //主页促销数据
    public void getPromotionData(String mallUrl,final Handler handler){
        // Promotions are cached per mall: the key is "PromotionDataCache" followed by mallUrl, so
        // each mall's banner data is fetched at most once per cache lifetime.
        ACache cache = ACache.get(ctx);
        RequestParams params = new RequestParams();
        params.addBodyParameter("mallUrl", mallUrl);
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        try {
            // On a miss the request goes out and the Message is sent later from a callback; on a
            // hit it is sent synchronously before this method returns.
            if(cache.getAsString("PromotionDataCache" + mallUrl) == null){
                httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.PROMOTIONURL, params,new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        // Cuts the JSON array out of the raw body with the same "[" to "}]"+2
                        // slice used by the other list calls.
                        result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                        
                        DebugUtil.i("promotiondata", result);
                        // The parsed list is also kept in the promotionlist field, so the instance
                        // holds the most recent promotions from whichever mall was asked last.
                        promotionlist = (ArrayList<PromotionModel>) JSON.parseArray(result, PromotionModel.class);
                        message.what = StaticDataUtil.PROMOTIONDATAOK;
                        message.obj = promotionlist;
                        // The raw JSON slice, not the parsed list, is what gets cached, with
                        // lifetime argument 3600; a later hit re-parses it.
                        cache.put("PromotionDataCache" + mallUrl, result, 3600);
                        handler.sendMessage(message);
                            
                    }
                    
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        message.what = StaticDataUtil.PROMOTIONDATAFAILED;
                        handler.sendMessage(message);
                    }
                    });
            }else{
                // Cache hit: the stored JSON is parsed again and delivered with the same success
                // code as a network result, so the caller cannot tell the two apart.
                promotionlist = (ArrayList<PromotionModel>) JSON.parseArray(cache.getAsString("PromotionDataCache" + mallUrl), PromotionModel.class);
                message.what = StaticDataUtil.PROMOTIONDATAOK;
                message.obj = promotionlist;
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            // Catches failures raised while reading or parsing the cache and setting up the
            // request; exceptions inside the network callbacks do not reach this handler.
            message.what = StaticDataUtil.PROMOTIONDATAFAILED;
            handler.sendMessage(message);
        }
        
    }
    
    
    /**
     * Shared between the network and cache branches of getPromotionData and overwritten on every
     * successful call; nothing else in this class reads it.
     */
    ArrayList<PromotionModel> promotionlist;
    
    
    //刷新首页的资讯
    public void getRefreshInfoListData(int i_pageIndex , int i_pageSize , int i_infoType , int i_homeShow , int i_isTop , String i_catUrl , String i_brightUrl , String i_keyWord , String i_mallUrl , int i_infoNation, final Handler handler){
        // Refresh and load-more post identical parameters to the same endpoint and differ only in
        // the what codes they report, so a caller can route the two results to different list
        // operations.
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        RequestParams params = new RequestParams();
        // All numeric filters are sent as decimal strings, matching the text-only form fields the
        // endpoint takes.
        String i_PageIndex = Integer.valueOf(i_pageIndex).toString();
        String i_PageSize = Integer.valueOf(i_pageSize).toString();
        String i_InfoType = Integer.valueOf(i_infoType).toString();
        String i_HomeShow = Integer.valueOf(i_homeShow).toString();
        String i_Istop = Integer.valueOf(i_isTop).toString();
        String i_InfoNation = Integer.valueOf(i_infoNation).toString();
        
        params.addBodyParameter("i_pageIndex", i_PageIndex);
        params.addBodyParameter("i_pageSize", i_PageSize);
        params.addBodyParameter("i_infoType", i_InfoType);
        params.addBodyParameter("i_homeShow", i_HomeShow);
        params.addBodyParameter("i_isTop", i_Istop);
        params.addBodyParameter("i_catUrl", i_catUrl);
        // The tag filter is always sent empty; there is no argument for it.
        params.addBodyParameter("i_tagUrl", "");
        params.addBodyParameter("i_brightUrl", i_brightUrl);
        params.addBodyParameter("i_keyWord", i_keyWord);
        params.addBodyParameter("i_mallUrl", i_mallUrl);
        params.addBodyParameter("i_infoNation", i_InfoNation);

        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETINFOLISTURL, params,new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtil.i("result", responseInfo.result);
                String result = responseInfo.result;
                // Same whole-array slice as the other list calls; an empty result arrives as
                // "[{}]" and falls to the no-more branch.
                result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                // Parsing sits in its own try so that malformed JSON still produces a Message
                // instead of an exception out of the callback; the parse failure is reported with
                // the timeout code.
                if(checkResult(result)){
                    try{
                        ArrayList<InfoListModel> infoListModel = (ArrayList<InfoListModel>) JSON.parseArray(result,InfoListModel.class);
                        message.obj = infoListModel;
                        message.what = StaticDataUtil.REFRESHSUCCESS;
                    }catch(Exception e){
                        message.what = StaticDataUtil.REFRESHTIMEOUT;
                        e.printStackTrace();
                    }
                }else
                {
                    // A result with no items is reported as REFRESHNOMORE so the caller can show
                    // an empty list rather than an error.
                    message.what = StaticDataUtil.REFRESHNOMORE;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.REFRESHTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    //加载更多资讯
    public void getLoadMoreInfoListData(int i_pageIndex , int i_pageSize , int i_infoType , int i_homeShow , int i_isTop , String i_catUrl , String i_brightUrl , String i_keyWord , String i_mallUrl , int i_infoNation, final Handler handler){
        
        // Load-more twin of getRefreshInfoListData; the caller is expected to pass the next page
        // index itself, since no paging state is kept here.
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        RequestParams params = new RequestParams();
        String i_PageIndex = Integer.valueOf(i_pageIndex).toString();
        String i_PageSize = Integer.valueOf(i_pageSize).toString();
        String i_InfoType = Integer.valueOf(i_infoType).toString();
        String i_HomeShow = Integer.valueOf(i_homeShow).toString();
        String i_Istop = Integer.valueOf(i_isTop).toString();
        String i_InfoNation = Integer.valueOf(i_infoNation).toString();
        
        params.addBodyParameter("i_pageIndex", i_PageIndex);
        params.addBodyParameter("i_pageSize", i_PageSize);
        params.addBodyParameter("i_infoType", i_InfoType);
        params.addBodyParameter("i_homeShow", i_HomeShow);
        params.addBodyParameter("i_isTop", i_Istop);
        params.addBodyParameter("i_catUrl", i_catUrl);
        params.addBodyParameter("i_tagUrl", "");
        params.addBodyParameter("i_brightUrl", i_brightUrl);
        params.addBodyParameter("i_keyWord", i_keyWord);
        params.addBodyParameter("i_mallUrl", i_mallUrl);
        params.addBodyParameter("i_infoNation", i_InfoNation);

        // Posts to the same info-list endpoint as the refresh call.
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETINFOLISTURL, params,new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtil.i("result", responseInfo.result);
                String result = responseInfo.result;
                // Slices out the whole JSON array as in the refresh call.
                result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                if(checkResult(result)){
                    try{
                        ArrayList<InfoListModel> infoListModel = (ArrayList<InfoListModel>) JSON.parseArray(result,InfoListModel.class);
                        message.obj = infoListModel;
                        message.what = StaticDataUtil.LOADMORESUCCESS;
                    }catch(Exception e){
                        e.printStackTrace();
                        message.what = StaticDataUtil.LOADMORETIMEOUT;
                    }
                }else
                {
                    // An empty next page reports LOADNOMORE, the signal to stop paging.
                    message.what = StaticDataUtil.LOADNOMORE;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.LOADMORETIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    //刷新优惠券列表
    public void getRefreshQuanListData(int i_pageIndex , int i_pageSize , int i_giftType ,String i_mallUrl , String i_mallLetter , int i_mallNation, final Handler handler){
        
        // Coupon lists are filtered by gift type, mall url, a mall letter and a mall nation flag;
        // the int ones are sent as decimal strings.
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        RequestParams params = new RequestParams();
        String i_PageIndex = Integer.valueOf(i_pageIndex).toString();
        String i_PageSize = Integer.valueOf(i_pageSize).toString();
        String i_GiftType = Integer.valueOf(i_giftType).toString();
        String i_MallNation = Integer.valueOf(i_mallNation).toString();
        
        params.addBodyParameter("i_pageIndex", i_PageIndex);
        params.addBodyParameter("i_pageSize", i_PageSize);
        params.addBodyParameter("i_giftType", i_GiftType);
        params.addBodyParameter("i_mallUrl", i_mallUrl);
        params.addBodyParameter("i_mallLetter", i_mallLetter);
        params.addBodyParameter("i_mallNation", i_MallNation);

        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETQUANLISTURL, params,new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtil.i("result", responseInfo.result);
                String result = responseInfo.result;
                // Same whole-array slice; here the sliced text is logged a second time under its
                // own tag after the raw body.
                result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                DebugUtil.i("getRefreshQuanListData",result);
                if(checkResult(result)){
                    try{
                        // Unlike the info lists, each branch here sends the Message itself, so
                        // exactly one send still happens on every path.
                        ArrayList<QuanModel> quanListModel = (ArrayList<QuanModel>) JSON.parseArray(result,QuanModel.class);
                        message.obj = quanListModel;
                        message.what = StaticDataUtil.REFRESHQUANLISTSUCCESS;
                        
                        handler.sendMessage(message);
                    }catch(Exception e){
                        e.printStackTrace();
                        message.what = StaticDataUtil.REFRESHQUANLISTTIMEOUT;
                        handler.sendMessage(message);
                    }
                }else
                {
                    // An empty coupon page gets its own null code rather than a failure code.
                    message.what = StaticDataUtil.REFRESHQUANLISTNULL;
                    handler.sendMessage(message);
                }
                
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.REFRESHQUANLISTTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    //加载更多优惠券列表
    public void getLoadMoreQuanListData(int i_pageIndex , int i_pageSize , int i_giftType ,String i_mallUrl , String i_mallLetter , int i_mallNation, final Handler handler){
        
        // Load-more twin of getRefreshQuanListData with the same parameters and endpoint,
        // reporting the LOADMORE family of codes.
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        RequestParams params = new RequestParams();
        String i_PageIndex = Integer.valueOf(i_pageIndex).toString();
        String i_PageSize = Integer.valueOf(i_pageSize).toString();
        String i_GiftType = Integer.valueOf(i_giftType).toString();
        String i_MallNation = Integer.valueOf(i_mallNation).toString();
        
        params.addBodyParameter("i_pageIndex", i_PageIndex);
        params.addBodyParameter("i_pageSize", i_PageSize);
        params.addBodyParameter("i_giftType", i_GiftType);
        params.addBodyParameter("i_mallUrl", i_mallUrl);
        params.addBodyParameter("i_mallLetter", i_mallLetter);
        params.addBodyParameter("i_mallNation", i_MallNation);

        // Sends to the same coupon-list endpoint as the refresh call.
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETQUANLISTURL, params,new RequestCallBack<String>() {

            @Override
            public void onStart() {
            }
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtil.i("result", responseInfo.result);
                String result = responseInfo.result;
                result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                if(checkResult(result)){
                    try{
                        ArrayList<QuanModel> quanListModel = (ArrayList<QuanModel>) JSON.parseArray(result,QuanModel.class);
                        message.obj = quanListModel;
                        message.what = StaticDataUtil.LOADMOREQUANLISTSUCCESS;
                        handler.sendMessage(message);
                    }catch(Exception e){
                        e.printStackTrace();
                        message.what = StaticDataUtil.LOADMOREQUANLISTTIMEOUT;
                        handler.sendMessage(message);
                    }
                }else
                {
                    // Reported when the requested page has no coupons.
                    message.what = StaticDataUtil.LOADMOREQUANLISTNULL;
                    handler.sendMessage(message);
                }
                
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.LOADMOREQUANLISTTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    //优惠券列表商家
    public void getCouponMallListData(int i_giftType, String i_mallLetter , int i_mallNation,final Handler handler){
        // The merchant list for the coupon filter is cached so that switching back to a previously
        // used filter skips the network.
        final ACache cache = ACache.get(ctx);
        // The cache key combines all three filters; giftType 2, letter "A" and nation 1 give
        // "CouponMallListDataCache2_A_1", and a null letter appears as the text "null".
        final String cacheKey = "CouponMallListDataCache" + i_giftType + "_" + i_mallLetter + "_" + i_mallNation;
        RequestParams params = new RequestParams();
        // String.valueOf on a null letter yields the text "null", so the field is always present
        // in the form body.
        params.addBodyParameter("i_giftType", new StringBuilder(String.valueOf(i_giftType)).toString());
        params.addBodyParameter("i_mallLetter", new StringBuilder(String.valueOf(i_mallLetter)).toString());
        params.addBodyParameter("i_mallNation", new StringBuilder(String.valueOf(i_mallNation)).toString());
        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        try {
            // On a hit the Message is sent synchronously from this method; on a miss it is sent
            // later from the network callback.
            if(cache.getAsString(cacheKey) != null){

                    String couponmalllist = cache.getAsString(cacheKey);
                    DebugUtil.i("getCouponMallListData", couponmalllist);
                    // The cached value is the raw JSON array from an earlier successful fetch, so
                    // it is parsed again on every hit.
                    ArrayList<MallModel> couponmodellist = (ArrayList<MallModel>) JSON.parseArray(couponmalllist,MallModel.class);
                    ArrayList<MenuModel>  couponmallList= new ArrayList<MenuModel>();
                    // The list always starts with a fixed entry with an empty url that stands for
                    // every merchant, followed by one entry per MallModel built from its url and
                    // name, in server order.
                    couponmallList.add(new MenuModel("商家列表", "", "所有商家"));
                    for(MallModel mallmodel:couponmodellist){
                        MenuModel menumodel = new MenuModel("商家列表", mallmodel.getMallUrl() , mallmodel.getMallName());
                        couponmallList.add(menumodel);
                    }
             
                    message.obj = couponmallList;
                    message.what = StaticDataUtil.GETCOUPONMALLLISTSUCCESS;
                    handler.sendMessage(message);
                
                }else{
                    httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETCOUPONMALLLISTQUERYURL, params, new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String result = responseInfo.result;
                            // Same whole-array slice as the other list calls.
                            result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                            DebugUtil.i("getCouponMallListData is null", result);
                            if(checkResult(result)){
                                ArrayList<MallModel> couponmodellist = (ArrayList<MallModel>) JSON.parseArray(result,MallModel.class);
                                ArrayList<MenuModel> couponmallList = new ArrayList<MenuModel>();
                                couponmallList.add(new MenuModel("商家列表", "", "所有商家"));
                                for(MallModel mallmodel:couponmodellist){
                                    MenuModel menumodel = new MenuModel("商家列表", mallmodel.getMallUrl() , mallmodel.getMallName());
                                    couponmallList.add(menumodel);
                                }
                                message.obj = couponmallList;
                                message.what = StaticDataUtil.GETCOUPONMALLLISTSUCCESS;
                                // The cache is only filled after checkResult accepts the slice, so
                                // an empty reply is never cached and the next call asks the server
                                // again.
                                cache.put(cacheKey, result, 3600);
                            }else{
                                // Reported when the server has no merchants for this filter.
                                message.what = StaticDataUtil.GETCOUPONMALLLISTNULL;
                            }
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            message.what = StaticDataUtil.GETCOUPONMALLLISTTIMEOUT;
                            handler.sendMessage(message);
                        }
                        
                    });
                }
            } catch (Exception e) {
                // Catches errors while reading or parsing the cached JSON; these are reported with
                // the same code as a transport error.
                message.what = StaticDataUtil.GETCOUPONMALLLISTTIMEOUT;
                handler.sendMessage(message);
            }
            
        
    }
    
    //优惠券详情界面
    public void getGiftDetail(String giftID,String giftName,String giftType,final Handler handler){
        
        // A coupon is looked up by id, name and type, all sent as the strings the caller supplies.
        RequestParams params = new RequestParams();
        params.addBodyParameter("i_giftID", giftID);
        params.addBodyParameter("i_giftName", giftName);
        params.addBodyParameter("i_giftType", giftType);

        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GETGIFTDETAILURL, params,new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Keeps the first object of the reply using the "{" to "}]"+1 slice used by login
                // and check-in.
                result = result.substring(result.indexOf("{"), result.indexOf("}]") + 1);
                DebugUtil.i(TAG, result);
                if(checkResult(result)){
                    QuanModel quanModel = JSON.parseObject(result,QuanModel.class);
                    message.obj = quanModel;
                    message.what = StaticDataUtil.GETGIFTDETAILSUCCESS;
                    
                }else{
                    // An empty detail reply uses the timeout code too, so the caller sees one
                    // failure code either way.
                    message.what = StaticDataUtil.GETGIFTDETAILTIMEOUT;
                }
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.GETGIFTDETAILTIMEOUT;
                handler.sendMessage(message);
            }
        });
    }
    
    //兑换申请
    public void getUserExchangeApply(String userID,String userName,String nickName,String giftID,String giftName,String discounts,String startTime,String endTime,String giftType,String reduceScore,String reduceGold,String mallUrl,String mallName,final Handler handler){
        
        // Thirteen caller fields describe the user and the coupon being exchanged, including the
        // score and gold to deduct, and an extra i_mobile field is always "Android".
        RequestParams params = new RequestParams();
        params.addBodyParameter("i_userID", userID);
        params.addBodyParameter("i_userName", userName);
        params.addBodyParameter("i_nickname", nickName);
        params.addBodyParameter("i_giftID", giftID);
        params.addBodyParameter("i_giftName", giftName);
        params.addBodyParameter("i_discounts", discounts);
        params.addBodyParameter("i_startTime", startTime);
        params.addBodyParameter("i_endTime", endTime);
        params.addBodyParameter("i_giftType", giftType);
        params.addBodyParameter("i_reduceScore", reduceScore);
        params.addBodyParameter("i_reduceGold", reduceGold);
        params.addBodyParameter("i_mallUrl", mallUrl);
        params.addBodyParameter("i_mallName", mallName);
        // The platform marker goes under i_mobile here, whereas postInfo sends it under
        // i_deviceName.
        params.addBodyParameter("i_mobile", "Android");

        HttpUtils httpUtils = new HttpUtils();
        final Message message = handler.obtainMessage();
        httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GetUserExchangeApplyURL, params,new RequestCallBack<String>() {
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Single-object slice; the parsed ApplyQuanModel is what the caller receives on
                // success.
                result = result.substring(result.indexOf("{"), result.indexOf("}]") + 1);
                DebugUtil.i(TAG, result);
                if(checkResult(result)){
                    ApplyQuanModel applyquanmodel = JSON.parseObject(result, ApplyQuanModel.class);
                    message.obj = applyquanmodel;
                    message.what = StaticDataUtil.GETQUANSUCCESS;
                    
                }else{
                    // An empty reply and a transport error share GETQUANTIMEOUT, so a refused
                    // exchange and a network error look the same to the caller.
                    message.what = StaticDataUtil.GETQUANTIMEOUT;
                }
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                message.what = StaticDataUtil.GETQUANTIMEOUT;
                // Only this failure path logs the error text it received.
                DebugUtil.i("getUserExchangeApply", msg);
                handler.sendMessage(message);
            }
        });
    }
           
           //用戶优惠券列表
            public void getRefreshUserExChangeListQuery(int i_userPageIndex , int i_userPageSize , String i_userID ,String i_giftID , String i_giftType , String i_auditType, final Handler handler){
                
                // Lists the coupons a user has exchanged, filtered by gift id, gift type and audit
                // type; only the page index and size are converted from int.
                HttpUtils httpUtils = new HttpUtils();
                final Message message = handler.obtainMessage();
                RequestParams params = new RequestParams();
                String i_PageIndex = Integer.valueOf(i_userPageIndex).toString();
                String i_PageSize = Integer.valueOf(i_userPageSize).toString();
                // String.valueOf turns a null user id into the text "null", so the field is always
                // sent.
                String i_UserID = String.valueOf(i_userID);
                
                params.addBodyParameter("i_userPageIndex", i_PageIndex);
                params.addBodyParameter("i_userPageSize", i_PageSize);
                params.addBodyParameter("i_userID", i_UserID);
                params.addBodyParameter("i_giftID", i_giftID);
                params.addBodyParameter("i_giftType", i_giftType);
                params.addBodyParameter("i_auditType", i_auditType);

                httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GetUserExChangeListQueryURL, params,new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtil.i("result", responseInfo.result);
                        String result = responseInfo.result;
                        // Whole-array slice as in the other list calls; an empty page arrives as
                        // "[{}]" and goes to the null branch.
                        result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                        if(checkResult(result)){
                            try{
                                ArrayList<UserExChangeModel> userExChangeListModel = (ArrayList<UserExChangeModel>) JSON.parseArray(result,UserExChangeModel.class);
                                message.obj = userExChangeListModel;
                                message.what = StaticDataUtil.REFRESHUSEREXCHANGESUCCESS;
                                
                                handler.sendMessage(message);
                            }catch(Exception e){
                                e.printStackTrace();
                                message.what = StaticDataUtil.REFRESHUSEREXCHANGETIMEOUT;
                                handler.sendMessage(message);
                            }
                        }else
                        {
                            // Reported when the user has no exchanges matching the filters.
                            message.what = StaticDataUtil.REFRESHUSEREXCHANGENULL;
                            handler.sendMessage(message);
                        }
                        
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        message.what = StaticDataUtil.REFRESHUSEREXCHANGETIMEOUT;
                        handler.sendMessage(message);
                    }
                });
            }
            
            
          //加载更多用戶优惠券列表
            public void getLoadMoreUserExChangeListQuery(int i_userPageIndex , int i_userPageSize , String i_userID ,String i_giftID , String i_giftType , String i_auditType, final Handler handler){
                
                // Load-more twin of getRefreshUserExChangeListQuery: same parameters and endpoint,
                // reporting the LOADMORE family of codes.
                HttpUtils httpUtils = new HttpUtils();
                final Message message = handler.obtainMessage();
                RequestParams params = new RequestParams();
                String i_PageIndex = Integer.valueOf(i_userPageIndex).toString();
                String i_PageSize = Integer.valueOf(i_userPageSize).toString();
                String i_UserID = String.valueOf(i_userID);
                
                params.addBodyParameter("i_userPageIndex", i_PageIndex);
                params.addBodyParameter("i_userPageSize", i_PageSize);
                params.addBodyParameter("i_userID", i_UserID);
                params.addBodyParameter("i_giftID", i_giftID);
                params.addBodyParameter("i_giftType", i_giftType);
                params.addBodyParameter("i_auditType", i_auditType);

                httpUtils.send(HttpMethod.POST, StaticDataUtil.BASEURL + StaticDataUtil.GetUserExChangeListQueryURL, params,new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The raw body is logged under the method's own name here rather than the
                        // generic "result" tag.
                        DebugUtil.i("getLoadMoreUserExChangeListQuery", responseInfo.result);
                        String result = responseInfo.result;
                        result = result.substring(result.indexOf("["), result.indexOf("}]") + 2);
                        if(checkResult(result)){
                            try{
                                ArrayList<UserExChangeModel> userExChangeListModel = (ArrayList<UserExChangeModel>) JSON.parseArray(result,UserExChangeModel.class);
                                message.obj = userExChangeListModel;
                                message.what = StaticDataUtil.LOADMOREUSEREXCHANGESUCCESS;
                                
                                handler.sendMessage(message);
                            }catch(Exception e){
                                e.printStackTrace();
                                message.what = StaticDataUtil.LOADMOREUSEREXCHANGETIMEOUT;
                                handler.sendMessage(message);
                            }
                        }else
                        {
                            // An empty further page reports the null code, the cue for the caller
                            // to stop requesting more pages.
                            message.what = StaticDataUtil.LOADMOREUSEREXCHANGENULL;
                            handler.sendMessage(message);
                        }
                        
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Transport errors while loading more are reported with the same code as a
                        // parse failure.
                        message.what = StaticDataUtil.LOADMOREUSEREXCHANGETIMEOUT;
                        handler.sendMessage(message);
                    }
                });
            }
}
