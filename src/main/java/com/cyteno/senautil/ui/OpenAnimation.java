/*
 * Moves a LinearLayout so that its left margin becomes panelWidth and its width becomes mainWidth,
 * either at once or after a slide. The constructor starts the animation itself and registers the
 * instance as its own listener, so onAnimationEnd writes the final FrameLayout layout params once
 * the slide finishes.
 */
package com.cyteno.senautil.ui;

import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class OpenAnimation extends TranslateAnimation implements
		Animation.AnimationListener {
	private LinearLayout mainLayout;
	int panelWidth;
	int mainWidth;

	public OpenAnimation(LinearLayout mainLayout, int panelWidth,
			int iDuration, int mainWidth, int fromXType, float fromXValue,
			int toXType, float toXValue, int fromYType, float fromYValue,
			int toYType, float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue,
				toYType, toYValue);
		this.mainLayout = mainLayout;
		this.panelWidth = panelWidth;
		this.mainWidth = mainWidth;
		// A zero duration skips the animation and applies the end layout at once; the cast
		// requires the layout's parent to supply FrameLayout.LayoutParams.
		setDuration(iDuration);
		if (iDuration == 0) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mainLayout
					.getLayoutParams();
			params.leftMargin = this.panelWidth;
			params.width = this.mainWidth;
			params.gravity = Gravity.LEFT;
			this.mainLayout.setLayoutParams(params);
			this.mainLayout.requestLayout();
		} else {
			// With fill-after off, the view would snap back when the translation ends;
			// onAnimationEnd makes the move permanent through the margin.
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
			setAnimationListener(this);
			this.mainLayout.startAnimation(this);
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mainLayout
				.getLayoutParams();
		params.leftMargin = this.panelWidth;
		params.width = this.mainWidth;
		params.gravity = Gravity.LEFT;
		// The animation is cleared before the new params are set so the translation offset is not
		// applied again on top of the new margin.
		this.mainLayout.clearAnimation();
		this.mainLayout.setLayoutParams(params);
		this.mainLayout.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
