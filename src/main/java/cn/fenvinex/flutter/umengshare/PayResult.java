/*
 * Copies the resultStatus and result entries of Alipay's raw result map into two final fields. Any
 * other key, such as memo, is dropped, and a missing key leaves null.
 */
package cn.fenvinex.flutter.umengshare;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {
  private final String resultStatus;
  private final String resultInfo;

  public PayResult(Map<String, String> rawResult) {
    resultStatus = rawResult.get("resultStatus");
    resultInfo = rawResult.get("result");
  }

  public String getResultStatus() {
    return resultStatus;
  }

  public String getResultInfo() {
    return resultInfo;
  }
}
