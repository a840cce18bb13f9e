// Stand-in for the Umeng social SDK's YiXinShareContent: the YiXin share content.
package com.umeng.socialize.media;

public class YiXinShareContent extends BaseShareContent {
}
