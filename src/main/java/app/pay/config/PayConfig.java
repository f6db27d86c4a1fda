package app.pay.config;

/**
 * The texts of the payment pages. PayStatus holds the set for the device language; the payment
 * activity picks it when it starts (ChineseStrings or DefaultStrings).
 */
public abstract class PayConfig {
    public static PayConfig PayStatus;

    public String title, titleText, bindCardTitle, termsTitle, payMethodTitle, fieldTitle;
    public String loading, loadingText, loadingMessage;
    public String okText, cancelText, confirmText, confirmLabel, primaryLabel, retryLabel, fallbackLabel,
            fallbackConfirmLabel, nextStepText, agreeText, unbindLabel, rightAction, confirmCommand;
    public String dialogTitle, dialogButton, exitTitle, exitMessage, exitConfirmText, exitCancelText;
    public String cardNumberHint, amountHint, phoneHint, unionPayHint, dateHint, expireHint, cvnHint,
            inputNameHint, nameHint, pointHint, passwordHint, mobileHint, certIdHint, defaultHint, leftHint,
            bottomHint, emptyText;
    public String pointFormat, discountFormat, useFormat;
    public String msgDefault, msgSpaceError, msgUnknownCard, msgCancel, msgRetry, msgBankError, msgCardLimit,
            msgPhoneError, msgCodeError, msgPayError, msgAccountError, msgTimeout, msgCardError;
}
