// Small stand-in written for this project, replacing the kankan android-wheel picker library
// that no registry serves: wheel items minValue, minValue + stepValue, ... up to maxValue.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter implements WheelViewAdapter {
    // Public and read on every call, so callers may change the range after construction.
    public int minValue;
    public int maxValue;
    public int stepValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, int stepValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
    }

    @Override
    public int getItemsCount() {
        if (maxValue < minValue) return 0;
        return (maxValue - minValue) / (stepValue > 0 ? stepValue : 1) + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        return Integer.toString(minValue + index * (stepValue > 0 ? stepValue : 1));
    }
}
