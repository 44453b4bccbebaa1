package vn.garlenia.famousfoto.libs.filehelper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app's external storage.
 */
public class FileHelper {
	/**
	 * A thumbnail is the image scaled down by this factor on each side.
	 */
	public static final int THUMB_SCALE = 4;

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	public static boolean fileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * Writes the bitmap as PNG to <external files dir>folder/name and a thumbnail of it to
	 * <external files dir>thumbFolder/name, making the folders when absent. Throws when either
	 * cannot be written.
	 */
	public static void saveImage(Context context, Bitmap bitmap, String folder, String thumbFolder, String name) throws IOException {
		File root = context.getExternalFilesDir(null);
		writePng(bitmap, new File(root + folder), name);
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / THUMB_SCALE),
				Math.max(1, bitmap.getHeight() / THUMB_SCALE), true);
		writePng(thumb, new File(root + thumbFolder), name);
	}

	private static void writePng(Bitmap bitmap, File dir, String name) throws IOException {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Can not make " + dir);
		}
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("Can not write " + name);
			}
		}
	}
}
