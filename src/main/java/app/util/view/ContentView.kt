package app.util.view

import android.app.Activity
import android.view.View

/** The activity's content view (android.R.id.content). */
fun Activity.contentView(): View = findViewById(android.R.id.content)
