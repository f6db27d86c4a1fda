package com.app.features.index.foundfragment

import android.os.Bundle
import app.base.ui.BaseActivity
import com.privevia.nmairrecharge.R

/** Hosts NewInfoFragment (nav_new_info); action com.app.features.newinfodetail. */
class NewInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_info)
    }
}
