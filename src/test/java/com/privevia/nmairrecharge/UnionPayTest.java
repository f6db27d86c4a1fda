package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.app.features.webview.BaseJsInterface;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.keypad.CardNumberField;
import app.pay.config.PayConfig;
import app.pay.ui.CardBindPage;
import app.pay.ui.PageView;

public class UnionPayTest extends AppTestBase {

    @Test
    public void pageRequestOpensCardEntryThatRefusesABadNumberAndEndsCancelled() throws Exception {
        Bundle info = new Bundle();
        info.putString("com.app.features.webview.open.url", "http://127.0.0.1:18080/h5/recharge.html");
        Activity web = launch(new Intent("com.app.features.webview.activity.open").putExtra("com.app.features.webview.open.info", info));
        WebView webView = web.findViewById(R.id.webview_user);
        ((BaseJsInterface) shadowOf(webView).getJavascriptInterface("android")).htmlCallJava("tnNo:201912180001");
        idle();
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        ((PageView) pay.contentView).actionButton.performClick();
        CardBindPage card = (CardBindPage) pay.pageStack.get(pay.pageStack.size() - 1);
        CardNumberField number = (CardNumberField) card.cardView.fields.get(0);
        number.input.editText.setText("6222020000000001");
        card.actionButton.performClick();
        assertTrue(shows(pay.dialogHelper.dialog.getWindow().getDecorView(), PayConfig.PayStatus.msgCardError));
        assertEquals(0, pay.engineHolder.engine.lastRequestTime);

        number.input.editText.setText("6222020000000007");
        assertEquals("6222 0200 0000 0007", number.input.getText());
        card.actionButton.performClick();
        waitFor("no UnionPay server", () -> pay.dialogHelper.dialog != null
                && shows(pay.dialogHelper.dialog.getWindow().getDecorView(), PayConfig.PayStatus.msgTimeout));
        pay.dialogHelper.dismiss();
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
        assertEquals("cancel", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));

        shadowOf(web).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/h5/chooseCard.html"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
