// Stand-in for the Umeng social SDK's YiXinCircleShareContent: the YiXin circle share content.
package com.umeng.socialize.media;

public class YiXinCircleShareContent extends BaseShareContent {
}
