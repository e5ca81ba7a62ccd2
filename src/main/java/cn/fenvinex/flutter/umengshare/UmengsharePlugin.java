/*
 * Connects the Flutter channel "umengshare" to the payment managers. registerWith binds a handler
 * to the host's activity and gives the same channel to AlipayManager. onMethodCall then dispatches
 * by method name. initWxApi is answered at once. alipay and wxPay pass the Result on, and it is
 * answered later (in the tests, alipay after the main looper runs and wxPay from
 * WechatPayManager.handleResponse). Unknown names answer notImplemented.
 */
package cn.fenvinex.flutter.umengshare;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class UmengsharePlugin implements MethodChannel.MethodCallHandler {
  private final Activity activity;

  private UmengsharePlugin(Activity activity) {
    this.activity = activity;
  }

  public static void registerWith(PluginRegistry.Registrar registrar) {
    MethodChannel channel = new MethodChannel(registrar.messenger(), "umengshare");
    channel.setMethodCallHandler(new UmengsharePlugin(registrar.activity()));
    AlipayManager.getInstance().setChannel(channel);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    switch (call.method) {
      case "alipay":
        AlipayManager.getInstance().pay(call.<String>argument("payInfo"), activity, result);
        break;
      case "initWxApi":
        WechatPayManager.getInstance().initWxApi(activity, call.<String>argument("appId"));
        result.success(null);
        break;
      case "wxPay":
        PayReq req = new PayReq();
        req.appId = call.argument("appId");
        req.partnerId = call.argument("partnerId");
        req.prepayId = call.argument("prepayId");
        req.nonceStr = call.argument("nonceStr");
        req.timeStamp = call.argument("timeStamp");
        req.packageValue = call.argument("packageValue");
        req.sign = call.argument("sign");
        req.extData = call.argument("extData");
        // When the request is sent, the Result stays pending until handleResponse answers it. When
        // it is not sent (an empty sign, in the tests), the call is answered with the error code
        // "wxPay" here instead.
        if (!WechatPayManager.getInstance().sendPayRequest(req, result)) {
          result.error("wxPay", "pay request not sent to WeChat", null);
        }
        break;
      default:
        result.notImplemented();
    }
  }
}
