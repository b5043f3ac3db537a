// Small stand-in written for this project, replacing the kankan android-wheel picker library
// that no registry serves: a vertical picker wheel drawn from a WheelViewAdapter's item texts.
package kankan.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Draws the adapter's item texts as a vertical wheel around currentItem, with the centre row bold
 * on a tinted band and the other rows fading with distance. A drag builds up scrollOffset, and
 * each half item height it passes steps currentItem through setCurrentItem, which notifies the
 * changing listeners.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    private float scrollOffset; // drag offset in pixels; positive moves the items down
    private float lastTouchY;
    private final int textColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        textColor = a.getColor(0, Color.BLACK);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        bandPaint.setColor((textColor & 0x00FFFFFF) | 0x22000000);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    /** Moves to index, wrapped when cyclic and clamped otherwise; notifies listeners on a change. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count <= 0) return;
        // When the wheel is not cyclic, an index outside the range is clamped to the nearest end
        // in this stub, unlike the android-wheel library, which leaves the current item unchanged.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Redraws after the adapter's items changed; clearCaches is accepted for compatibility. */
    public void invalidateWheel(boolean clearCaches) {
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil((fm.descent - fm.ascent) * 1.6f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        int count = Math.min(itemsCount(), 500);
        for (int i = 0; i < count; i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text != null) maxText = Math.max(maxText, textPaint.measureText(text, 0, text.length()));
        }
        int width = (int) Math.ceil(maxText) + itemHeight() * 2 + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int itemHeight = itemHeight();
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        float centerX = (left + right) / 2, centerY = (top + bottom) / 2;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawRect(left, centerY - itemHeight / 2f, right, centerY + itemHeight / 2f, bandPaint);
        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            int half = visibleItems / 2 + 1;
            int baseAlpha = isEnabled() ? 255 : 110;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) index = ((index % count) + count) % count;
                else if (index < 0 || index >= count) continue;
                CharSequence text = viewAdapter.getItemText(index);
                if (text == null) continue;
                float y = centerY + i * itemHeight + scrollOffset;
                float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
                boolean highlighted = i == 0;
                textPaint.setTypeface(highlighted ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                textPaint.setColor(textColor);
                textPaint.setAlpha((int) (baseAlpha * (highlighted ? 1f : 0.75f * (1f - distance) + 0.15f)));
                canvas.drawText(text, 0, text.length(), centerX, y + baselineShift, textPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() <= 0) return false;
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Dragging down by half an item shows the previous item, dragging up the next one.
                while (scrollOffset > itemHeight / 2f) {
                    if (!cyclic && currentItem <= 0) { scrollOffset = Math.min(scrollOffset, itemHeight / 2f); break; }
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f) {
                    if (!cyclic && currentItem >= itemsCount() - 1) { scrollOffset = Math.max(scrollOffset, -itemHeight / 2f); break; }
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, this stub drops the remaining offset at once, unlike the
                // android-wheel library, which flings and then scrolls with an animation to the
                // nearest item.
                scrollOffset = 0;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return true;
        }
    }
}
