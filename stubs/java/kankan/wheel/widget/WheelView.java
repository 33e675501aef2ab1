/*
 * Stand-in for the kankan wheel widget (no registry serves it): written from this app's callers.
 * A small working wheel: it shows its current item through the adapter's item layout; a tap on
 * its upper half moves to the previous item, on its lower half to the next one, wrapping round
 * when cyclic and stopping at the ends otherwise. Every change of the current item tells the
 * changing listeners the old and the new index.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends FrameLayout {

	private AbstractWheelTextAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		adapter = viewAdapter;
		show();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		show();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	/**
	 * The library's wheel shows several items and scrolls by dragging; this stub shows only the
	 * current item and moves one step on each touch release.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setCurrentItem(event.getY() < getHeight() / 2f ? currentItem - 1 : currentItem + 1);
		}
		return true;
	}

	private void show() {
		removeAllViews();
		if (adapter != null && adapter.getItemsCount() > 0) {
			addView(adapter.getItem(currentItem, this));
		}
	}
}
