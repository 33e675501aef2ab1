/*
 * Stand-in for the kankan wheel widget (no registry serves it): written from this app's callers.
 * A wheel of the numbers from minValue to maxValue, each written with the given format.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/**
	 * The library prints the plain number for a null format; this stub throws.
	 */
	@Override
	protected CharSequence getItemText(int index) {
		return String.format(format, minValue + index);
	}
}
