/*
 * Handles two buttons on the bill card-account picker. Index 0 asks the view model to select every
 * card. Index 1 collects the selected CardBindBean items, stores them as JSON in the exit-clear
 * MMKV store along with a refresh flag set to true, and then finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import com.app.features.query.service.BillSelectCardAccountFragment;
import app.preference.MmkvPreference;
import com.app.library.remote.data.model.bean.CardBindBean;
import app.json.JsonUtils;

import java.util.ArrayList;

public final class SelectCardClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public SelectCardClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            BillSelectCardAccountFragment fragment = (BillSelectCardAccountFragment) this.target;
            Iterable cards = fragment.getViewModel().getAllCards();
            // Keeps the order that getAllCards returns. If no card is selected, the stored JSON is
            // an empty list.
            ArrayList arrayList = new ArrayList();
            for (Object card : cards) {
                if (((CardBindBean) card).isSelected()) {
                    arrayList.add(card);
                }
            }
            MmkvPreference exitClearStore = MmkvPreference.getExitClearStore();
            String json = JsonUtils.toJson(arrayList);
            exitClearStore.store.encode("billdetail_select_card_account", json);
            // The selection and the refresh flag are both written before finish() closes the
            // activity.
            MmkvPreference.getExitClearStore().store.encode("refresh_webview", true);
            ((BillSelectCardAccountFragment) this.target).requireActivity().finish();
            return;
        }
        BillSelectCardAccountFragment fragment = (BillSelectCardAccountFragment) this.target;
        fragment.getViewModel().selectAll();
    }
}
