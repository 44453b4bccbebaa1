/*
 * ImageView that holds a list of DrawBaseObject layers and sends multi-touch gestures to the one
 * active layer. Each touch event goes through the scale, rotate, move and tap detectors, whose
 * listeners change the active layer's scale, rotation and focus. The event then goes to that
 * layer's own onTouch, and the view redraws. onDraw paints the image, an optional blank
 * background, then the layers grouped by type. addDrawObject makes the newest layer active, and
 * clear recycles image bitmaps and empties the list.
 */
package vn.garlenia.famousfoto.libs.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import vn.garlenia.famousfoto.libs.ArrayListPlus;
import vn.garlenia.famousfoto.libs.multitouch.gesturedetectors.MoveGestureDetector;
import vn.garlenia.famousfoto.libs.multitouch.gesturedetectors.RotateGestureDetector;

public class ViewPlusTouch extends ImageView implements
		View.OnTouchListener {
	public Context mContext;
	public ArrayListPlus<DrawBaseObject> drawObjects;
	/**
	 * Only this object is changed by gestures; it is null after clear, and then touches only
	 * trigger a redraw.
	 */
	public DrawBaseObject activeObject;
	public float mScaleFactor = 0.4f;
	public float mRotationDegrees = 0.f;
	public float mFocusX = 0.f;
	public float mFocusY = 0.f;
	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;
	private MoveGestureDetector mMoveDetector;
	/**
	 * When true, onDraw needs initBlank to have set mPath and the paints, and onSizeChanged to
	 * have created mBitmap.
	 */
	public boolean blank;
	public int blankcolor;

	public Path mPath;
	public Paint mPaint;
	public Paint mBitmapPaint;
	public Bitmap mBitmap;
	GestureDetector gestureDetector;
	public OnClickPhoto onClickPhoto;

	public ViewPlusTouch(Context context) {
		super(context);
		init(context);
	}

	public ViewPlusTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewPlusTouch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// The bitmap is made again at each size change, which drops earlier content; zero
			// sizes are skipped because createBitmap rejects them.
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
	}

	public void init(Context context) {
		this.mContext = context;
		this.drawObjects = new ArrayListPlus<>();
		mScaleDetector = new ScaleGestureDetector(mContext,
				new ScaleListener());
		mRotateDetector = new RotateGestureDetector(mContext,
				new RotateListener());
		mMoveDetector = new MoveGestureDetector(mContext, new MoveListener());
		// The view handles its own touches, so onTouch below gets every event.
		this.setOnTouchListener(this);
		blank = false;
		blankcolor = Color.WHITE;
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {

					// A single tap calls onClickPhoto only when one is set; the event is still
					// consumed when none is set.
					@Override
					public boolean onSingleTapUp(MotionEvent ev) {
						if (onClickPhoto != null) {
							onClickPhoto.onClick();
						}
						return true;
					}
				});
	}

	public void addDrawObject(DrawBaseObject drawObject) {
		drawObject.parentView = this;
		activeObject = drawObject;
		// All earlier objects are cleared first, so after this call only the new object is ACTIVE.
		for (DrawBaseObject dObject : drawObjects) {
			dObject.status=DrawBaseObject.Status.UNACTIVE;
		}
		activeObject.status=DrawBaseObject.Status.ACTIVE;
		drawObjects.add(activeObject);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (blank) {
			canvas.drawColor(blankcolor);
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			canvas.drawPath(mPath, mPaint);
		}
		// IMAGE
		for (DrawBaseObject drawObject : this.drawObjects) {
			if (drawObject.drawType == DrawBaseObject.DrawType.IMAGE) {
				drawObject.draw(canvas);
			}
		}

		// FINGER
		for (DrawBaseObject drawObject : this.drawObjects) {
			if (drawObject.drawType == DrawBaseObject.DrawType.FINGER) {
				drawObject.draw(canvas);
			}
		}
		// TEXT
		for (DrawBaseObject drawObject : this.drawObjects) {
			if (drawObject.drawType == DrawBaseObject.DrawType.TEXT) {
				drawObject.draw(canvas);
			}
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detectors run before the active object's onTouch, so an image rebuilds its matrix
		// from values already updated for this event.
		mScaleDetector.onTouchEvent(event);
		mRotateDetector.onTouchEvent(event);
		mMoveDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (activeObject != null) {
			activeObject.onTouch(v, event);
		}
		invalidate();
		// Returning true keeps later move and up events coming to this view.
		return true;
	}

	public void initBlank() {
		blank = true;
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(5);
	}

	/**
	 * Renders the whole view, background and layers, into a new bitmap at its current size; before
	 * layout the size is 0 and createBitmap throws.
	 */
	public Bitmap getBitmapDrawed() {
		Bitmap b = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		this.draw(c);
		return b;
	}

	public void clear() {
		for (DrawBaseObject drawBaseObject : this.drawObjects) {
			// Image bitmaps are recycled here, so any other holder of those Bitmap objects can no
			// longer draw them.
			if (drawBaseObject instanceof DrawImageObject) {
				try {
					((Bitmap) drawBaseObject.content).recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		this.drawObjects.clear();
		// Clearing the active object stops gestures from changing removed layers.
		this.activeObject = null;
		invalidate();
	}

	public class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			if (activeObject != null) {
				// The step factor multiplies the current scale, which is then kept within 0.1 to
				// 10; for example 0.4 × 1.5 gives 0.6, and 8 × 2 gives 16, which is capped to 10.
				activeObject.mScaleFactor *= detector.getScaleFactor();
				activeObject.mScaleFactor = Math.max(0.1f, Math.min(
						activeObject.mScaleFactor, 10.0f));
			}
			return true;
		}
	}

	public class RotateListener extends
			RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			if (activeObject != null) {
				// The detector's delta is subtracted, so the stored angle turns the opposite way
				// to the delta's sign.
				activeObject.mRotationDegrees -= detector.getRotationDegreesDelta();
			}
			return true;
		}
	}

	public class MoveListener extends
			MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			if (activeObject != null) {
				// The focus shift moves the active object's focus point, which is the image centre
				// for images and the draw position for text.
				PointF d = detector.getFocusDelta();
				activeObject.mFocusX += d.x;
				activeObject.mFocusY += d.y;
			}
			return true;
		}
	}

	public interface OnClickPhoto {
		public void onClick();
	}

}
