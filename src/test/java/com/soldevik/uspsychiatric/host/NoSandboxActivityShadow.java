/*
 * Robolectric applies this shadow by class name because the class is hidden from the SDK, and its
 * static check answers false for every context and intent.
 */
package com.soldevik.uspsychiatric.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: Robolectric's package manager cannot answer the SDK sandbox check, without which
 * LocalActivityManager starts no child activity. No intent of this app is a sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
		isInAndroidSdk = false)
public class NoSandboxActivityShadow {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
