package com.soldevik.uspsychiatric.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host part: lets the real TabHost.TabSpec code run instead of Robolectric's own shadow. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
