/*
 * Checks the single-photo preview: it shows the image named by the "PATHIMAGE" extra in a zoomable
 * view, shares it as a media store content Uri through a chooser, closes on back, and tells the
 * user when the media store refuses the image. Both tests write a 30x20 image under Created first
 * and build the activity with that path. The class-level Config installs ShadowFileImageDecoder
 * for every test here, since sharing goes through the media store. In the failure test a provider
 * that rejects every insert is registered for the media store authority, so that single test sees
 * the refusal.
 */
package vn.garlenia.famousfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;
import vn.garlenia.famousfoto.libs.imageviewplus.zoom.ImageViewPlusZoom;
import vn.garlenia.famousfoto.ui.preview.PreViewPhotoActivity;

@Config(shadows = ShadowFileImageDecoder.class)
public class PreviewTest extends AppTestBase {

	@Test
	public void previewShowsTheImageSharesItAndGoesBack() throws Exception {
		File image = writeImage(new File(filesDir(), "Created/1"), 30, 20);
		PreViewPhotoActivity activity = Robolectric.buildActivity(PreViewPhotoActivity.class,
				new Intent().putExtra("PATHIMAGE", image.getAbsolutePath())).setup().get();
		ImageViewPlusZoom view = activity.findViewById(R.id.view_image_item_imv);
		// The drawable is polled for until it holds a bitmap instead of being read at once, since
		// the test does not assume setup has already loaded the image.
		waitUntil(() -> view.getDrawable() instanceof IBitmapDrawable);
		// Width 30 matches the image written above, showing the preview decoded that file.
		assertEquals(30, ((IBitmapDrawable) view.getDrawable()).getBitmap().getWidth());

		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser and travels inside it as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream is a media store content Uri, not the image's file path.
		assertEquals("content", stream.getScheme());
		assertTrue(stream.toString().startsWith("content://media/"));

		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareThatTheMediaStoreRefusesTellsTheUser() throws Exception {
		// Registering the provider under the media store authority replaces the default one for
		// this test.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingMediaStore());
		File image = writeImage(new File(filesDir(), "Created/1"), 30, 20);
		PreViewPhotoActivity activity = Robolectric.buildActivity(PreViewPhotoActivity.class,
				new Intent().putExtra("PATHIMAGE", image.getAbsolutePath())).setup().get();
		activity.findViewById(R.id.btn_share).performClick();
		// When the insert fails no chooser is started and a dialog carries the message instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Can not share this photo! Please try again!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A media store that takes no image, as when storage is unavailable. */
	public static class RefusingMediaStore extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Returning null here is the refusal: no Uri exists for the image to be shared through.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
