/*
 * Reads the image files of the folder named by the "TYPE" extra once, in onCreate, and shows one
 * zoomable page per file in a ViewPager, opened at the "index" extra, or at 0 when that extra is
 * absent. The pager asks for each page as it comes near the screen; the page is inflated, filled
 * by ImageLoader from the file's path, and removed from the container when the pager drops it. The
 * page count is the list's size, fixed after onCreate.
 */
package vn.garlenia.famousfoto.ui.viewphoto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.imageviewplus.zoom.ImageViewPlusZoom;
import vn.garlenia.famousfoto.models.ImageFile;

/**
 * Pages through the images of the "TYPE" folder in zoomable views, opened at "index".
 */
public class ViewImageActivity extends FragmentActivity {
	public ViewPager view_image_pager;
	public ArrayList<ImageFile> imageFiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_view_image);
		imageFiles = ImageFile.getAllfilePathInFolder(this, getIntent().getStringExtra("TYPE"));
		view_image_pager = (ViewPager) findViewById(R.id.view_image_pager);
		view_image_pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return imageFiles.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object returned by instantiateItem is the view itself, so identity is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageViewPlusZoom page = (ImageViewPlusZoom) getLayoutInflater().inflate(R.layout.item_view_image, container, false);
				ImageLoader.getInstance().displayImage("file://" + imageFiles.get(position).fileDirectory, page);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// ViewPager clamps an index past the last page to the last one.
		view_image_pager.setCurrentItem(getIntent().getIntExtra("index", 0));
	}
}
