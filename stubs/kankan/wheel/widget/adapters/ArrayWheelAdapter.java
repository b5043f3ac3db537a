// Small stand-in written for this project, replacing the kankan android-wheel picker library
// that no registry serves: wheel items taken from an array.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null item gives null here, unlike the library, which throws.
        if (index < 0 || index >= getItemsCount() || items[index] == null) return null;
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }
}
