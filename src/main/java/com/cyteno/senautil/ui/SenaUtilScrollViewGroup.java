/*
 * A vertical pager that stacks its children one page apart and snaps to a page with a Scroller
 * that computeScroll drives. onInterceptTouchEvent takes a gesture only if it goes down inside a
 * registered view for the current page and outside every excluded one. The first move then decides
 * between horizontal and vertical. A vertical drag scrolls the content and, on release, settles on
 * a page chosen from velocity and offset. The direction decision is reset only by
 * setSlidingChecked, so it carries over to later gestures until that method is called.
 */
package com.cyteno.senautil.ui;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SenaUtilScrollViewGroup extends ViewGroup {

	public interface EndScrollListener {
		public void endScroll(SenaUtilScrollViewGroup scrollview);
	}

	public interface BeginScrollListener {
		public void beginScroll(SenaUtilScrollViewGroup scrollview);
	}

	/**
	 * In pixels per second, because velocity is computed with a 1000 ms unit.
	 */
	private static final int SNAP_VELOCITY = 100;
	private static final int TOUCH_STATE_SCROLLING = 0;
	private static final int TOUCH_STATE_NORMAL = 1;

	private VelocityTracker mVelocityTracker = null;

	/**
	 * Vertical travel in pixels a move must exceed before the gesture is intercepted.
	 */
	private int mTouchSlop = 10;

	private int mCurTouchState;

	/**
	 * Parallel arrays indexed alike: the page of each view, an optional parent whose offset
	 * applies, and the view itself.
	 */
	private int[] mPageGroup = null;

	private View[] mParentGroup = null;

	private View[] mViewGroup = null;

	private int[] mPageGroupExcluded = null;

	private View[] mParentGroupExcluded = null;

	private View[] mViewGroupExcluded = null;

	private boolean mAllowScroll = true;

	/**
	 * Set on each intercepted ACTION_DOWN; when false, onTouchEvent hands every action to the
	 * superclass.
	 */
	private boolean mScrollable = false;

	private boolean mSlidingChecked = false;

	private boolean mSliding = true;

	/**
	 * Ensures beginScroll fires once per gesture, whether on down or on the first vertical move.
	 */
	private boolean mBeginScrollCalled = false;

	private Scroller mScroller = null;

	public PointF mLastPoint = null;

	private int mCurPage = 0;

	public SenaUtilScrollViewGroup(Context context) {
		super(context);
		initialize();
	}

	public SenaUtilScrollViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public SenaUtilScrollViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize() {
		mScroller = new Scroller(getContext());
		mLastPoint = new PointF();

		setSlidingChecked();
	}

	/**
	 * Clears the direction decision so the next move decides again.
	 */
	public void setSlidingChecked() {
		mSlidingChecked = false;
		mSliding = true;
		mBeginScrollCalled = false;
	}

	/**
	 * Reports false until a move has decided the direction.
	 */
	public boolean getSliding() {
		if (mSlidingChecked) {
			return mSliding;
		} else {
			return false;
		}
	}

	public void setViewGroup(int[] pageGroup, View[] parentGroup,
			View[] viewGroup) {
		mPageGroup = pageGroup;
		mParentGroup = parentGroup;
		mViewGroup = viewGroup;
	}

	public void setViewGroupExcluded(int[] pageGroup, View[] parentGroup,
			View[] viewGroup) {
		mPageGroupExcluded = pageGroup;
		mParentGroupExcluded = parentGroup;
		mViewGroupExcluded = viewGroup;
	}

	public int getCurPage() {
		return mCurPage;
	}

	/**
	 * Hit rects are offset by one parent only: a view at (0,0,100,50) inside a parent at (20,200)
	 * tests against (20,200,120,250).
	 */
	private boolean canScroll(int x, int y) {
		if (mViewGroup == null || mViewGroup.length < 1)
			return false;

		Rect viewRect = new Rect();
		Rect parentRect = new Rect();
		for (int i = 0; i < mViewGroup.length; i++) {
			if (mPageGroup[i] == mCurPage) {
				mViewGroup[i].getHitRect(viewRect);

				if (mParentGroup[i] != null) {
					mParentGroup[i].getHitRect(parentRect);

					viewRect.left += parentRect.left;
					viewRect.right += parentRect.left;
					viewRect.top += parentRect.top;
					viewRect.bottom += parentRect.top;
				}

				if (viewRect.contains(x, y)) {
					Rect excludedRect = new Rect();
					Rect excludedParentRect = new Rect();
					if (mViewGroupExcluded != null) {
						for (int j = 0; j < mViewGroupExcluded.length; j++) {
							if (mPageGroupExcluded[j] == mCurPage) {
								mViewGroupExcluded[j].getHitRect(excludedRect);

								if (mParentGroupExcluded[j] != null) {
									mParentGroupExcluded[j]
											.getHitRect(excludedParentRect);

									excludedRect.left += excludedParentRect.left;
									excludedRect.right += excludedParentRect.left;
									excludedRect.top += excludedParentRect.top;
									excludedRect.bottom += excludedParentRect.top;
								}
							}

							if (excludedRect.contains(x, y)) {
								return false;
							}
						}
					}

					return true;
				}
			}
		}

		return false;
	}

	public void allowScroll(boolean allow) {
		mAllowScroll = allow;
	}

	public boolean getAllowScroll() {
		return mAllowScroll;
	}

	/**
	 * Example: moving to page 2 with 800 px children and scrollY 1000 gives dy 600, animated over
	 * 600 ms, since the duration equals the distance.
	 */
	public void scrollToPage(int whichPage) {
		int dy = 0;
		if (mCurPage != whichPage) {
			dy = whichPage * getChildAt(0).getHeight() - getScrollY();
		} else {
			dy = mCurPage * getHeight() - getScrollY();
		}

		mScroller.startScroll(0, getScrollY(), 0, dy, Math.abs(dy));
		invalidate();

		// The page is updated at once, before the scroll animation finishes.
		mCurPage = whichPage;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Each child is measured with the group's own spec, so each can fill one page.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);

			// Child i starts at i page heights, so with 800 px children the tops are 0, 800 and
			// 1600.
			int top = v.getMeasuredHeight() * i;
			v.layout(0, top, v.getMeasuredWidth(), top + v.getMeasuredHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is obtained lazily and released on up or once the gesture proves horizontal.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}

		mVelocityTracker.addMovement(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (!mScrollable)
				return super.onTouchEvent(event);

			if (mSlidingChecked && mSliding)
				return super.onTouchEvent(event);

			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}

			mLastPoint.set(event.getX(), event.getY());

			if (mBeginScrollListener != null) {
				mBeginScrollCalled = true;
				mBeginScrollListener.beginScroll(this);
			}

			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (!mScrollable)
				return super.onTouchEvent(event);

			// dy is measured from the last handled point, so each move scrolls only by the new
			// distance; scrollBy(0, -dy) makes the content follow the finger.
			int dy = (int) (event.getY() - mLastPoint.y);

			if (mSlidingChecked) {
				if (mSliding)
					return super.onTouchEvent(event);

				scrollBy(0, -dy);

				mLastPoint.set(event.getX(), event.getY());
			} else {
				int shiftY = Math.abs(dy);
				int shiftX = (int) Math.abs(event.getX() - mLastPoint.x);

				mSlidingChecked = true;
				// Equal horizontal and vertical shifts count as vertical.
				mSliding = shiftX > shiftY;

				if (mSliding) {
					if (mEndScrollListener != null) {
						mEndScrollListener.endScroll(this);
					}

					mCurTouchState = TOUCH_STATE_NORMAL;
					mVelocityTracker.recycle();
					mVelocityTracker = null;

					return super.onTouchEvent(event);
				} else {
					if (mBeginScrollListener != null
							&& !mBeginScrollCalled) {
						mBeginScrollCalled = true;
						mBeginScrollListener.beginScroll(this);
					}
				}
			}

			break;
		}

		case MotionEvent.ACTION_UP: {
			if (!mScrollable)
				return super.onTouchEvent(event);

			// A positive Y velocity is a downward fling, which moves to the previous page.
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) mVelocityTracker.getYVelocity();

			int shiftY = 0;
			// Offset from the current page's top: at page 1 with height 800 and scrollY 1300,
			// shiftY is 500, more than half, so the next page is chosen if it exists.
			shiftY = getScrollY() - mCurPage * getHeight();

			int whichPage = mCurPage;
			// Velocity is tested alongside the offset, so a 150 px/s downward fling goes back a
			// page even when the offset alone points forward.
			if ((velocityY > SNAP_VELOCITY || shiftY < -getHeight() / 2)
					&& mCurPage > 0) {
				whichPage--;
			} else if ((velocityY < -SNAP_VELOCITY || shiftY > getHeight() / 2)
					&& mCurPage < getChildCount() - 1) {
				whichPage++;
			}

			scrollToPage(whichPage);

			if (mEndScrollListener != null) {
				mEndScrollListener.endScroll(this);
			}

			mCurTouchState = TOUCH_STATE_NORMAL;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		}

		return true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Each frame applies the scroller's position and invalidates again until the scroller
		// reports it has finished.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		final int x = (int) ev.getX();
		final int y = (int) ev.getY();

		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final int yDiff = Math.abs(y - (int) mLastPoint.y);

			if (!mScrollable) {
				mCurTouchState = TOUCH_STATE_NORMAL;
				mLastPoint.set(x, y);
				return super.onInterceptTouchEvent(ev);
			}

			if (yDiff > mTouchSlop) {
				mCurTouchState = TOUCH_STATE_SCROLLING;
				mLastPoint.set(x, y);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (!mAllowScroll || !canScroll(x, y)) {
				mScrollable = false;
				mCurTouchState = TOUCH_STATE_NORMAL;
				mLastPoint.set(x, y);
				return super.onInterceptTouchEvent(ev);
			}

			mScrollable = true;
			// A down during an unfinished snap is intercepted at once, so onTouchEvent can abort
			// the scroller.
			mCurTouchState = mScroller.isFinished() ? TOUCH_STATE_NORMAL
					: TOUCH_STATE_SCROLLING;

			mLastPoint.set(x, y);
			break;
		}

		return mCurTouchState == TOUCH_STATE_SCROLLING;
	}

	// Listener
	private EndScrollListener mEndScrollListener;

	private BeginScrollListener mBeginScrollListener;

	public void setBeginScrollListener(BeginScrollListener listener) {
		mBeginScrollListener = listener;
	}

	public void setEndScrollListener(EndScrollListener listener) {
		mEndScrollListener = listener;
	}
}
