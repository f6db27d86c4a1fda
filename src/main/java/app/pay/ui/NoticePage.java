package app.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keypad.TitleBarView;
import app.pay.model.PayCallback;
import app.pay.res.Dimens;

/**
 * A page that shows a title, a message and one button (result, failure, account, verify and
 * balance pages). The subclass gives the texts and what the button does.
 */
public abstract class NoticePage extends PayPage {
    public TextView messageView;
    public TextView actionButton;

    public NoticePage(Context context, PayCallback callback, int pageId) {
        super(context, callback);
        this.pageId = pageId;
        buildTopBar();
    }

    public abstract String getTitle();

    public abstract String getMessageText();

    public abstract String getButtonText();

    public abstract void onButton();

    @Override
    public void onPrepare() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(13, -1);
        this.topLayout.addView(new TitleBarView(this.context, getTitle(), this), params);
    }

    @Override
    public void onLayoutReady() {
        messageView = new TextView(this.context);
        messageView.setId(messageView.hashCode());
        messageView.setText(getMessageText());
        messageView.setTextSize(16.0f);
        messageView.setPadding(Dimens.padding, Dimens.padding, Dimens.padding, Dimens.padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(10, -1);
        this.bottomLayout.addView(messageView, params);
        actionButton = new TextView(this.context);
        actionButton.setText(getButtonText());
        actionButton.setTextSize(18.0f);
        actionButton.setGravity(17);
        actionButton.setTextColor(PayPage.getButtonColors());
        Drawable background = this.imageProvider.getDrawable(2008, -1, -1);
        actionButton.setBackgroundDrawable(background);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton();
            }
        });
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-1, Dimens.buttonHeight);
        buttonParams.addRule(3, messageView.getId());
        buttonParams.topMargin = Dimens.marginLarge;
        this.bottomLayout.addView(actionButton, buttonParams);
    }

    @Override
    public void onResponse(org.json.JSONObject response) {
    }
}
