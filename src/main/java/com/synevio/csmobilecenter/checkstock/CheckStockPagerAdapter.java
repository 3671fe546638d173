/*
 * Supplies the two pages of the check stock ViewPager2: position 0 is the scan-and-submit page and
 * position 1 is the report page. getItemCount fixes the count at two, and any other position falls
 * back to the scan page.
 */
package com.synevio.csmobilecenter.checkstock;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class CheckStockPagerAdapter extends FragmentStateAdapter {

    public CheckStockPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new CheckStockCheckDataFragment();
            case 1:
                return new CheckStockReportFragment();
            default:
                return new CheckStockCheckDataFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

}
