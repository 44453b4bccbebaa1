/*
 * Shows one page of at most four effect thumbnails in a grid and passes taps to a listener as
 * indexes into the whole sorted effect list. The page index and items come either from the
 * two-argument constructor or, on a page rebuilt through the empty constructor, from the argument
 * bundle in onCreateView. initData then attaches an inner adapter that reads pageItems directly
 * and loads each item's "prefixName" value as an image through ImageLoader.
 */
package vn.garlenia.famousfoto.ui.createphoto.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

import vn.garlenia.famousfoto.R;

public class EffectPage extends Fragment {

    public int pageIndex;
    public ArrayList<HashMap<String, String>> pageItems;
    /**
     * Set in initData once the page layout is inflated, so it is null before onCreateView runs.
     */
    public GridView page_gridView;

    /**
     * pageIndex must equal the pager position, because clicks are reported as pageIndex*4 + grid
     * position; for example, the third cell on page 2 reports 2*4 + 2 = 10. Both are kept as
     * arguments too, so a page that the framework re-creates with the empty constructor gets them
     * back.
     */
    public EffectPage(int pageIndex, ArrayList<HashMap<String, String>> pageItems) {
        this.pageIndex = pageIndex;
        this.pageItems = pageItems;
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        args.putSerializable("pageItems", pageItems);
        setArguments(args);
    }

    /**
     * Leaves pageIndex at 0 and pageItems null; onCreateView sees the null and reads both from the
     * arguments.
     */
    public EffectPage() {
    }

    /**
     * The owner assigns this after construction, and it is not put in the bundle, so on a page
     * built through the empty constructor it stays null and taps are ignored.
     */
    public EffectsFragment.OnChooseEffectListener onChooseEffectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // A null list means the page was built without the two-argument constructor, so the
        // arguments are the only source of both values.
        if (pageItems == null) {
            pageIndex = getArguments().getInt("pageIndex");
            pageItems = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("pageItems");
        }
        View view = inflater.inflate(R.layout.fragment_frame_page, container, false);
        initData(view);
        return view;
    }

    /**
     * The click handler reads pageIndex when a tap happens, so a value restored in onCreateView is
     * the one that gets reported.
     */
    public void initData(View v)
    {
        page_gridView = (GridView) v.findViewById(R.id.page_gridView);
        EffectGridAdapter gridAdapter = new EffectGridAdapter(getActivity());
        page_gridView.setAdapter(gridAdapter);
        page_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onChooseEffectListener != null) {
                    // each page holds 4 effects, so report the index in the full list
                    onChooseEffectListener.onchoose(pageIndex*4 + position);
                }
            }
        });
    }

    /**
     * Reads the enclosing page's pageItems on every call, so the grid has exactly as many cells as
     * that list.
     */
    class EffectGridAdapter extends BaseAdapter {
        public LayoutInflater fInflater;
        public DisplayImageOptions options;

        public EffectGridAdapter (Context context) {
            fInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Images are cached in memory and on disk, show empty_photo while loading, and are
            // decoded as RGB_565, 2 bytes per pixel with no alpha, with an integer sample-size
            // downscale.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.empty_photo)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheOnDisc(true)
                    .build();
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }
        @Override
        public Object getItem(int position) {
            return pageItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View lView = fInflater.inflate(R.layout.item_thum_background, null);
            ImageView imv_bg_icon = (ImageView) lView.findViewById(R.id.imv_bg_icon);
            // The "prefixName" value of the item is passed straight to the loader as the image
            // address.
            ImageLoader.getInstance().displayImage(pageItems.get(position).get("prefixName"), imv_bg_icon, options);
            return lView;
        }
    }

}
