// Stand-in for the Umeng share SDK's WeChat handler: makes the real WeChat SDK's IWXAPI.
package com.umeng.socialize.handler;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

public class UMWXHandler {
  private IWXAPI wxApi;

  public IWXAPI getWXApi() {
    return wxApi;
  }

  public void onCreate(Context context, PlatformConfig.Platform platform) {
    // Ignores platform and passes a null app id with signature checking off. Umeng's handler takes
    // the app id from the platform's settings.
    wxApi = WXAPIFactory.createWXAPI(context, null, false);
  }
}
