package vn.garlenia.famousfoto.libs.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far the line between the first two fingers turns between touch events.
 */
public class RotateGestureDetector {

	public interface OnRotateGestureListener {
		boolean onRotate(RotateGestureDetector detector);
	}

	public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}

	private final OnRotateGestureListener listener;
	private float lastAngle = Float.NaN;
	private float rotationDelta;

	public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			lastAngle = angle(event);
			return false;
		case MotionEvent.ACTION_MOVE:
			if (Float.isNaN(lastAngle) || event.getPointerCount() < 2) {
				return false;
			}
			float angle = angle(event);
			// Kept within -180..180, so crossing the +-180 line is not read as a full turn.
			rotationDelta = ((lastAngle - angle) % 360 + 540) % 360 - 180;
			lastAngle = angle;
			return listener.onRotate(this);
		default:
			lastAngle = Float.NaN;
			return false;
		}
	}

	/**
	 * Degrees the fingers turned since the previous event, counter-clockwise on screen positive.
	 */
	public float getRotationDegreesDelta() {
		return rotationDelta;
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
