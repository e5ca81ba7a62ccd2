// Stand-in for the Umeng share SDK's entry point: one shared instance holding the WeChat handler.
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

public class UMShareAPI {
  private static final UMShareAPI instance = new UMShareAPI();
  private final UMWXHandler wxHandler = new UMWXHandler();

  /**
   * Ignores context and always returns the one shared instance.
   */
  public static UMShareAPI get(Context context) {
    return instance;
  }

  /**
   * Returns the WeChat handler whatever media is asked for. Umeng's returns the handler of the
   * named platform.
   */
  public UMWXHandler getHandler(SHARE_MEDIA media) {
    return wxHandler;
  }
}
