package cn.fenvinex.flutter.umengshare;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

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
   * There is one shared instance holding one pendingResult, so a later pay() call replaces the
   * result an earlier call is still waiting on.
   */
  private static AlipayManager instance = new AlipayManager();

  public static AlipayManager getInstance() {
    return instance;
  }


  private  MethodChannel.Result pendingResult;

  /**
   * This is bound to the main looper, so the channel result is delivered on the main thread even
   * though payV2 runs on a worker thread.
   */
  final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_PAY_RESULT: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);

          String resultInfo = payResult.getResultInfo();
          String resultStatus = payResult.getResultStatus();//支付结果返回
          HashMap<String,Object> result = new HashMap<>();
          result.put("resultInfo",resultInfo);
          result.put("resultStatus",resultStatus);
          Log.i("AlipayHandler","支付宝支付结果:"+ resultStatus + ",其它信息："+resultInfo);
          pendingResult.success(result);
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
  public void pay(final String payInfo, final Context context ,MethodChannel.Result result) {
    // This is stored before the thread starts, so the handler finds it when the message arrives.
    this.pendingResult = result;


    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        // context must be an Activity or this cast throws. payV2 blocks, which is why it runs on
        // this separate thread.
        PayTask alipay = new PayTask((Activity) context);
        Map<String, String> result = alipay.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = MSG_PAY_RESULT;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };


    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }


}
