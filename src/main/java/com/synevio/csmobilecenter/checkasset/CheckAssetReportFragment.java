/*
 * Shows the asset-check report. A button loads per-department totals through
 * CheckAssetReportViewModel, and a loading overlay covers the screen while the query runs. The
 * rows then appear in a RecyclerView through CheckAssetReportItemAdapter. Both observers are tied
 * to the view lifecycle, so they stop when the view is destroyed and reattach on the next
 * onViewCreated.
 */
package com.synevio.csmobilecenter.checkasset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.FragmentCheckAssetReportBinding;
import com.google.android.material.snackbar.Snackbar;

public class CheckAssetReportFragment extends Fragment {
    private FragmentCheckAssetReportBinding binding;
    private SQLServerConnectionManager sqlServerConnectionManager;
    private CheckAssetReportViewModel checkAssetReportViewModel;
    private CheckAssetReportItemAdapter viewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentCheckAssetReportBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(requireContext());
        // Scoped to this fragment, so the report list survives configuration changes but not the
        // removal of the fragment.
        checkAssetReportViewModel = new ViewModelProvider(this).get(CheckAssetReportViewModel.class);

        viewAdapter = new CheckAssetReportItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Each tap shows the overlay and starts a new query, using the connection string from the
        // shared connection manager.
        binding.btViewReport.setOnClickListener(view1 -> {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Loading Data, Please Wait..");
            checkAssetReportViewModel.loadReportData(sqlServerConnectionManager.getSqlConnAccountStr());
        });

        // Hides the overlay for every result; only FAIL and ERROR show a message, in a snackbar
        // that stays until it is dismissed with OK.
        checkAssetReportViewModel.getLoadReportResult().observe(getViewLifecycleOwner(), result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "FAIL":
                case "ERROR":
                    Snackbar.make(getActivity().findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE).setAction("OK", view2 -> {
                    }).show();
                    break;
            }
        });

        // Also fires once on observe with the current list, so the rows are restored when the view
        // is recreated and the list is empty before the first load.
        checkAssetReportViewModel.getReportDataList().observe(getViewLifecycleOwner(), result -> {
            if(result != null) {
                viewAdapter.setLocalDataList(result);
            }
        });
    }
}
