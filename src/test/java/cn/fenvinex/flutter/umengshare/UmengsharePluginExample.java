/*
 * Runs each channel method once through a Host and prints the answers instead of asserting them.
 * alipay is awaited. wxPay prints the intent it started and is then answered by handing
 * WechatPayManager a PayResp. A second wxPay with an empty sign shows the not-sent error. A
 * ShowMessageFromWX request is fed to handleRequest last, and its log output reaches stdout.
 */
package cn.fenvinex.flutter.umengshare;

import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The plugin in its host: mvn -B test -Dtest=UmengsharePluginExample */
@RunWith(RobolectricTestRunner.class)
public class UmengsharePluginExample {
  @Test
  public void run() {
    // Routes Robolectric's Android log output to stdout, so handleRequest's log line is printed.
    ShadowLog.stream = System.out;
    Host host = new Host();
    System.out.println("alipay -> " + Host.await(host.call("alipay", Host.arguments("payInfo", "app_id=1&biz_content=order"))).value);
    System.out.println("initWxApi -> " + host.call("initWxApi", Host.arguments("appId", "wx1")).value);

    Host.Answer answer = host.call("wxPay", Host.wxPayArguments());
    // Reading the started intent consumes it, so it is printed once.
    System.out.println("wxPay sent to WeChat: " + shadowOf(host.activity).getNextStartedActivity());
    PayResp resp = new PayResp();
    resp.errCode = -2;
    resp.prepayId = "prepay1";
    resp.extData = "ext";
    // Answers the wxPay Result still held from the call above, so answer.value printed next holds
    // the response map.
    WechatPayManager.getInstance().handleResponse(resp);
    System.out.println("wxPay -> " + answer.value);

    Map<String, Object> arguments = Host.wxPayArguments();
    arguments.put("sign", "");
    System.out.println("wxPay with an empty sign -> " + host.call("wxPay", arguments).value);

    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
    req.message = new WXMediaMessage();
    req.message.messageExt = "opened from WeChat";
    WechatPayManager.getInstance().handleRequest(req);
  }
}
