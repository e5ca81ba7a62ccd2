// Stand-in for the Flutter engine's BinaryMessenger: the host takes each channel's handler.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  /**
   * Takes a MethodCallHandler directly. Flutter's takes a BinaryMessageHandler that works on
   * encoded bytes.
   */
  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
