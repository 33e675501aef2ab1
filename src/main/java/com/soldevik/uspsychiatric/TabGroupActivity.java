/*
 * startChildActivity pushes an id onto mIdList and shows that child's window. Finishing a child
 * leads through finishFromChild to closeNewestChild, which pops the top id and restarts the child
 * beneath it. onBackPressed feeds the same path by finishing the current child. The list's order
 * is the only record of which child lies beneath another, so it must stay in step with the local
 * activity manager.
 */
package com.soldevik.uspsychiatric;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * Root of one tab: stacks the tab's child screens and shows the newest. A child that finishes
 * (its Back or Done button, or the device's Back) goes, and the child below it shows again; when
 * the first child finishes, the tab group finishes too.
 */
public class TabGroupActivity extends ActivityGroup {

	/** Ids of the started children, oldest first; the last one is shown. */
	private final ArrayList<String> mIdList = new ArrayList<String>();

	/**
	 * Starts a child screen inside this tab under the given id and shows it. A child already
	 * started under that id is started again and moves to the top.
	 */
	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// A null window leaves the list and the screen unchanged. Otherwise, starting b on [a, b,
		// c] gives [a, c, b].
		if (window != null) {
			mIdList.remove(id);
			mIdList.add(id);
			setContentView(window.getDecorView());
		}
	}

	/** A child may finish from a worker thread; the screens change on the UI thread. */
	@Override
	public void finishFromChild(Activity child) {
		runOnUiThread(new Runnable() {
			public void run() {
				closeNewestChild();
			}
		});
	}

	private void closeNewestChild() {
		LocalActivityManager manager = getLocalActivityManager();
		int index = mIdList.size() - 1;
		// A size of 1 gives index 0 and a size of 0 gives -1; with no child beneath to show, the
		// whole group finishes.
		if (index < 1) {
			finish();
			return;
		}
		// For [a, b, c], c is destroyed, then b is restarted and its window shown.
		manager.destroyActivity(mIdList.remove(index), true);
		String lastId = mIdList.get(index - 1);
		Intent lastIntent = manager.getActivity(lastId).getIntent();
		// Without CLEAR_TOP the manager resumes the existing screen instead of making a new one.
		lastIntent.setFlags(lastIntent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = manager.startActivity(lastId, lastIntent);
		setContentView(window.getDecorView());
	}

	@Override
	public void onBackPressed() {
		Activity current = getLocalActivityManager().getCurrentActivity();
		if (current != null) {
			current.finish();
		} else {
			super.onBackPressed();
		}
	}
}
