// Stand-in for Android-PickerView 4.1 (com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Wires the views of a custom picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
