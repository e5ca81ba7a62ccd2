/*
 * Connects the share SDK's WeChat handler to an IWXAPI for sending payment requests, and passes
 * the payment response back to Flutter. initWxApi must run first: it takes the IWXAPI from the
 * UMWXHandler and, if that is absent, initialises the handler with the configured platform.
 * sendPayRequest stores the caller's Result in pendingResult and sends the PayReq. handleResponse
 * later reads the PayResp fields into a map and completes that stored Result.
 */
package cn.fenvinex.flutter.umengshare;

import android.content.Context;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付管理器
 */
 public class WechatPayManager {

   private static WechatPayManager instance = new WechatPayManager();




  public static WechatPayManager getInstance(){
    return instance;
  }

  private  IWXAPI wxApi;

  public void initWxApi(Context context, String appId) {

    // The cast assumes the handler registered for WEIXIN is a UMWXHandler.
    UMWXHandler handler = (UMWXHandler) UMShareAPI.get(context.getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
    wxApi = handler.getWXApi();
    if (wxApi == null) {
      // onCreate sets the handler up with the WEIXIN platform config, after which getWXApi is read
      // again.
      handler.onCreate(context, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
      wxApi = handler.getWXApi();

    }
      Log.d("weiXinPay","获取weixinApi成功");


    }

    public void handleRequest(BaseReq baseReq) {
      // Only type 4 (ShowMessageFromWX) is handled, with its request cast to ShowMessageFromWX.Req.
      // Other types have no effect.
      switch (baseReq.getType()) {
        case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
          ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
          Log.d("WxApiPlay", req.message.messageExt);
          break;
      }


    }


    public void handleResponse(BaseResp baseResp) {
      // baseResp must be a PayResp or this cast throws, and pendingResult must already be set by
      // sendPayRequest.
      PayResp payResp = (PayResp) baseResp;
      Map<String, Object> result = new HashMap<>();
      result.put("prepayId", payResp.prepayId);
      result.put("returnKey", payResp.returnKey);
      result.put("extData", payResp.extData);
      result.put("errStr", payResp.errStr);
      result.put("type", payResp.getType());
      result.put("errCode", payResp.errCode);
      Log.d("WxApiPlay", "onResp==>" + result.toString());
      pendingResult.success(result);
    }

    /**
     * A single slot holds the Result passed to the most recent sendPayRequest call.
     */
    private MethodChannel.Result pendingResult;
    /**
     * 向微信发送支付请求
     */
    public boolean sendPayRequest(PayReq payReq, MethodChannel.Result result) {
      this.pendingResult = result;
      // wxApi stays null until initWxApi has run. The stored Result is not completed here; it is
      // completed when handleResponse is called.
      return wxApi.sendReq(payReq);
    }




  }
