// Stand-in for AutoLayout (com.zhy:autolayout, not served on Maven Central): only the members this app calls.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

/** Base activity of the old screens; sizes are scaled per view through AutoUtils. */
public class AutoLayoutActivity extends AppCompatActivity {
}
