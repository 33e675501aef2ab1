package com.soldevik.uspsychiatric.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host part: lets the real TabHost code run instead of Robolectric's own shadow. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
