package com.cyteno.senautil.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Classifies a finished touch as a swipe in one of four directions; it never consumes events, so
 * clicks still reach the view.
 */
public class SenaUtilSwipeDetector implements View.OnTouchListener {
	public static enum Action {
		LR, // Left to Right
		RL, // Right to Left
		TB, // Top to bottom
		BT, // Bottom to Top
		None // when no action was detected
	}

	public static final int MIN_DISTANCE = 50;
	private float downX, downY, upX, upY;
	private Action mSwipeDetected = Action.None;

	public boolean swipeDetected() {
		return mSwipeDetected != Action.None;
	}

	public Action getAction() {
		return mSwipeDetected;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			mSwipeDetected = Action.None;
			return false; // allow other events like Click to be processed
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE: {
			// A cancelled or outside touch is no swipe.
			mSwipeDetected = Action.None;
			return false; // allow other events like Click to be processed
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			upY = event.getY();

			// Deltas are down minus up, so a negative deltaX means the finger moved right, a
			// negative deltaY that it moved down.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// horizontal swipe detection
			if (Math.abs(deltaX) > MIN_DISTANCE) {
				// left or right
				if (deltaX < 0) {
					mSwipeDetected = Action.LR;
					return false;
				}
				if (deltaX > 0) {
					mSwipeDetected = Action.RL;
					return false;
				}
			} else

			// vertical swipe detection
			if (Math.abs(deltaY) > MIN_DISTANCE) {
				// top or down
				if (deltaY < 0) {
					mSwipeDetected = Action.TB;
					return false;
				}
				if (deltaY > 0) {
					mSwipeDetected = Action.BT;
					return false;
				}
			}
			return false; // no swipe horizontally and no swipe vertically
		}
		}
		return false;
	}
}
