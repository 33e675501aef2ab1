package com.soldevik.uspsychiatric.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Host part: lets the real TabActivity code run. */
@Implements(TabActivity.class)
public class RealTabActivityShadow extends ParentAwareActivityShadow {
}
