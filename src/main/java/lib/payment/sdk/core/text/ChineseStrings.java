package lib.payment.sdk.core.text;

import app.pay.config.PayConfig;

/** The payment pages' texts in Chinese. */
public final class ChineseStrings extends PayConfig {
    public ChineseStrings() {
        title = titleText = "银联在线支付";
        bindCardTitle = "添加银行卡";
        termsTitle = "用户协议";
        payMethodTitle = "支付方式";
        fieldTitle = "请选择";
        loading = loadingText = loadingMessage = "请稍候...";
        okText = confirmText = confirmLabel = dialogButton = exitConfirmText = "确定";
        cancelText = exitCancelText = "取消";
        primaryLabel = "支付";
        retryLabel = "重试";
        fallbackLabel = "其他支付方式";
        fallbackConfirmLabel = "使用其他方式";
        nextStepText = "下一步";
        agreeText = "同意";
        unbindLabel = "正在解除绑定...";
        rightAction = "帮助";
        confirmCommand = "confirm";
        dialogTitle = "提示";
        exitTitle = "退出支付";
        exitMessage = "确定退出本次支付吗？";
        cardNumberHint = "银行卡号";
        amountHint = "金额";
        phoneHint = mobileHint = "手机号";
        unionPayHint = passwordHint = "支付密码";
        dateHint = "日期";
        expireHint = "有效期（月年）";
        cvnHint = "卡背面后三位";
        inputNameHint = nameHint = "持卡人姓名";
        pointHint = "使用积分";
        certIdHint = "证件号";
        defaultHint = leftHint = bottomHint = "";
        emptyText = "暂无银行卡";
        pointFormat = "可用积分%1$s，%2$s积分抵1元";
        discountFormat = "优惠%s";
        useFormat = "使用%s";
        msgDefault = "支付未能完成";
        msgSpaceError = "存储空间不足";
        msgUnknownCard = "不支持该卡";
        msgCancel = "支付已取消";
        msgRetry = "请重试";
        msgBankError = "银行处理失败";
        msgCardLimit = "超出卡限额";
        msgPhoneError = "手机号有误";
        msgCodeError = "验证码有误";
        msgPayError = "支付失败";
        msgAccountError = "账号或密码有误";
        msgTimeout = "网络超时";
        msgCardError = "卡号有误";
    }
}
