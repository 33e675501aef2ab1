/*
 * The parent is read by reflection from the real activity's mParent field, so it is whatever the
 * framework set when the group attached the child. finish() passes a child's finish to the
 * parent's finishFromChild and keeps Robolectric's own finish for an activity with no parent.
 */
package com.soldevik.uspsychiatric.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: an activity inside an ActivityGroup knows its parent, and its finish() tells the
 * parent, as Android does (Robolectric's ShadowActivity answers null and never tells it).
 */
@Implements(Activity.class)
public class ParentAwareActivityShadow extends ShadowActivity {

	@RealObject
	private Activity realActivity;

	@Implementation
	protected Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}

	@Implementation
	@Override
	protected void finish() {
		Activity parent = getParent();
		if (parent == null) {
			super.finish();
		} else {
			parent.finishFromChild(realActivity);
		}
	}
}
