/*
 * Turns a camera shot or an album pick into one file under the app's external files dir and opens
 * the editor on it. The capture button hands the camera a FileProvider URI to that file, while an
 * album result is first copied into it; onActivityResult then passes the file's absolute path to
 * CreatePhotoActivity as "PATH". Results other than RESULT_OK are dropped, so nothing opens. The
 * home menu rows lead to saved photos, this app's store page and more apps.
 */
package vn.garlenia.famousfoto.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.Libs;
import vn.garlenia.famousfoto.models.MenuHome;
import vn.garlenia.famousfoto.ui.createphoto.CreatePhotoActivity;
import vn.garlenia.famousfoto.ui.moreapps.MoreAppsActivity;
import vn.garlenia.famousfoto.ui.savedphoto.SavedPhotoActivity;

/**
 * Home screen: take a photo or pick one from the album to edit it, and the menu of
 * MenuHome.initMenus().
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Only REQUEST_ALBUM gets a copy step in onActivityResult; any other request code, this one
	 * included, goes straight to the editor.
	 */
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_ALBUM = 2;

	public ListView home_menu_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);
		home_menu_listview.setAdapter(new HomeAdapter(this, MenuHome.initMenus()));
		home_menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows in the order of initMenus: Saved Photos, Rate Us, More Apps.
				if (position == 0) {
					// Position 0 is saved photos; position 2, and any row past it, falls to the
					// last branch.
					startActivity(new Intent(MainActivity.this, SavedPhotoActivity.class));
				} else if (position == 1) {
					Libs.openStore(MainActivity.this, getPackageName());
				} else {
					startActivity(new Intent(MainActivity.this, MoreAppsActivity.class));
				}
			}
		});

		findViewById(R.id.btn_takephoto).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The camera app writes the photo into the app's file, reached through FileProvider.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The authority must be this package name plus ".fileprovider"; getUriForFile
				// throws when no provider has that authority or when it does not share the file's
				// folder.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", getPhotoFile()));
				// The camera app writes through the content URI, so it needs write permission on
				// it; without the flag its write is refused.
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		});

		findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen image comes back as a content URI in the result's data, which
				// onActivityResult reads.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
			}
		});
	}

	/**
	 * The file that a taken or picked photo is edited from.
	 */
	private File getPhotoFile() {
		// The path is the same on every call, so each new shot or pick overwrites the last one,
		// and the editor reads whatever the file holds when it starts.
		return new File(getExternalFilesDir(null), "photo.jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled shot or pick leaves the old file as it was and opens nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_ALBUM) {
			// The picked image's bytes are copied into the app's file.
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(getPhotoFile())) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, which ends the loop; each pass writes
				// only the n bytes just read.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The editor is not opened after a failed copy, since the file may not hold the
				// picked image.
				Libs.showAlert(this, "Can not open this photo! Please try again!");
				return;
			}
		}
		Intent intent = new Intent(this, CreatePhotoActivity.class);
		// CreatePhotoActivity reads the path from the "PATH" extra.
		intent.putExtra("PATH", getPhotoFile().getAbsolutePath());
		startActivity(intent);
	}
}
