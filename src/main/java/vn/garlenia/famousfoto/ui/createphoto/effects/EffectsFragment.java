/*
 * Lists the assets under "effects", orders them by their numeric "name", and pages them four at a
 * time in a ViewPager of nested EffectPage fragments. The pager adapter gives each page its slice
 * and position and copies this fragment's listener into it when getItem builds the page. A
 * listener set later does not reach pages already built.
 */
package vn.garlenia.famousfoto.ui.createphoto.effects;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import vn.garlenia.famousfoto.R;
import vn.garlenia.famousfoto.libs.asset.AssetLibs;

public class EffectsFragment extends Fragment
{
    public ViewPager effectsPager;
    /**
     * Must be set before the pager builds its pages, because getItem copies the reference into
     * each page at that moment.
     */
    public OnChooseEffectListener onChooseEffectListener;
    ArrayList<HashMap<String, String>> effects;

    public interface OnChooseEffectListener {
        /**
         * position is an index into the sorted effect list, counted across all pages.
         */
        void onchoose(int position);
    }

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
        effects = new ArrayList<>();
        ArrayList<HashMap<String,String>> _effects = AssetLibs.listFileByDictionary(
                getActivity(), "effects");
        // effect files are named by number; order them numerically
        Collections.sort(_effects, new Comparator<HashMap<String,String>>() {
            @Override
            public int compare(HashMap<String,String> lhs, HashMap<String,String> rhs) {
                // parseInt throws NumberFormatException on any name that is not an integer, which
                // ends initData. Numeric order puts "9" before "10": 10 - 9 = 1, where string
                // order would put "10" first.
                return Integer.parseInt(lhs.get("name")) - Integer.parseInt(rhs.get("name"));
            }
        });
        effects.addAll(_effects);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        EffectPagesAdapter pagesAdapter = new EffectPagesAdapter(getChildFragmentManager());
        effectsPager = (ViewPager) v.findViewById(R.id.frames_pager);
        effectsPager.setAdapter(pagesAdapter);
    }

    class EffectPagesAdapter extends FragmentStatePagerAdapter {
        public EffectPagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Takes up to four items starting at position*4. With 10 effects, page 2 checks
            // indexes 8 to 11 and gets only 8 and 9.
            ArrayList<HashMap<String,String>> pageObjects = new ArrayList<>();
            if(position*4 + 0 < effects.size()) { pageObjects.add(effects.get(position * 4 + 0)); }
            if(position*4 + 1 < effects.size()) { pageObjects.add(effects.get(position * 4 + 1)); }
            if(position*4 + 2 < effects.size()) { pageObjects.add(effects.get(position * 4 + 2)); }
            if(position*4 + 3 < effects.size()) { pageObjects.add(effects.get(position * 4 + 3)); }
            EffectPage page = new EffectPage(position, pageObjects);
            page.onChooseEffectListener = onChooseEffectListener;
            return page;
        }

        @Override
        public int getCount() {
            // Rounds up: 10 effects give 10/4 + 1 = 3 pages, 8 give 2, and 0 give 0, so an empty
            // list shows no pages.
            return effects.size() % 4 == 0 ? effects.size() / 4 : effects.size() / 4 + 1;
        }
    }}
