/*
 * Lets a drawable expose the Bitmap it holds through one getter.
 */
package vn.garlenia.famousfoto.libs.imageviewplus.zoom.graphics;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
    public Bitmap getBitmap();
}
