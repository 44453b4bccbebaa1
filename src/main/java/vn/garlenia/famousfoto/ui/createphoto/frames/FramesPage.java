/*
 * Shows one page of frame thumbnails in a grid and passes the tapped frame's JSONObject to a
 * listener. The constructor keeps the frames in a field and also stores each one as JSON text in
 * the argument bundle. A page rebuilt through the empty constructor parses that text back in
 * onCreateView. initData attaches an inner adapter that reads pageItems directly and loads each
 * frame's "path" value as an image through ImageLoader.
 */
package vn.garlenia.famousfoto.ui.createphoto.frames;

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

import org.json.JSONException;
import org.json.JSONObject;

import vn.garlenia.famousfoto.R;

public class FramesPage extends Fragment {

    public int pageIndex;
    public ArrayList<JSONObject> pageItems;
    public GridView page_gridView;

    /**
     * The index and frames are kept as arguments too, so a page that the framework re-creates with
     * the empty constructor gets them back.
     */
    public FramesPage(int pageIndex, ArrayList<JSONObject> pageItems) {
        this.pageIndex = pageIndex;
        this.pageItems = pageItems;
        // A JSONObject cannot be put in a Bundle as it is, so each frame is stored as its toString
        // text and parsed back in onCreateView.
        ArrayList<String> items = new ArrayList<>();
        for (JSONObject item : pageItems) {
            items.add(item.toString());
        }
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        args.putStringArrayList("pageItems", items);
        setArguments(args);
    }

    /**
     * Leaves pageItems null, which tells onCreateView to rebuild the page from the arguments.
     */
    public FramesPage() {
    }

    /**
     * Not saved in the bundle, so on a rebuilt page it stays null unless the owner sets it, and
     * taps are then ignored.
     */
    public FramesFragment.OnChooseImageListener onChooseImageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        if (pageItems == null) {
            pageIndex = getArguments().getInt("pageIndex");
            pageItems = new ArrayList<>();
            // Text that fails to parse is printed and skipped. The list then holds fewer frames,
            // and later grid positions move down by one for each frame skipped.
            for (String item : getArguments().getStringArrayList("pageItems")) {
                try {
                    pageItems.add(new JSONObject(item));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        View view = inflater.inflate(R.layout.fragment_frame_page, container, false);
        initData(view);
        return view;
    }

    public void initData(View v)
    {
        page_gridView = (GridView) v.findViewById(R.id.page_gridView);
        FrameGridAdapter gridAdapter = new FrameGridAdapter(getActivity());
        page_gridView.setAdapter(gridAdapter);
        page_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onChooseImageListener != null) {
                    // The grid position is used directly on this page's list, because the listener
                    // wants the frame object, not a global index.
                    onChooseImageListener.onchoose(pageItems.get(position));
                }
            }
        });
    }

    /**
     * Reads the enclosing page's pageItems on every call, so the grid has exactly one cell per
     * frame.
     */
    class FrameGridAdapter extends BaseAdapter {
        public LayoutInflater fInflater;
        public DisplayImageOptions options;

        public FrameGridAdapter (Context context) {
            fInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Images are cached in memory and on disk, show empty_photo while loading, and are
            // decoded as RGB_565 with an integer sample-size downscale.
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
            try {
                // getString throws if the frame has no "path" key. The error is printed and the
                // cell keeps whatever the item layout shows, because the loader is never called
                // for that cell.
                ImageLoader.getInstance().displayImage(pageItems.get(position).getString("path"), imv_bg_icon, options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return lView;
        }
    }

}
