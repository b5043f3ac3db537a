// Small stand-in written for this project, replacing the kankan android-wheel picker library
// that no registry serves: the item source a WheelView draws from.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
