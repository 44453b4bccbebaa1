package vn.garlenia.famousfoto.libs.imageviewplus.zoom;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The zoomable image view of the app: the imagezoom library's ImageViewTouch under the app's name,
 * so layouts inflate it by this class.
 */
public class ImageViewPlusZoom extends ImageViewTouch {

	public ImageViewPlusZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
