package vn.garlenia.famousfoto.libs.asset;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists folders of the app's assets.
 */
public class AssetLibs {

	/**
	 * One map per file of the assets folder: "name" is the file name without its extension,
	 * "prefixName" the URI that ImageLoader loads it by (assets://folder/file).
	 */
	public static ArrayList<HashMap<String, String>> listFileByDictionary(Context context, String folder) {
		ArrayList<HashMap<String, String>> files = new ArrayList<>();
		try {
			for (String file : context.getAssets().list(folder)) {
				HashMap<String, String> item = new HashMap<>();
				int dot = file.lastIndexOf('.');
				item.put("name", dot < 0 ? file : file.substring(0, dot));
				item.put("prefixName", "assets://" + folder + "/" + file);
				files.add(item);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return files;
	}
}
