package lib.payment.sdk.core.text;

import app.pay.config.PayConfig;

/** The payment pages' texts in English, for devices not set to Chinese. */
public final class DefaultStrings extends PayConfig {
    public DefaultStrings() {
        title = titleText = "UnionPay";
        bindCardTitle = "Add a bank card";
        termsTitle = "User agreement";
        payMethodTitle = "Payment method";
        fieldTitle = "Select";
        loading = loadingText = loadingMessage = "Please wait...";
        okText = confirmText = confirmLabel = dialogButton = exitConfirmText = "OK";
        cancelText = exitCancelText = "Cancel";
        primaryLabel = "Pay";
        retryLabel = "Retry";
        fallbackLabel = "Other payment methods";
        fallbackConfirmLabel = "Use another method";
        nextStepText = "Next";
        agreeText = "Agree";
        unbindLabel = "Removing the card...";
        rightAction = "Help";
        confirmCommand = "confirm";
        dialogTitle = "Notice";
        exitTitle = "Leave payment";
        exitMessage = "Leave this payment?";
        cardNumberHint = "Bank card number";
        amountHint = "Amount";
        phoneHint = mobileHint = "Mobile number";
        unionPayHint = passwordHint = "Payment password";
        dateHint = "Date";
        expireHint = "Expiry (MMYY)";
        cvnHint = "CVN2 (3 digits on the back)";
        inputNameHint = nameHint = "Cardholder name";
        pointHint = "Points to use";
        certIdHint = "ID number";
        defaultHint = leftHint = bottomHint = "";
        emptyText = "No cards";
        pointFormat = "%1$s points available, %2$s points = 1 yuan";
        discountFormat = "Discount %s";
        useFormat = "Use %s";
        msgDefault = "The payment could not be completed";
        msgSpaceError = "Not enough storage space";
        msgUnknownCard = "This card is not supported";
        msgCancel = "The payment was cancelled";
        msgRetry = "Please try again";
        msgBankError = "The bank could not process the request";
        msgCardLimit = "The card limit is exceeded";
        msgPhoneError = "Wrong mobile number";
        msgCodeError = "Wrong verification code";
        msgPayError = "The payment failed";
        msgAccountError = "Wrong account or password";
        msgTimeout = "The network timed out";
        msgCardError = "Wrong card number";
    }
}
