/*
 * Drives a department-by-department asset check. The screen loads all assets, then the department
 * list, fills a spinner, and lists the assets of the selected department. Each scanned asset label
 * is recorded as Found or Found in Wrong Department. The ViewModel holds the data and reports each
 * async step through LiveData, and the observers here chain the steps: a successful asset load
 * triggers a department load, and a successful submit triggers a fresh asset load. lastDepartment
 * carries the spinner choice across these reloads, because each department load replaces the
 * spinner adapter.
 */
package com.synevio.csmobilecenter.checkasset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.FragmentCheckAssetCheckDataBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

public class CheckAssetCheckDataFragment extends Fragment {

    private FragmentCheckAssetCheckDataBinding binding;
    private SQLServerConnectionManager sqlServerConnectionManager;
    private CheckAssetCheckDataViewModel checkAssetCheckDataViewModel;
    private CheckAssetCheckDataItemAdapter viewAdapter;

    private String lastDepartment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The binding is valid only from here until onDestroyView sets it to null.
        binding = FragmentCheckAssetCheckDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(requireContext());
        checkAssetCheckDataViewModel = new ViewModelProvider(this).get(CheckAssetCheckDataViewModel.class);
        // The connection string must be set before any load or submit call below uses the
        // ViewModel.
        checkAssetCheckDataViewModel.setSqlConn(sqlServerConnectionManager.getSqlConnAccountStr());

        viewAdapter = new CheckAssetCheckDataItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        // A scan manager is created for each view and released in onDestroyView; decoded scans
        // arrive through dataListener and go to checkLabel.
        mScanManager = ScanManager.createScanManager(requireContext());
        mScanManager.addDataListener(dataListener);

        binding.btSync.setOnClickListener((view2) -> {
            // When there are unsubmitted checks, the button submits them, and the submit observer
            // then reloads. Otherwise the button acts as a plain refresh.
            if(checkAssetCheckDataViewModel.getNewCheckAssetCount() > 0)
            {
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Submitting Data, Please Wait..");

                // Saved so the spinner can restore the same department once the reload rebuilds
                // it.
                lastDepartment = binding.spDepartment.getSelectedItem().toString();
                checkAssetCheckDataViewModel.submitData(binding.spDepartment.getSelectedItem().toString(),
                        sqlServerConnectionManager.getUserID());
            }
            else
            {
                Toast.makeText(requireContext(), "Nothing to Submit.", Toast.LENGTH_SHORT).show();

                // The refresh path also records the selection before reloading, so it survives the
                // rebuild.
                lastDepartment = (String) binding.spDepartment.getSelectedItem();
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Loading Asset Data, Please Wait..");
                checkAssetCheckDataViewModel.loadAllAsset();
            }
        });

        // Fires after loadDepartment, which only the asset-load observer starts. A new spinner
        // adapter is built each time, and the saved department is looked up in it to restore the
        // selection.
        checkAssetCheckDataViewModel.getLoadDepartmentResult().observe(getViewLifecycleOwner(), (result) -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch(result.result)
            {
                case "OK":
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, checkAssetCheckDataViewModel.getDepartmentList().getValue());
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spDepartment.setAdapter(arrayAdapter);

                    // Null only before the first sync press. In that case the spinner keeps its
                    // default first item.
                    if(lastDepartment != null)
                    {
                        binding.spDepartment.setSelection(arrayAdapter.getPosition(lastDepartment));
                    }
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(getActivity().findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view2 -> {
                            }).show();
                    break;
            }
        });

        // Running loadDepartment only on OK guarantees that the department list is built after the
        // asset data it filters is in place.
        checkAssetCheckDataViewModel.getLoadAllAssetResult().observe(getViewLifecycleOwner(), (result) -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch(result.result)
            {
                case "OK":
                    checkAssetCheckDataViewModel.loadDepartment();
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(getActivity().findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view2 -> {
                            }).show();
                    break;
            }
        });

        // After a successful submit, the overlay is shown again and the whole
        // asset-then-department load chain restarts, so the list reflects what was stored.
        checkAssetCheckDataViewModel.getSubmitResult().observe(getViewLifecycleOwner(), (result) -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch(result.result)
            {
                case "OK":
                    Toast.makeText(requireContext(), "Submit Data Successfully.", Toast.LENGTH_SHORT).show();

                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Loading Asset Data, Please Wait..");
                    checkAssetCheckDataViewModel.loadAllAsset();
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(getActivity().findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view2 -> {
                            }).show();
                    break;
            }
        });

        // The remaining count is the number of listed rows whose checkStatus is still null. For
        // example, 10 assets in the department with 3 scanned shows 7. A null list leaves the
        // previous rows and count unchanged.
        checkAssetCheckDataViewModel.getAssetInDepartment().observe(getViewLifecycleOwner(), (list) -> {
            if(list != null)
            {
                viewAdapter.setLocalDataList(list);
                binding.tvRemainCount.setText(String.valueOf(list.stream().filter((data) -> data.checkStatus == null).count()));
            }
        });

        // Each selection change re-filters the visible list. When nothing is selected, the empty
        // string is passed instead of a department name.
        binding.spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                checkAssetCheckDataViewModel.filterAssetListByDepartment(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                checkAssetCheckDataViewModel.filterAssetListByDepartment("");
            }
        });

        // Starts the load chain as soon as the view exists.
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.tvWait.setText("Loading Asset Data, Please Wait..");
        checkAssetCheckDataViewModel.loadAllAsset();
    }

    /**
     * Sorts a scan into exactly one outcome. A non-asset label gets an error. An unknown asset, or
     * no department loaded, reports Not Found. An asset already checked gets an error and is left
     * unchanged. An asset in the selected department becomes Found with an OK beep. Any other
     * known asset becomes Found in Wrong Department with an error beep. Both recorded statuses are
     * stored against the selected department.
     */
    private void checkLabel(CSBarcodeLabel label)
    {
        String key = label.key;
        String currentDepartmentSelected = (String) binding.spDepartment.getSelectedItem();
        if(label.type == CSBarcodeLabel.Type.ASSET_CODE)
        {
            // With no department loaded there is none to record the check against.
            if(currentDepartmentSelected != null && checkAssetCheckDataViewModel.isAssetExist(key))
            {
                // Re-scanning a checked asset must not overwrite its first status.
                if(checkAssetCheckDataViewModel.isAssetChecked(key))
                {
                    Beep.BeepError();
                    Toast.makeText(requireContext(), "This Asset[" + key + "]. was already checked.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(checkAssetCheckDataViewModel.isAssetExistInDepartment(key))
                    {
                        Beep.BeepOK();
                        checkAssetCheckDataViewModel.updateAssetStatus(key, "Found", currentDepartmentSelected);
                    }
                    else
                    {
                        Beep.BeepError();
                        checkAssetCheckDataViewModel.updateAssetStatus(key, "Found in Wrong Department", currentDepartmentSelected);
                    }
                    // Re-filters so the shown list picks up the new status, then scrolls to the
                    // row with this asset code in the adapter's list.
                    checkAssetCheckDataViewModel.filterAssetListByDepartment(currentDepartmentSelected);

                    binding.recyclerView.scrollToPosition(viewAdapter.getItemPos(key));
                }
            }
            else
            {
                Beep.BeepError();
                Toast.makeText(requireContext(), "Not Found This Asset[" + key + "].", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Beep.BeepError();
            Toast.makeText(requireContext(), "Unknown Label. Please Scan Asset Label.", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkTestLabel1(View view) {
        checkLabel(new CSBarcodeLabel("26OWF01E-0059"));
    }

    private void checkTestLabel2(View view) {
        checkLabel(new CSBarcodeLabel("24WMT131-0017"));
    }

    private void checkTestLabel3(View view) {
        checkLabel(new CSBarcodeLabel("24WMT115-0014"));
    }

    /**
     * Pairs with the setup in onViewCreated: the scan listener is removed and the manager
     * released, so no scan reaches checkLabel after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    private ScanManager mScanManager;
    /**
     * Only successful decodes are handled; any other decode result is ignored silently. The raw
     * data is wrapped in CSBarcodeLabel, which supplies the type and key checked in checkLabel.
     */
    private final ScanManager.DataListener dataListener = (result) -> {
        if(result.getResult() == DecodeResult.Result.SUCCESS)
        {
            checkLabel(new CSBarcodeLabel(result.getData()));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
