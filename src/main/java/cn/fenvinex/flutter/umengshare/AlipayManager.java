/*
 * Runs a PayTask payment off the main thread and hands its outcome to a Flutter
 * MethodChannel.Result back on the main thread. pay() starts a new thread that calls payV2, packs
 * the caller's Result with the raw result map into a Pair inside a MSG_PAY_RESULT message, and
 * sends it to handler. handleMessage unpacks that pair, reads the status and info through
 * PayResult, and replies with a two-key map.
 */
package cn.fenvinex.flutter.umengshare;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.alipay.sdk.app.PayTask;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class AlipayManager {



  public void setChannel(MethodChannel channel) {
    this.channel = channel;
  }
  private MethodChannel channel;
  private static final int MSG_PAY_RESULT = 1;
  /**
   * There is one shared instance. Each pay() call's result goes with its own message, so a later
   * call does not replace the result an earlier call is still waiting on.
   */
  private static AlipayManager instance = new AlipayManager();

  public static AlipayManager getInstance() {
    return instance;
  }


  /**
   * The handler is bound to the main looper so that Result.success runs on the main thread, which
   * Flutter channel replies require.
   */
  final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_PAY_RESULT: {
          @SuppressWarnings("unchecked")
          Pair<MethodChannel.Result, Map<String, String>> reply = (Pair<MethodChannel.Result, Map<String, String>>) msg.obj;
          PayResult payResult = new PayResult(reply.second);

          String resultInfo = payResult.getResultInfo();
          String resultStatus = payResult.getResultStatus();//支付结果返回
          // The reply always holds exactly two string entries, resultInfo and resultStatus, both
          // taken from PayResult.
          HashMap<String,Object> result = new HashMap<>();
          result.put("resultInfo",resultInfo);
          result.put("resultStatus",resultStatus);
          Log.i("AlipayHandler","支付宝支付结果:"+ resultStatus + ",其它信息："+resultInfo);
          reply.first.success(result);
          break;
        }
        default:
          break;
      }
      super.handleMessage(msg);
    }
  };

  /**
   * 调用支付宝支付 只是调用
   */
  public void pay(final String payInfo, final Context context ,MethodChannel.Result channelResult) {


    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        // The context must be an Activity or this cast throws; payV2 blocks until the payment flow
        // ends, which is why it runs on this worker thread.
        PayTask alipay = new PayTask((Activity) context);
        Map<String, String> result = alipay.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = Pair.create(channelResult, result);
        handler.sendMessage(msg);
      }
    };


    // Each call gets its own thread, so concurrent calls each post their own message.
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }


}
