/*
 * Supplies the three pages of a ViewPager: the works, collections and downloads fragments, each
 * built once in the constructor from the same activity_type and fragment_type. getItem hands back
 * those prebuilt instances by position, and getCount fixes the page count at three, so positions 0
 * to 2 are the only ones requested.
 */
package com.android.guangyujing.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.android.guangyujing.ui.mine.fragment.MineCollectionsFragment;
import com.android.guangyujing.ui.mine.fragment.MineDownloadsFragment;
import com.android.guangyujing.ui.mine.fragment.MineWorksFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private MineWorksFragment worksFragment;
    private MineCollectionsFragment collectionsFragment;
    private MineDownloadsFragment downloadsFragment;

    public ViewPagerAdapter(FragmentManager fm, int activity_type, int fragment_type) {
        super(fm);
        // The works and collections fragments get a third argument, 0 and 1, which the downloads
        // fragment does not take.
        worksFragment = MineWorksFragment.newInstance(activity_type, fragment_type, 0);
        collectionsFragment = MineCollectionsFragment.newInstance(activity_type, fragment_type, 1);
        downloadsFragment = MineDownloadsFragment.newInstance(activity_type, fragment_type);


    }

    /**
     * This override and destroyItem pass straight through to FragmentPagerAdapter, which reuses an
     * existing fragment found by its tag before it calls getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case FRAGMENT_ONE:
                return worksFragment;
            case FRAGMENT_TWO:
                return collectionsFragment;
            case FRAGMENT_THREE:


                return downloadsFragment;
            // Reached only for a position of 3 or more, which getCount rules out.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    private static final int FRAGMENT_THREE = 2;
    private static final int FRAGMENT_TWO = 1;
    private static final int FRAGMENT_ONE = 0;
}
