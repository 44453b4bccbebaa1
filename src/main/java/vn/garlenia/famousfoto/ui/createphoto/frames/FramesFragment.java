/*
 * Copies the shared frame list from FrameObject and pages it four at a time in a ViewPager of
 * nested FramesPage fragments. Each page gets its slice of JSONObjects and this fragment's
 * listener when the adapter builds it. A tap hands the chosen frame's JSONObject itself to the
 * listener, not an index.
 */
package vn.garlenia.famousfoto.ui.createphoto.frames;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONObject;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.models.FrameObject;

/**
 * Frames Fragment
 */
public class FramesFragment extends Fragment
{
    /**
     * A new list is filled with the shared entries each time initData runs. Later changes to the
     * shared list are not seen here until the view is created again.
     */
    public ArrayList<JSONObject> frameObjArrayList;
    public ViewPager framespager;
    /**
     * Copied into each page as getItem builds it, so it must be set before pages are built.
     */
    public OnChooseImageListener onChooseImageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_frames, container, false);
        initData(v);
        return v;
    }

    public void initData(View v)
    {
        frameObjArrayList = new ArrayList<>();
        frameObjArrayList.addAll(FrameObject.getShareFramesList());

        FramePagesAdapter pagesAdapter = new FramePagesAdapter(getChildFragmentManager());
        framespager = (ViewPager) v.findViewById(R.id.frames_pager);
        framespager.setAdapter(pagesAdapter);
    }

    class FramePagesAdapter extends FragmentStatePagerAdapter {
        public FramePagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<JSONObject> pageObjects = new ArrayList<>();
            // Slices four items from position*4. With 6 frames, page 1 checks indexes 4 to 7 and
            // gets only 4 and 5.
            if(position*4 + 0 < frameObjArrayList.size()) { pageObjects.add(frameObjArrayList.get(position * 4 + 0)); }
            if(position*4 + 1 < frameObjArrayList.size()) { pageObjects.add(frameObjArrayList.get(position * 4 + 1)); }
            if(position*4 + 2 < frameObjArrayList.size()) { pageObjects.add(frameObjArrayList.get(position * 4 + 2)); }
            if(position*4 + 3 < frameObjArrayList.size()) { pageObjects.add(frameObjArrayList.get(position * 4 + 3)); }
            FramesPage page = new FramesPage(position, pageObjects);
            page.onChooseImageListener = onChooseImageListener;
            return page;
        }

        @Override
        public int getCount() {
            // Ceiling division: 6 frames give 6/4 + 1 = 2 pages, and 0 frames give none.
            return frameObjArrayList.size() % 4 == 0 ? frameObjArrayList.size() / 4 : frameObjArrayList.size() / 4 + 1;
        }
    }

    public interface OnChooseImageListener {
        /**
         * item is the same JSONObject that sits in the page's list.
         */
        void onchoose(JSONObject item);
    }
}
