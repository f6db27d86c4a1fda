/*
 * One click listener class serves four controls of the after-sale apply fragment, and the index
 * fixed at construction picks the behaviour. Indexes 0 to 2 write a reply type into the view
 * model's live data: for example, index 1 stores 4. Index 3 opens the SMS code dialog only when
 * the view model's validateApply returns true.
 */
package unnamed;

import android.view.View;

import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderApplyOperationFragment;
import app.smscode.verify.SmsCodeVerifyDialog;


public final class AfterSaleActionClickListener implements View.OnClickListener {
    /**
     * Must be 0 to 3, because any other value makes onClick throw a NullPointerException.
     */
    public final int index;
    public final Object target;

    public AfterSaleActionClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((AfterSaleOrderApplyOperationFragment) this.target).getViewModel().getReplyTypeData().setValue(3);
                return;
            case 1:
                ((AfterSaleOrderApplyOperationFragment) this.target).getViewModel().getReplyTypeData().setValue(4);
                return;
            case 2:
                ((AfterSaleOrderApplyOperationFragment) this.target).getViewModel().getReplyTypeData().setValue(5);
                return;
            case 3:
                if (((AfterSaleOrderApplyOperationFragment) this.target).getViewModel().validateApply()) {
                    // The dialog is shown on the fragment's child fragment manager and tagged with
                    // its simple class name.
                    new SmsCodeVerifyDialog().show(((AfterSaleOrderApplyOperationFragment) this.target).getChildFragmentManager(), SmsCodeVerifyDialog.class.getSimpleName());
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
