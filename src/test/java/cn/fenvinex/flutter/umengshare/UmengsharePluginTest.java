/*
 * Checks each channel method's answer against a fresh Host per test, built as a field so
 * registration runs before every test. AlipayManager and WechatPayManager are reached through
 * getInstance, so their state can outlive one test. Pending answers are finished either by
 * Host.await or by calling WechatPayManager directly.
 */
package cn.fenvinex.flutter.umengshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UmengsharePluginTest {
  private final Host host = new Host();

  @Test
  public void alipayAnswersEachPaymentWithTheUnpaidResult() {
    // Both payments start before either is awaited, so a second call made while the first is
    // pending must still get its own answer.
    Host.Answer first = host.call("alipay", Host.arguments("payInfo", "order"));
    Host.Answer second = host.call("alipay", Host.arguments("payInfo", "order"));
    // The map holds the stub's resultStatus and result under resultStatus and resultInfo. The
    // stub's memo does not appear in it.
    assertEquals(Host.arguments("resultStatus", "6001", "resultInfo", ""), Host.await(first).value);
    assertEquals(first.value, Host.await(second).value);
  }

  @Test
  public void wxPayIsSentAndAnsweredByHandleResponse() {
    assertEquals("success", host.call("initWxApi", Host.arguments("appId", "wx1")).value);
    Host.Answer pending = host.call("wxPay", Host.wxPayArguments());
    // Null means unanswered, because Answer stores a null success as "success".
    assertNull(pending.value);
    assertEquals("com.tencent.mm", shadowOf(host.activity).getNextStartedActivity().getComponent().getPackageName());

    PayResp resp = new PayResp();
    resp.errCode = -2;
    resp.prepayId = "prepay1";
    resp.extData = "ext";
    resp.returnKey = "key";
    WechatPayManager.getInstance().handleResponse(resp);
    Map<String, Object> answer = new HashMap<>();
    answer.put("prepayId", "prepay1");
    answer.put("returnKey", "key");
    answer.put("extData", "ext");
    // The unset errStr is still a key with a null value; HashMap equality compares it like any
    // other entry.
    answer.put("errStr", null);
    answer.put("type", 5);
    answer.put("errCode", -2);
    assertEquals(answer, pending.value);
  }

  @Test
  public void wxPayNotSentAnswersAnErrorAndUnknownCallsAreNotImplemented() {
    host.call("initWxApi", Host.arguments("appId", "wx1"));
    Map<String, Object> arguments = Host.wxPayArguments();
    arguments.put("sign", "");
    assertEquals("error wxPay", host.call("wxPay", arguments).value);
    // Null arguments are safe here only because the default branch never reads an argument.
    assertEquals("notImplemented", host.call("share", null).value);
  }

  @Test
  public void handleRequestLogsAShowMessageOnly() {
    ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
    req.message = new WXMediaMessage();
    req.message.messageExt = "opened";
    WechatPayManager.getInstance().handleRequest(req);
    WechatPayManager.getInstance().handleRequest(new PayReq());
    // The message is logged under the tag WxApiPlay with messageExt as its text.
    assertEquals("opened", ShadowLog.getLogsForTag("WxApiPlay").get(0).msg);
  }
}
