/*
 * Handles a tap on a tab of the instalment panel. The view's String tag becomes selectedTag and
 * the action for a first request without a uuid, and retryLimit is reset to 5 so the uuid polling
 * in state 8 starts over.
 */
package app.pay.card.flow;

import android.view.View;

public final class TabClickListener implements View.OnClickListener
{
    private final OrderController owner;

    @Override
    public final void onClick(View view)
    {
        String tag = (String)view.getTag();
        OrderController controller = this.owner;
        controller.selectedTag = tag;
        this.owner.retryLimit = 5;
        this.owner.sendUuid(tag, "");
    }

    public TabClickListener(OrderController owner)
    {
        this.owner = owner;
    }
}
