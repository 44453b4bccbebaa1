package vn.garlenia.famousfoto.libs.multitouch.gesturedetectors;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the focus (the mean point of the fingers down) moves between touch events.
 */
public class MoveGestureDetector {

	public interface OnMoveGestureListener {
		boolean onMove(MoveGestureDetector detector);
	}

	public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	private final OnMoveGestureListener listener;
	private final PointF focusDelta = new PointF();
	private PointF lastFocus;

	public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (lastFocus == null) {
				return false;
			}
			PointF focus = focus(event);
			focusDelta.set(focus.x - lastFocus.x, focus.y - lastFocus.y);
			lastFocus = focus;
			return listener.onMove(this);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastFocus = null;
			return false;
		default:
			// A finger went down or up: the focus jumps, so measuring starts again from here.
			lastFocus = focus(event);
			return false;
		}
	}

	/**
	 * Movement of the focus, in pixels, since the previous event.
	 */
	public PointF getFocusDelta() {
		return focusDelta;
	}

	private static PointF focus(MotionEvent event) {
		int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0, y = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				x += event.getX(i);
				y += event.getY(i);
				count++;
			}
		}
		return new PointF(x / count, y / count);
	}
}
