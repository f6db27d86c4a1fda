/*
 * Lists the service page's tabs in order, each constant holding its display label in text, which
 * toString wraps in a braced string.
 */
package app.home.service;

public enum ServiceTab {
  INDEX("首页"),
  ETC_RECHARGE("ETC充值"),
  ETC_AFTER_SALES("ETC售后"),
  QUERY_SERVICE("查询服务"),
  COMPLAINT_SERVICE("投诉服务"),
  CUSTOMER_SERVICE("客服信息"),
  HIGH_SPEED_RESCUE("高速救援");

  public String text;

  ServiceTab(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return "BluetoothStatus{" +
        "text=" + text +
        '}';
  }
}
