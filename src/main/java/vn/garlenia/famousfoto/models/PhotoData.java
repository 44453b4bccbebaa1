/*
 * Holds a photo's background path and its drawn objects as one shared instance, stored with Java
 * serialization in a single "photodata" file under the app's external files directory. The file
 * constructor reads a saved PhotoData and copies its fields. If the read fails, it starts empty
 * and writes that empty state back. saveData writes the whole object to the path given by
 * getDataFile, which creates the file when it is absent.
 */
package vn.garlenia.famousfoto.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import vn.garlenia.famousfoto.libs.ArrayListPlus;
import vn.garlenia.famousfoto.libs.multitouch.DrawBaseObject;

public class PhotoData implements Serializable {
	/**
	 * Changing this value makes earlier saved files fail to deserialize, which the file
	 * constructor treats as no data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The context is unused; the first call creates an empty instance unless setInstance has
	 * already installed one.
	 */
	public static PhotoData getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoData();
		}
		return instance;
	}

	public static void setInstance(PhotoData instance) {
		PhotoData.instance = instance;
	}

	private static PhotoData instance = null;

	public String bitmapPath;
	public ArrayListPlus<DrawBaseObject> drawObjects;

	public PhotoData() {
		super();
		this.bitmapPath = "";
		this.drawObjects = new ArrayListPlus<DrawBaseObject>();
	}

	public PhotoData(Context mContext, File optionDataFile) {
		FileInputStream fileIn = null;
		ObjectInputStream objectIn = null;
		PhotoData retVal = null;
		try {
			fileIn = new FileInputStream(optionDataFile);
			objectIn = new ObjectInputStream(fileIn);
			// An empty file makes the ObjectInputStream constructor throw, so retVal stays null
			// and the empty-state branch runs.
			retVal = (PhotoData) objectIn.readObject();
		} catch (Exception e) {
		} finally {
			try {
				if (fileIn != null) {
					fileIn.close();
				}
				if (objectIn != null) {
					objectIn.close();
				}
			} catch (Exception e) {
			}
		}
		if (retVal != null) {
			this.bitmapPath = retVal.bitmapPath;
			this.drawObjects = retVal.drawObjects;
		} else {
			this.bitmapPath = "";
			this.drawObjects = new ArrayListPlus<DrawBaseObject>();
			// Saves to getDataFile's path, which may differ from optionDataFile.
			saveData(mContext);
		}

	}

	public void updateDrawObject(Context mContext, ArrayListPlus<DrawBaseObject> listDraw) {
		// Clearing first replaces the contents in memory; nothing is written until saveData runs.
		this.drawObjects.clear();
		this.drawObjects.addAll(listDraw);
	}

	public void updateBitmap(Context mContext, Bitmap bitmap) {
		saveData(mContext);
	}

	public void saveData(Context mContext) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// FileOutputStream truncates the file, so each save replaces the previous contents.
			fos = new FileOutputStream(PhotoData.getDataFile(mContext));
			oos = new ObjectOutputStream(fos);
			oos.writeObject(this);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("SdCardPath")
	public static File getDataFile(Context mContext) {
		File sdCardFile = null;
		File photoDataFile = null;

		sdCardFile = mContext.getExternalFilesDir(null);
		photoDataFile = new File(sdCardFile, "/photodata");
		if (!photoDataFile.exists()) {
			try {
				photoDataFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return photoDataFile;
	}

	public void deleteDataFile(Context mContext) {
		File sdCardFile = null;
		File photoDataFile = null;

		sdCardFile = mContext.getExternalFilesDir(null);
		photoDataFile = new File(sdCardFile, "/photodata");
		if (photoDataFile.exists()) {
			photoDataFile.delete();
		}
	}
}
