/*
 * Exercises the drawing, storage and helper libraries directly, without starting activities:
 * ViewPlusTouch with its draw objects, TextRect line wrapping, PhotoData persistence, ImageFile
 * listing with thumbnails, JSONPlus builders and Cubic easing curves. The shared context is the
 * Robolectric application; the view, PhotoData and ImageFile tests use it to build views and find
 * files. Gestures reach the view as MotionEvents passed to dispatchTouchEvent, so they follow the
 * same path as real touches. Each test creates its own objects and files and checks results by
 * fields, lists and files on disk.
 */
package vn.garlenia.famousfoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Parcel;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.garlenia.famousfoto.libs.imageviewplus.zoom.Cubic;
import vn.garlenia.famousfoto.libs.jsonplus.JSONPlus;
import vn.garlenia.famousfoto.libs.multitouch.DrawBaseObject;
import vn.garlenia.famousfoto.libs.multitouch.DrawFingerObject;
import vn.garlenia.famousfoto.libs.multitouch.DrawImageObject;
import vn.garlenia.famousfoto.libs.multitouch.DrawTextObject;
import vn.garlenia.famousfoto.libs.multitouch.TextRect;
import vn.garlenia.famousfoto.libs.multitouch.ViewPlusTouch;
import vn.garlenia.famousfoto.models.ImageFile;
import vn.garlenia.famousfoto.models.PhotoData;

public class LibraryTest extends AppTestBase {
	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void newestObjectIsTheActiveOneAndGetsTheGestures() {
		ViewPlusTouch view = new ViewPlusTouch(context);
		DrawImageObject image = new DrawImageObject(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
				DrawBaseObject.DrawType.IMAGE, 50, 50);
		DrawTextObject text = new DrawTextObject("hello", DrawBaseObject.DrawType.TEXT, 20, 20);
		view.addDrawObject(image);
		view.addDrawObject(text);
		// Adding an object makes it the active one and sets the previously active object to
		// UNACTIVE; adding also sets each object's parentView.
		assertEquals(DrawBaseObject.Status.UNACTIVE, image.status);
		assertEquals(DrawBaseObject.Status.ACTIVE, text.status);
		assertSame(view, image.parentView);

		// A drag from (0,0) to (5,7) moves the active text's focus by that delta, from (20,20) to
		// (25,27), while the inactive image stays at 50.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 5, 7));
		assertEquals(25f, text.mFocusX, 0.01);
		assertEquals(27f, text.mFocusY, 0.01);
		assertEquals(50f, image.mFocusX, 0);
	}

	@Test
	public void objectsDrawIntoTheViewAndClearRecyclesImages() {
		ViewPlusTouch view = new ViewPlusTouch(context);
		// Laying the view out at 120x90 gives it the size that getBitmapDrawed is checked against
		// below.
		view.layout(0, 0, 120, 90);
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		view.addDrawObject(new DrawImageObject(bitmap, DrawBaseObject.DrawType.IMAGE, 30, 30));
		view.addDrawObject(new DrawTextObject("a long caption", DrawBaseObject.DrawType.TEXT, 10, 10));
		DrawFingerObject finger = new DrawFingerObject(null, DrawBaseObject.DrawType.FINGER, 0, 0, 120, 90);
		view.addDrawObject(finger);
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 30));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20, 30));
		// The finger object's focus ends at the last touch point (20,30) itself, not at its start
		// (0,0) moved by the drag delta of (10,20).
		assertEquals(20f, finger.mFocusX, 0);
		assertEquals(30f, finger.mFocusY, 0);

		Bitmap drawn = view.getBitmapDrawed();
		assertEquals(120, drawn.getWidth());
		assertEquals(90, drawn.getHeight());

		// The test keeps its own reference to the bitmap so it can see that clear recycled it
		// after removing every object.
		view.clear();
		assertTrue(view.drawObjects.isEmpty());
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void textRectWrapsAtSpacesBreaksLongWordsAndKeepsWhatFitsTheHeight() {
		Paint paint = new Paint();
		paint.setTextSize(20);
		TextRect rect = new TextRect(paint);
		// The width is exactly that of "aa bb", so two words fit per line and the odd "e" wraps
		// onto a third line.
		rect.prepare("aa bb cc dd e", (int) paint.measureText("aa bb"), 1000);
		assertEquals(Arrays.asList("aa bb", "cc dd", "e"), rect.lines);

		// "x abc" is too wide, so "x" stands alone, and "abcdefgh", wider than the line, is cut
		// into pieces of three characters.
		rect.prepare("x abcdefgh", (int) paint.measureText("abc"), 1000);
		assertEquals(Arrays.asList("x", "abc", "def", "gh"), rect.lines);

		// A height of two lines plus one pixel keeps the first two lines and drops "e", which
		// would need a third.
		rect.prepare("aa bb cc dd e", (int) paint.measureText("aa bb"), rect.lineHeight * 2 + 1);
		assertEquals(Arrays.asList("aa bb", "cc dd"), rect.lines);
	}

	@Test
	public void photoDataRoundTripsAndResetsAnUnreadableFile() throws Exception {
		PhotoData data = new PhotoData();
		data.bitmapPath = "/photos/1.png";
		// saveData writes to the file that getDataFile names, which the constructor then reads
		// back.
		data.saveData(context);
		PhotoData loaded = new PhotoData(context, PhotoData.getDataFile(context));
		assertEquals("/photos/1.png", loaded.bitmapPath);
		assertTrue(loaded.drawObjects.isEmpty());

		try (FileOutputStream out = new FileOutputStream(PhotoData.getDataFile(context))) {
			// Bytes that are not a serialized record make the read fail.
			out.write("not a record".getBytes());
		}
		// The failed read leaves an empty bitmapPath instead of throwing.
		assertEquals("", new PhotoData(context, PhotoData.getDataFile(context)).bitmapPath);
		// the reset record was written back and reads again
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(PhotoData.getDataFile(context)))) {
			// The file holds a serialized PhotoData object, so a plain ObjectInputStream can read
			// it.
			assertEquals("", ((PhotoData) in.readObject()).bitmapPath);
		}
	}

	@Test
	public void imageFilesAreListedWithThumbnailsParceledAndDeleted() throws Exception {
		// Created gets four images but thumbnails only for a.png, b and c.jpg; Download gets e
		// with its thumbnail.
		for (String name : new String[] { "a.png", "b", "c.jpg", "d" }) {
			writeImage(new File(filesDir(), "Created/" + name), 2, 2);
		}
		for (String name : new String[] { "a.png", "b", "c.jpg" }) {
			writeImage(new File(filesDir(), "Thumb/Created/" + name), 1, 1);
		}
		writeImage(new File(filesDir(), "Download/e"), 2, 2);
		writeImage(new File(filesDir(), "Thumb/Download/e"), 1, 1);

		// The string listing gives a.png, b and d: c.jpg is left out and d is listed though it has
		// no thumbnail.
		assertEquals(Arrays.asList("a.png", "b", "d"), names(ImageFile.getAllfilePathStringInFolder(context, "/Created")));
		// This listing gives only a.png and b, so d is dropped here; its order is not relied on,
		// hence the sort.
		ArrayList<ImageFile> files = ImageFile.getAllfilePathInFolder(context, "/Created");
		ArrayList<String> listed = new ArrayList<>();
		for (ImageFile file : files) {
			listed.add(file.fileName);
		}
		listed.sort(null);
		assertEquals(Arrays.asList("a.png", "b"), listed);
		// Each folder is listed on its own, so Download yields e alone.
		assertEquals("e", ImageFile.getAllfilePathInFolder(context, "/Download").get(0).fileName);

		ImageFile file = files.get(0);
		Parcel parcel = Parcel.obtain();
		file.writeToParcel(parcel, 0);
		// Rewinding to position 0 is needed before the written parcel can be read back.
		parcel.setDataPosition(0);
		ImageFile copy = ImageFile.CREATOR.createFromParcel(parcel);
		assertEquals(file.fileDirectory, copy.fileDirectory);
		assertEquals(file.filePath, copy.filePath);
		assertEquals(file.fileName, copy.fileName);
		assertEquals(file.fileLastModify, copy.fileLastModify);

		// the copy that crossed a parcel still knows its thumbnail
		ImageFile.delete(copy);
		// Deleting through the parcelled copy removes both the image and its thumbnail.
		assertFalse(new File(file.fileDirectory).exists());
		assertFalse(new File(file.thumbDirectory).exists());
	}

	/**
	 * Sorts the file names so comparisons do not depend on listing order.
	 */
	static ArrayList<String> names(ArrayList<String> paths) {
		ArrayList<String> names = new ArrayList<>();
		for (String path : paths) {
			names.add(new File(path).getName());
		}
		names.sort(null);
		return names;
	}

	@Test
	public void jsonPlusPairsValuesWithKeysAndIgnoresAnUnpairedTail() throws Exception {
		// Arguments alternate value then key, so "tail" has no key and is dropped, leaving two
		// entries.
		JSONObject object = JSONPlus.jsonObjectWithObjectsAndKeys("v", "k", 2, "n", "tail");
		assertEquals(2, object.length());
		assertEquals("v", object.getString("k"));
		assertEquals(2, object.getInt("n"));
		// The array keeps all three elements, the null included.
		assertEquals(3, JSONPlus.jsonArrayWithObjects(1, null, "x").length());
	}

	@Test
	public void cubicCurvesRunFromStartToStartPlusEnd() {
		// Each curve takes time, start, change and duration; with start 10, change 8 and duration
		// 4 every curve runs from 10 at t=0 to 18 at t=4.
		Cubic cubic = new Cubic();
		assertEquals(10, cubic.easeIn(0, 10, 8, 4), 1e-9);
		// At t=2 easeIn gives 10 + 8*(2/4)^3 = 11.
		assertEquals(11, cubic.easeIn(2, 10, 8, 4), 1e-9);
		assertEquals(18, cubic.easeIn(4, 10, 8, 4), 1e-9);
		assertEquals(10, cubic.easeOut(0, 10, 8, 4), 1e-9);
		// At t=2 easeOut gives 10 + 8*(1 - (1 - 2/4)^3) = 17.
		assertEquals(17, cubic.easeOut(2, 10, 8, 4), 1e-9);
		assertEquals(18, cubic.easeOut(4, 10, 8, 4), 1e-9);
		assertEquals(10, cubic.easeInOut(0, 10, 8, 4), 1e-9);
		// easeInOut scales time by half the duration: at t=1 that is 10 + 8/2*(0.5)^3 = 10.5, and
		// at t=2 it is 14, the midpoint.
		assertEquals(10.5, cubic.easeInOut(1, 10, 8, 4), 1e-9);
		assertEquals(14, cubic.easeInOut(2, 10, 8, 4), 1e-9);
		assertEquals(17.5, cubic.easeInOut(3, 10, 8, 4), 1e-9);
		assertEquals(18, cubic.easeInOut(4, 10, 8, 4), 1e-9);
	}
}
