package com.soldevik.uspsychiatric.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Host part: lets the real ActivityGroup code run. */
@Implements(ActivityGroup.class)
public class RealActivityGroupShadow extends ParentAwareActivityShadow {
}
