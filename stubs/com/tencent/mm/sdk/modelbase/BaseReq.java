// Stand-in for the WeChat SDK's BaseReq: a request WeChat sends the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
