package vn.garlenia.famousfoto.libs.multitouch;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Text wrapped into a box: prepare breaks it into lines, draw paints them one under the other.
 */
public class TextRect {
	public final Paint paint;
	/**
	 * The lines prepare kept, top to bottom.
	 */
	public final ArrayList<String> lines = new ArrayList<>();
	public int lineHeight;
	private int maxLines;

	public TextRect(Paint paint) {
		this.paint = paint;
	}

	/**
	 * Breaks the text at spaces into lines no wider than maxWidth; a word wider than that is broken
	 * inside. Only the lines that fit into maxHeight are kept.
	 */
	public void prepare(String text, int maxWidth, int maxHeight) {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		lineHeight = metrics.descent - metrics.ascent;
		maxLines = lineHeight > 0 ? maxHeight / lineHeight : Integer.MAX_VALUE;
		lines.clear();
		String line = "";
		for (String word : text.split(" ")) {
			String joined = line.isEmpty() ? word : line + " " + word;
			if (paint.measureText(joined) <= maxWidth) {
				line = joined;
				continue;
			}
			addLine(line);
			while (word.length() > 1 && paint.measureText(word) > maxWidth) {
				int end = word.length() - 1;
				while (end > 1 && paint.measureText(word, 0, end) > maxWidth) {
					end--;
				}
				addLine(word.substring(0, end));
				word = word.substring(end);
			}
			line = word;
		}
		addLine(line);
	}

	private void addLine(String line) {
		if (!line.isEmpty() && lines.size() < maxLines) {
			lines.add(line);
		}
	}

	/**
	 * Draws the prepared lines with the top of the first at top.
	 */
	public void draw(Canvas canvas, int left, int top) {
		int baseline = top - paint.getFontMetricsInt().ascent;
		for (String line : lines) {
			canvas.drawText(line, left, baseline, paint);
			baseline += lineHeight;
		}
	}
}
