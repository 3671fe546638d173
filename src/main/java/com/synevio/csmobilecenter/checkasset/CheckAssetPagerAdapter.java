/*
 * Supplies the two pages of the asset-check screen to a ViewPager2: position 0 is the check-data
 * page and position 1 is the report page.
 */
package com.synevio.csmobilecenter.checkasset;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class CheckAssetPagerAdapter extends FragmentStateAdapter {

    public CheckAssetPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        switch(position) {
            case 0:
                return new CheckAssetCheckDataFragment();
            case 1:
                return new CheckAssetReportFragment();
            // Not requested while getItemCount returns 2; any other position falls back to the
            // check-data page.
            default:
                return new CheckAssetCheckDataFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
