/*
 * Bitmap layer placed by a Matrix. The matrix scales by mScaleFactor, rotates about the scaled
 * image's centre, then translates so that centre sits on the focus point. ViewPlusTouch calls
 * onTouch for the active object after its detectors have updated those fields, and onTouch
 * rebuilds the matrix from them.
 */
package vn.garlenia.famousfoto.libs.multitouch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class DrawImageObject extends DrawBaseObject{
	
	public Bitmap imageContent;
	public Matrix mMatrix;
	public int mImageWidth, mImageHeight;	
	
	public DrawImageObject(Object content, DrawType drawType, float focusX, float focusY) {
		super(content, drawType, focusX, focusY);
		mMatrix=new Matrix();
		// Content must be a Bitmap; this cast sits outside the try, so any other type makes the
		// constructor throw.
		imageContent=(Bitmap) content;
		// A null bitmap makes initForDraw throw; the error is printed and the sizes stay 0.
		try {
			initForDraw();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initForDraw() throws NullPointerException{
		mImageHeight = imageContent.getHeight();
		mImageWidth = imageContent.getWidth();
		// For example a 1000x600 image at scale 0.4 becomes 400x240 with centre offset (200,120);
		// at focus (100,100) it is moved by (-100,-20).
		float scaledImageCenterX = (mImageWidth* this.mScaleFactor) / 2;
		float scaledImageCenterY = (mImageHeight* this.mScaleFactor) / 2;
		// These are post-operations on the existing matrix, so calling initForDraw again would
		// stack a second scale and move.
		mMatrix.postScale(this.mScaleFactor,this.mScaleFactor);
		mMatrix.postTranslate(this.mFocusX - scaledImageCenterX,
				this.mFocusY - scaledImageCenterY);
	}

	@Override
	public void draw(Canvas canvas) {
		Paint p = new Paint();
		p.setColor(Color.RED);
		try {
			canvas.drawBitmap(imageContent, mMatrix, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float scaledImageCenterX = (mImageWidth * this.mScaleFactor) / 2;
		float scaledImageCenterY = (mImageHeight * this.mScaleFactor) / 2;
		// The reset stops transforms from piling up across touch events.
		mMatrix.reset();
		mMatrix.postScale(this.mScaleFactor,this.mScaleFactor);
		// Rotation happens before the translate, around the scaled centre, so the image turns in
		// place.
		mMatrix.postRotate(this.mRotationDegrees, scaledImageCenterX, scaledImageCenterY);
		mMatrix.postTranslate(this.mFocusX - scaledImageCenterX,
				this.mFocusY - scaledImageCenterY);
		return true;
	}

}
