/*
 * Runs the stock check scan screen: each successful barcode decode becomes a CSBarcodeLabel, is
 * mapped to a type code, and is appended to the view model's list unless that key is already
 * listed. The view model owns the list. Its packList observer hands that list to the RecyclerView
 * adapter and refreshes the FG, MC and SEMI counters. When the view is created, stock areas are
 * loaded behind a loading overlay that the load observer hides. Submit sends the list with the
 * chosen round and stock area and clears everything on success. The scanner listener lives from
 * onViewCreated to onDestroyView.
 */
package com.synevio.csmobilecenter.checkstock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.SwipeToDeleteCallback;
import com.synevio.csmobilecenter.databinding.FragmentCheckStockCheckDataBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.time.LocalDateTime;
import java.util.Objects;

public class CheckStockCheckDataFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set to null.
     */
    private FragmentCheckStockCheckDataBinding binding;
    private ScanManager mScanManager;
    private CheckStockCheckDataViewModel checkStockCheckDataViewModel;
    private CheckStockCheckDataItemAdapter viewAdapter;

    private SQLServerConnectionManager sqlServerConnectionManager;

    public CheckStockCheckDataFragment() {
        // Required empty public constructor
    }

    /**
     * Only SUCCESS decodes are checked; any other decode result is dropped with no beep or
     * message.
     */
    private final ScanManager.DataListener dataListener = (data) -> {
        if (data.getResult() == DecodeResult.Result.SUCCESS) {
            checkLabel(new CSBarcodeLabel(data.getData()));
        }
    };

    /**
     * After the adapter is emptied, the view model gets a new empty list; its observer then hands
     * that list to the adapter and resets every counter to 0.
     */
    private void clearAll() {
        viewAdapter.clear();
        checkStockCheckDataViewModel.clearAll();
    }

    private void checkLabel(CSBarcodeLabel csBarcodeLabel) {

        // A label type not matched below stays "Unknown" and takes the error branch; for example,
        // a CS_MAT_2D label becomes "MC2D".
        String type = "Unknown";
        switch (csBarcodeLabel.type) {
            case CS_PACK_1D:
                type = "FG";
                break;
            case CS_PACK_2D:
                type = "FG2D";
                break;
            case CS_MAT_1D:
                type = "MC";
                break;
            case CS_MAT_2D:
                type = "MC2D";
                break;
            case CS_SEMI_2D:
                type = "SEMI2D";
                break;
        }

        if (!type.equals("Unknown")) {
            // Duplicates are found by comparing the key with each listed packNo, so rescanning the
            // same key beeps an error and adds nothing.
            if (checkStockCheckDataViewModel.getItemPos(csBarcodeLabel.key) > -1) {
                Beep.BeepError();
                Toast.makeText(requireContext(),"This Pack/Mat No.["+csBarcodeLabel.key+"] was already added to List.",Toast.LENGTH_SHORT).show();
            } else {
                Beep.BeepOK();
                CheckStockCheckData data = new CheckStockCheckData(
                        csBarcodeLabel.key,
                        type,
                        csBarcodeLabel.qty,
                        csBarcodeLabel.wt,
                        LocalDateTime.now()
                );
                // addItem re-sets the LiveData value, which runs the packList observer while the
                // view is active. The adapter therefore already holds the grown list when the last
                // index is announced; for example, a third entry is index 2.
                checkStockCheckDataViewModel.addItem(data);
                viewAdapter.notifyItemInserted(viewAdapter.getItemCount() - 1);
                // Keeps the newest entry in view.
                binding.recyclerView.scrollToPosition(viewAdapter.getItemCount() - 1);
            }
        } else {
            Beep.BeepError();
            Toast.makeText(requireContext(),"Unknown Label. Please Scan FG,MC,SEMI Label.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCheckStockCheckDataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Supplies the connection string and user ID used by both the stock area load and the
        // submit.
        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(requireContext());

        // Scoped to the fragment rather than its view, so the scanned list outlives a destroyed
        // and recreated view.
        checkStockCheckDataViewModel = new ViewModelProvider(this).get(CheckStockCheckDataViewModel.class);
        viewAdapter = new CheckStockCheckDataItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        SwipeToDeleteCallback swipe = new SwipeToDeleteCallback(requireContext()) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row position equals the view model index because the adapter shows the view
                // model's own list; removeItem's re-set then rebinds all rows and updates the
                // counters.
                int position = viewHolder.getAdapterPosition();
                checkStockCheckDataViewModel.removeItem(position);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipe);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // The listener stays registered until onDestroyView, where it is removed before the manager
        // is released.
        mScanManager = ScanManager.createScanManager(requireContext());
        mScanManager.addDataListener(dataListener);

        binding.btClear.setOnClickListener(btView -> {
            // Clearing asks for confirmation first; Cancel leaves the list as it is.
            new AlertDialog.Builder(requireContext())
                    .setMessage("Confirm Clear All Data?")
                    .setPositiveButton("OK", (dialog, i) -> {
                        clearAll();
                        dialog.dismiss();
                    })
                    .setNegativeButton("Cancel", (dialog, i) -> {
                        dialog.dismiss();
                    }).show();
        });

        binding.btSubmit.setOnClickListener(btView -> {
            // The view model list is never null, so an empty list blocks a submit, as does a stock
            // area spinner left empty by a failed load.
            if (Objects.requireNonNull(checkStockCheckDataViewModel.getPackList().getValue()).size() == 0) {
                Toast.makeText(requireContext(), "Nothing to Submit.", Toast.LENGTH_SHORT).show();
            } else if (binding.spStockArea.getSelectedItem() == null) {
                Toast.makeText(requireContext(), "Please Select Stock Area.", Toast.LENGTH_SHORT).show();
            } else {
                // The overlay shown here is hidden by the submitResult observer, whatever the
                // outcome.
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Submitting Data, Please Wait..");
                // Passes the round spinner's selection, the stock area, the user ID and the
                // connection string, in the order submitData expects.
                checkStockCheckDataViewModel.submitData(
                        binding.spRound.getSelectedItem().toString(),
                        binding.spStockArea.getSelectedItem().toString(),
                        sqlServerConnectionManager.getUserID(),
                        sqlServerConnectionManager.getSqlConnStr()
                );
            }
        });

        //Observers
        checkStockCheckDataViewModel.getLoadStockAreaResult().observe(getViewLifecycleOwner(), queryResult -> {
            // The overlay is hidden for every result.
            binding.layoutLoading.setVisibility(View.GONE);
            switch (queryResult.result) {
                case "OK":
                    // Reads stockAreaList, which the view model sets before it publishes this OK
                    // result.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, checkStockCheckDataViewModel.getStockAreaList().getValue());
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spStockArea.setAdapter(adapter);
                    break;
                case "FAIL":
                case "ERROR":
                    // FAIL means the area table returned no rows and ERROR means an exception was
                    // thrown. The spinner then gets no adapter, so a later submit reports "Please
                    // Select Stock Area."
                    Snackbar.make(getActivity().findViewById(android.R.id.content), queryResult.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            })
                            .show();
                    break;
            }
        });

        // LiveData delivers the current value when this observer becomes active, so a recreated
        // view is refilled from the view model's list.
        checkStockCheckDataViewModel.getPackList().observe(getViewLifecycleOwner(), packs -> {
            if (packs != null) {
                viewAdapter.setLocalDataList(packs);
                //update counter
                binding.tvFGCount.setText(viewAdapter.getFGCount() + " FG");
                binding.tvMCCount.setText(viewAdapter.getMCCount() + " MC");
                binding.tvSEMICount.setText(viewAdapter.getSEMICount() + " SEMI");
            }
        });

        checkStockCheckDataViewModel.getSubmitResult().observe(getViewLifecycleOwner(), submitResult -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (submitResult.result) {
                case "OK":
                    Toast.makeText(requireContext(), "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    // On success, both the adapter and the view model list are emptied.
                    clearAll();
                    break;
                case "FAIL":
                case "ERROR":
                    // On failure the list is kept, so the same entries can be submitted again.
                    Beep.BeepError();
                    Snackbar.make(getActivity().findViewById(android.R.id.content), submitResult.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            })
                            .show();
                    break;
            }
        });

        // The first load runs on every view creation, behind the overlay, until the load observer
        // fires.
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.tvWait.setText("Loading Stock Area Data, Please Wait..");
        checkStockCheckDataViewModel.loadStockArea(sqlServerConnectionManager.getSqlConnStr());
    }

    private void addTestPackLabels(@NonNull View view) {
        // Feeds fixed label strings through checkLabel, just as a successful scan would.
        checkLabel(new CSBarcodeLabel("PACK2D;2205+09189;TTAST;A37;;3005613+A37+1;SPH270D-OD;2.0X330X190/160;120;109;26/05/2022;11009255(ST480);55125-F4030;A0370311;;SQ-11;22GD;C08L"));
        checkLabel(new CSBarcodeLabel("PACK2D;2204+06789;TTAST;A37;;3002G52+A37+1;SPH270C-OD;3.2X405X925;60;565;26/04/2022;11008034 (ST437);17141-0C120-011;G2781611;;SH-06;22GD;C10R"));
    }

    private void addTestSemiLabel(@NonNull View view) {
        checkLabel(new CSBarcodeLabel("SEMI2D;P220601954-2/2-1;P220601954-2/2;2;1/2  [A1];LS-05;SH-04;;TTAST;TTAST-B045;11011704;55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040"));
    }

    private void addTestMatLabels(@NonNull View view) {
        checkLabel(new CSBarcodeLabel("0001092502909330+AN00+9"));
        checkLabel(new CSBarcodeLabel("MAT2D;2904209+AV56+9;2;316-Z200;SUS439MT (Y);2.0X1015XCOIL;1;8310;03/04/2021;12Z31066;AV56"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed, while the fragment itself may live
        // on.
        binding = null;
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
