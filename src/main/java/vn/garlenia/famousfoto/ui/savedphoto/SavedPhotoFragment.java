/*
 * Shows the images of the "/Created" folder in a grid and lets the user open or delete them.
 * initData builds the grid with an adapter that shares the imageFiles list and then calls
 * doLoadData. doLoadData scans the folder on a background thread and passes the result through a
 * Handler, which appends it to the list on the UI thread. A tap opens ViewImageActivity at that
 * position, unless delete mode is on. In delete mode the tap asks for confirmation and then runs
 * doDeleteImageAtIndex, which deletes the file in the background and removes the entry once that
 * is done.
 */
package vn.garlenia.famousfoto.ui.savedphoto;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.Libs;
import vn.garlenia.famousfoto.libs.admob.TemplateAdFragment;
import vn.garlenia.famousfoto.models.ImageFile;
import vn.garlenia.famousfoto.ui.viewphoto.ViewImageActivity;

public class SavedPhotoFragment extends TemplateAdFragment {
	public GridView grv_savedphoto;
	public ArrayList<ImageFile> imageFiles;
	public SavedPhotoAdapter savedPhotoAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_savedphoto, container,
				false);

		initData(v);

		return v;
	}

	@Override
	public void initData(View v) {
		super.initData(v);
		grv_savedphoto = (GridView) v.findViewById(R.id.grv_savedphoto);

		imageFiles = new ArrayList<ImageFile>();
		// The adapter shares this list instance, so additions and removals show up after
		// notifyDataSetChanged. Only the UI thread changes it, while the grid may read it.
		savedPhotoAdapter = new SavedPhotoAdapter(imageFiles, getActivity());
		grv_savedphoto.setAdapter(savedPhotoAdapter);

		v.findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});

		grv_savedphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The adapter's flag decides what a tap does, so the grid's icons and the click
				// behaviour always agree.
				if (savedPhotoAdapter.deleteMode) {

					Libs.showConfirmAlert(getActivity(),
							"Do you want to delete this image?",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									doDeleteImageAtIndex(position);
								}
							}, new DialogInterface.OnClickListener() {

								// Cancelling does nothing beyond closing the dialog, which keeps
								// the image.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
				} else {
					Intent intent = new Intent(getActivity(),
							ViewImageActivity.class);
					// The folder name and grid position are passed so the viewer can find the same
					// image in the same folder.
					intent.putExtra("TYPE", "/Created");
					intent.putExtra("index", position);
					startActivity(intent);
				}
			}
		});

		v.findViewById(R.id.btn_del).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggling redraws every cell, showing or hiding all remove icons at once.
						savedPhotoAdapter.deleteMode = !savedPhotoAdapter.deleteMode;
						savedPhotoAdapter.notifyDataSetChanged();
					}
				});

		doLoadData();
	}

	public void doLoadData() {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Loading...");
		progressDialog.show();

		// This Handler is created on the UI thread, where initData runs, so handleMessage runs
		// there and may touch the list and the adapter.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				progressDialog.cancel();
				// The results are appended, not swapped in, so calling doLoadData again without
				// clearing the list would duplicate every entry.
				imageFiles.addAll((ArrayList<ImageFile>) msg.obj);
				savedPhotoAdapter.imageFiles = imageFiles;
				savedPhotoAdapter.notifyDataSetChanged();
			};
		};

		new Thread() {
			@Override
			public void run() {
				Message message = Message.obtain();
				// The folder scan runs off the UI thread while the progress dialog is showing.
				message.obj = ImageFile.getAllfilePathInFolder(
						getActivity(), "/Created");
				handler.sendMessage(message);
			}
		}.start();

	}

	/**
	 * index is the grid position at the moment of the tap.
	 */
	public void doDeleteImageAtIndex(final int index) {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Deleting...");
		progressDialog.show();

		// The entry is taken here and dropped in handleMessage, once its files are deleted.
		final ImageFile imageFile = imageFiles.get(index);

		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				progressDialog.cancel();
				// The entry is removed by object rather than by index, so the right one goes even
				// if positions have shifted meanwhile.
				imageFiles.remove(imageFile);
				savedPhotoAdapter.imageFiles = imageFiles;
				savedPhotoAdapter.notifyDataSetChanged();
			};
		};

		new Thread() {
			@Override
			public void run() {
				// The delete runs on a background thread; the empty message only signals that it
				// has finished.
				ImageFile.delete(imageFile);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
}
