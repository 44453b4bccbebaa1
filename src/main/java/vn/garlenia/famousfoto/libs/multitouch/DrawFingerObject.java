/*
 * Freehand drawing layer. Touch points build a smoothed Path that is shown while the finger moves.
 * On finger-up the path is drawn onto an off-screen bitmap the size of the parent and then reset,
 * so finished strokes stay. The inherited mFocusX and mFocusY hold the last touch point rather
 * than a position. Because each event invalidates parentView, that view must be set before touches
 * arrive.
 */
package vn.garlenia.famousfoto.libs.multitouch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class DrawFingerObject extends DrawBaseObject {

	public int parentWidth;
	public int parentHeight;
	public int fingerColor;
	public int fingerSize;

	private Paint mPaint;
	private Paint mBitmapPaint;
	private Bitmap mBitmap;
	private Canvas mCanvas;
	/**
	 * With a tolerance of zero the check in touch_move passes for any move, even one of zero
	 * distance.
	 */
	private static final float TOUCH_TOLERANCE = 0;

	private Path mPath;

	public DrawFingerObject(Object content, DrawType drawType, float focusX, float focusY, int parentW, int parentH) {
		super(content, drawType, focusX, focusY);
		initForDraw(parentW, parentH);
	}

	public void initForDraw(int parentW, int parentH) {
		fingerColor = Color.WHITE;
		fingerSize = 5;
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(fingerColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// The literal 5 matches the default fingerSize; setFingerSize changes the width later.
		mPaint.setStrokeWidth(5);
		// Bitmap.createBitmap rejects zero or negative sizes, so the parent size must be positive
		// when this object is built.
		mBitmap = Bitmap.createBitmap(parentW, parentH, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
	}

	public void setFingerColor(int color) {
		this.fingerColor = color;
		// The paint is shared by the live path and by touch_up, so strokes already drawn onto the
		// bitmap keep their old colour.
		mPaint.setColor(this.fingerColor);
	}

	public void setFingerSize(int size) {
		this.fingerSize = size;
		mPaint.setStrokeWidth(this.fingerSize);
	}

	@Override
	public void draw(Canvas canvas) {
		// Committed strokes are drawn first and the stroke in progress goes on top.
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		canvas.drawPath(mPath, mPaint);

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			parentView.invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			parentView.invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			parentView.invalidate();
			break;
		}
		// Every event is consumed, but only down, move and up change the path.
		return true;
	}

	private void touch_start(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		// The start point becomes the previous point for the first quadTo.
		this.mFocusX = x;
		this.mFocusY = y;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - this.mFocusX);
		float dy = Math.abs(y - this.mFocusY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// The previous point is the control point and the midpoint is the end, which smooths
			// corners; for example a previous point (0,0) and a new point (10,4) give control
			// (0,0) and end (5,2).
			mPath.quadTo(this.mFocusX, this.mFocusY, (x + this.mFocusX) / 2, (y + this.mFocusY) / 2);
			this.mFocusX = x;
			this.mFocusY = y;
		}
	}

	private void touch_up() {
		// This finishes the path at the last point, draws it onto the bitmap with the current
		// paint, then resets it so the live pass does not draw it twice.
		mPath.lineTo(this.mFocusX, this.mFocusY);
		mCanvas.drawPath(mPath, mPaint);
		mPath.reset();
	}
}
