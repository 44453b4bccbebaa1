/*
 * Text layer drawn through TextRect using one fill Paint. On each draw the width passed to
 * TextRect is DEFAULT_WIDTH times mScaleFactor, so a pinch changes that width and not the font
 * size. The focus point gives the draw position.
 */
package vn.garlenia.famousfoto.libs.multitouch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class DrawTextObject extends DrawBaseObject {
	public String textContent;
	public int fontSize;
	public int fontColor;
	public Paint fontPaint;

	public int textWidth;
	public int textHeight;
	public int textX;
	public int textY;

	public static final int DEFAULT_WIDTH = 100;
	/**
	 * Height limit passed to TextRect.prepare.
	 */
	public static final int DEFAULT_HEIGHT = 1000;

	/**
	 * Content must be a String, or the cast in the constructor throws.
	 */
	public DrawTextObject(Object content, DrawType drawType, float focusX, float focusY) {
		super(content, drawType, focusX, focusY);
		this.textContent = (String) content;
		this.textWidth = DEFAULT_WIDTH;
		initForDraw();
	}

	public void initForDraw() {
		fontColor = Color.WHITE;
		fontSize = 50;
		fontPaint = new Paint();
		fontPaint.setColor(fontColor);
		fontPaint.setAntiAlias(true);
		fontPaint.setTextSize(fontSize);
		fontPaint.setStyle(Paint.Style.FILL);
		// Starts inactive; addDrawObject then marks it ACTIVE.
		this.status=Status.UNACTIVE;
	}

	public void setFontColor(int color) {
		this.fontColor = color;
		fontPaint.setColor(this.fontColor);
	}

	public void setFontSize(int size) {
		this.fontSize = size;
		fontPaint.setTextSize(this.fontSize);
	}

	@Override
	public void draw(Canvas canvas) {
		TextRect textRect = new TextRect(fontPaint);
		Rect rect = new Rect();
		Paint mPaint = new Paint();
		mPaint.getTextBounds(textContent, 0, textContent.length(), rect);
		// For example scale 0.4 gives width 40 and scale 2 gives width 200.
		textWidth = (int) (DEFAULT_WIDTH * mScaleFactor);
		textRect.prepare(this.textContent, textWidth, DEFAULT_HEIGHT);
		textRect.draw(canvas, (int)this.mFocusX, (int)this.mFocusY);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Nothing changes here; the view's detectors have already updated the fields that draw
		// reads.
		return true;
	}
}
