/*
 * Abstract base for layers drawn by ViewPlusTouch. Each layer holds its content, its kind, an
 * active flag and a focus, scale and rotation. The view's gesture listeners change these values on
 * the active object, and subclasses read them in draw and onTouch.
 */
package vn.garlenia.famousfoto.libs.multitouch;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import vn.garlenia.famousfoto.libs.multitouch.gesturedetectors.MoveGestureDetector;
import vn.garlenia.famousfoto.libs.multitouch.gesturedetectors.RotateGestureDetector;

public abstract class DrawBaseObject {
	public Object content;
	public DrawType drawType;
	/**
	 * Set by ViewPlusTouch.addDrawObject; DrawFingerObject calls invalidate on it for each touch,
	 * so the object must be added before it gets events.
	 */
	public ViewPlusTouch parentView;
	public Status status;

	public ScaleGestureDetector mScaleDetector;
	public RotateGestureDetector mRotateDetector;
	public MoveGestureDetector mMoveDetector;

	public float mFocusX = 100.f;
	public float mFocusY = 100.f;
	/**
	 * Starts at 40 percent; the view's scale listener keeps it between 0.1 and 10.
	 */
	public float mScaleFactor = 0.4f;
	public float mRotationDegrees = 0.f;

	
	public DrawBaseObject(Object content, DrawType drawType, float focusX, float focusY) {
		this.content = content;
		this.drawType = drawType;
		this.status=Status.UNACTIVE;
		this.mFocusX = focusX;
		this.mFocusY = focusY;
	}

	/** Draw the object **/
	public abstract void draw(Canvas canvas);

	/**
	 * Catch user's gesture
	 */
	public abstract boolean onTouch(View view, MotionEvent event);

	/**
	 * The type picks the drawing pass in ViewPlusTouch.onDraw (images, then finger strokes, then
	 * text); NONE is never drawn.
	 */
	public static enum DrawType {
		TEXT, IMAGE, FINGER, NONE
	}
	
	public static enum Status{
		ACTIVE, UNACTIVE
	}
}
