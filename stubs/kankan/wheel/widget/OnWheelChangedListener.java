// Small stand-in written for this project, replacing the kankan android-wheel picker library
// that no registry serves: callback for changes of a WheelView's current item.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
