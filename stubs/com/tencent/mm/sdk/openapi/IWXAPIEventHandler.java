// Stand-in for the WeChat SDK's IWXAPIEventHandler: the screen WeChat would call back with its requests
// and responses. No WeChat is here, so no call comes.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
