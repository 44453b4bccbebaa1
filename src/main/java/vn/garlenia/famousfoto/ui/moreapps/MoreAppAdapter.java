/*
 * Supplies the rows of a list of other apps, one App per position. getView inflates a row, sets
 * the icon straight from the entry's resource id and shows its name. The list is held by
 * reference, so the caller's changes show after notifyDataSetChanged.
 */
package vn.garlenia.famousfoto.ui.moreapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.models.App;

public class MoreAppAdapter extends BaseAdapter {
	public ArrayList<App> apps;
	public Context mContext;
	public LayoutInflater mInflater;
	public DisplayImageOptions options;

	public MoreAppAdapter(ArrayList<App> apps, Context context) {
		this.apps = apps;
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// These image-loader options are built once per adapter: images are cached in memory and
		// on disk, decoded as RGB_565 and downsampled by a whole-number factor, with empty_photo
		// shown while loading.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.empty_photo)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisc(true)
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View lView = mInflater.inflate(R.layout.item_moreapps, null);
		ImageView imv_icon = (ImageView) lView.findViewById(R.id.imv_app_icon);
		App app = apps.get(position);
		// iconId is a local drawable resource, so the icon is set at once rather than loaded
		// asynchronously.
		imv_icon.setImageResource(app.iconId);
		
		TextView tv = (TextView)lView.findViewById(R.id.tv_app_title);
		tv.setText(app.name);

		return lView;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
