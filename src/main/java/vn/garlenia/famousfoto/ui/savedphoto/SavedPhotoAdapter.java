package vn.garlenia.famousfoto.ui.savedphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.models.ImageFile;

public class SavedPhotoAdapter extends BaseAdapter {
	/**
	 * This is the caller's list instance, not a copy, so the fragment's additions and removals
	 * reach the grid.
	 */
	public ArrayList<ImageFile> imageFiles;
	public Context mContext;
	public LayoutInflater mInflater;
	public DisplayImageOptions options;
	public boolean deleteMode;

	public SavedPhotoAdapter(ArrayList<ImageFile> savedPhotos, Context context) {
		this.imageFiles = savedPhotos;
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Thumbnails are cached in memory and on disk, decoded as RGB_565 and downsampled by
		// whole-number factors, with empty_photo shown until each load finishes.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.empty_photo)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true)
				.build();
		// The grid starts in view mode, with every remove icon hidden.
		deleteMode = false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View lView = mInflater.inflate(R.layout.item_image_delete, null);
		ImageView imv_icon = (ImageView) lView.findViewById(R.id.imv_icon);
		ImageFile imageFile = imageFiles.get(position);
		ImageLoader.getInstance().displayImage(
				"file://" + imageFile.fileDirectory, imv_icon, options);
		// The tag carries the file path, so the cell view alone identifies its file.
		lView.setTag(imageFile.fileDirectory);
		// GONE rather than INVISIBLE, so the remove icon takes no room in view mode.
		if (deleteMode) {
			lView.findViewById(R.id.imv_icon_remove).setVisibility(View.VISIBLE);
		} else {
			lView.findViewById(R.id.imv_icon_remove).setVisibility(View.GONE);
		}

		return lView;
	}

	@Override
	public int getCount() {
		return imageFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return imageFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
