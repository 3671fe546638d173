/*
 * Shows a per-area stock-check summary for one round. Pressing the view-report button reads the
 * round from the spinner, shows the loading overlay and asks the view model to run the query. Two
 * observers react to what the view model publishes. The result observer hides the overlay and, on
 * FAIL or ERROR, shows a snackbar that stays until dismissed. The list observer hands the rows to
 * the adapter. Everything is wired in onViewCreated because the observers need the view lifecycle
 * and the binding already made in onCreateView.
 */
package com.synevio.csmobilecenter.checkstock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.FragmentCheckStockReportBinding;
import com.google.android.material.snackbar.Snackbar;

public class CheckStockReportFragment extends Fragment {

    private CheckStockReportViewModel checkStockReportViewModel;
    private SQLServerConnectionManager sqlServerConnectionManager;
    private FragmentCheckStockReportBinding binding;
    private CheckStockReportItemAdapter viewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCheckStockReportBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(requireContext());
        checkStockReportViewModel = new ViewModelProvider(this).get(CheckStockReportViewModel.class);

        viewAdapter = new CheckStockReportItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The overlay is hidden only by the result observer below, so the query must always post a
        // result or the overlay stays on screen.
        binding.btViewReport.setOnClickListener(v -> {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Loading Data, Please Wait..");
            checkStockReportViewModel.loadReportData(
                    sqlServerConnectionManager.getSqlConnStr(),
                    binding.spRound.getSelectedItem().toString()
            );
        });

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so it never touches a binding from an old view.
        checkStockReportViewModel.getLoadReportResult().observe(getViewLifecycleOwner(), result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            // OK needs no action here because the rows arrive separately through
            // getReportDataList.
            switch (result.result) {
                case "OK":
                    break;
                case "FAIL":
                case "ERROR":
                    Snackbar.make(
                            getActivity().findViewById(android.R.id.content), result.msg,
                            Snackbar.LENGTH_INDEFINITE
                    ).setAction("OK", v -> {
                    }).show();
                    break;
            }
        });

        checkStockReportViewModel.getReportDataList().observe(getViewLifecycleOwner(), dataList -> {
            // The view model seeds an empty list, but the null check still keeps a null value from
            // reaching the adapter.
            if (dataList != null)
                viewAdapter.setLocalDataList(dataList);
        });

    }
}
