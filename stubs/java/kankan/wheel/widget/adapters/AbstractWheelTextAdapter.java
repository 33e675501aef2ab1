/*
 * Stand-in for the kankan wheel widget (no registry serves it): written from this app's callers.
 * Base of the wheel adapters: each item is the item layout with its text view set to the item's
 * text.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

	protected final Context context;
	private int itemResource;
	private int itemTextResource;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setItemResource(int itemResourceId) {
		itemResource = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		itemTextResource = itemTextResourceId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * The library's adapter returns null for an index out of range; this stub checks no range.
	 */
	public View getItem(int index, ViewGroup parent) {
		View item = LayoutInflater.from(context).inflate(itemResource, parent, false);
		((TextView) item.findViewById(itemTextResource)).setText(getItemText(index));
		return item;
	}
}
