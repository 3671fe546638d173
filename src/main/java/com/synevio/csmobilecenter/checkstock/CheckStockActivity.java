/*
 * Builds the check-stock screen: it inflates the view binding, turns the toolbar into the action
 * bar with a title and an icon, and ties the tab bar to a two-page pager filled by
 * CheckStockPagerAdapter.
 */
package com.synevio.csmobilecenter.checkstock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayoutMediator;
import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.databinding.ActivityCheckStockBinding;

import java.util.Objects;

/**
 * Two tabs on a ViewPager2: tab 0 scans the check data, tab 1 shows the report.
 */
public class CheckStockActivity extends AppCompatActivity {
    private ActivityCheckStockBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckStockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar; the setSupportActionBar call above
        // supplies one, so the calls that follow do not check again.
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Check Stock");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_checkstock);

        binding.viewPager.setAdapter(new CheckStockPagerAdapter(this));
        // The mediator reads the pager's adapter when it attaches, so setAdapter must run first;
        // position 0 is labelled for data entry and any other position for the report.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(position == 0 ? "Check Data" : "Report")).attach();
    }
}
