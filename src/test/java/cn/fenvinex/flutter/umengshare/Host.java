/*
 * Acts as the host side for the plugin tests. The constructor installs a package named
 * com.tencent.mm in Robolectric's package manager, then registers the plugin, whose handler
 * reaches the handlers map through setMessageHandler. call sends one method call and returns an
 * Answer that fills in whenever the plugin replies. await lets replies posted to the main looper
 * from another thread arrive.
 */
package cn.fenvinex.flutter.umengshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedLooper;

/** The host's part: the Flutter engine, which registers the plugin and sends Dart's calls, and the WeChat app. */
class Host implements PluginRegistry.Registrar, BinaryMessenger {
  /**
   * Package-private so tests can ask Robolectric which activity wxPay started.
   */
  final Activity activity = Robolectric.setupActivity(Activity.class);
  /**
   * Keyed by channel name; registerWith puts the plugin's handler under "umengshare", the only key
   * call reads.
   */
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  Host() {
    PackageInfo weChat = new PackageInfo();
    weChat.packageName = "com.tencent.mm";
    weChat.applicationInfo = new ApplicationInfo();
    weChat.applicationInfo.metaData = new Bundle();
    // The tests expect wxPay to start an activity in this package and check the started activity's
    // package name.
    weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayScreen");
    shadowOf(activity.getPackageManager()).installPackage(weChat);
    // Comes last in the constructor because registerWith reads activity() and messenger(). Field
    // initializers have already set activity and handlers by this point.
    UmengsharePlugin.registerWith(this);
  }

  public Activity activity() {
    return activity;
  }

  public BinaryMessenger messenger() {
    return this;
  }

  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  Answer call(String method, Map<String, Object> arguments) {
    Answer answer = new Answer();
    // A NullPointerException here means the plugin never registered. The returned Answer may still
    // be null when the plugin answers later.
    handlers.get("umengshare").onMethodCall(new MethodCall(method, arguments), answer);
    return answer;
  }

  /**
   * Pairs alternate key then value, so ("a", "1", "b", "2") gives {a=1, b=2}. An odd count throws
   * ArrayIndexOutOfBoundsException. The map is mutable so tests can replace entries, such as the
   * sign.
   */
  static Map<String, Object> arguments(String... keysAndValues) {
    Map<String, Object> arguments = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      arguments.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return arguments;
  }

  static Map<String, Object> wxPayArguments() {
    return arguments("appId", "wx1", "partnerId", "1900000109", "prepayId", "prepay1", "nonceStr", "n1",
        "timeStamp", "1412000000", "packageValue", "Sign=WXPay", "sign", "C380BEC2", "extData", "ext");
  }

  /** Unless answered, waits until a worker thread posts to the main looper, then runs what it posted. */
  static Answer await(Answer answer) {
    ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
    // Waits at most 5000 ms and only when nothing has answered yet. If nothing is posted in time,
    // idle runs nothing and the value stays null.
    if (answer.value == null) looper.poll(5000);
    looper.idle();
    return answer;
  }

  static class Answer implements MethodChannel.Result {
    Object value;

    public void success(Object result) {
      // A null success is stored as "success" so that a null value always means no answer yet.
      value = result == null ? "success" : result;
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
      // Keeps only the error code; the message and details are dropped.
      value = "error " + errorCode;
    }

    public void notImplemented() {
      value = "notImplemented";
    }
  }
}
