// Stand-in for the Umeng share SDK's platform settings.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
  public static class Platform {
  }

  /**
   * Returns a new, empty Platform for any media. Umeng's returns the settings configured for that
   * media.
   */
  public static Platform getPlatform(SHARE_MEDIA media) {
    return new Platform();
  }
}
