// Stand-in for the Flutter engine's PluginRegistry: what the host hands a plugin on registering.
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {
  /**
   * Only activity and messenger here. Flutter's Registrar also declares context, textures and
   * listener registration.
   */
  interface Registrar {
    Activity activity();

    BinaryMessenger messenger();
  }
}
