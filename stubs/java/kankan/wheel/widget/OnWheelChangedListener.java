/*
 * Stand-in for the kankan wheel widget (no registry serves it): written from this app's callers.
 * Told of every change of a WheelView's current item.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
