/*
 * Collects scanned material and pack labels into a list and submits them against a stock area
 * picked from a spinner. Scanner data arrives through dataListener and goes to checkLabel, which
 * sorts labels into MC or FG, refuses duplicates and adds new items to the view model. The pack
 * list observer hands that list to the adapter. onCreate loads the stock areas first. Submit sends
 * the chosen area, the user and the connection string, and an OK result clears both the adapter
 * and the view model. A loading overlay is shown before each request and hidden in the matching
 * result observer.
 */
package com.synevio.csmobilecenter.updatestock;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.SwipeToDeleteCallback;
import com.synevio.csmobilecenter.databinding.ActivityUpdateStockBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;

public class UpdateStockActivity extends AppCompatActivity {
    private ActivityUpdateStockBinding binding;

    private ScanManager mScanManager;
    private UpdateStockViewModel updateStockViewModel;
    private UpdateStockItemAdapter viewAdapter;
    private SQLServerConnectionManager sqlServerConnectionManager;

    /**
     * Failed decodes are dropped without any beep or message.
     */
    private final ScanManager.DataListener dataListener = dataResult -> {
        if (dataResult.getResult() == DecodeResult.Result.SUCCESS) {
            checkLabel(new CSBarcodeLabel(dataResult.getData()));
        }
    };

    /**
     * The adapter gets a new empty list of its own, so it shows the view model's list again only
     * after the pack list observer passes it one.
     */
    private void clearAll(){
        viewAdapter.clear();
        updateStockViewModel.clearAll();
    }

    /**
     * Material labels, 1D or 2D, become MC and pack labels become FG. Anything else stays Unknown
     * and is refused with a toast. Duplicates are found by barcodeLabel.key through getItemPos, so
     * scanning the same pack twice gets an error beep the second time.
     */
    private void checkLabel(CSBarcodeLabel barcodeLabel){
        String labelType = "Unknown";
        if (barcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_1D || barcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_2D){
            labelType = "MC";
        }else if (barcodeLabel.type == CSBarcodeLabel.Type.CS_PACK_1D || barcodeLabel.type == CSBarcodeLabel.Type.CS_PACK_2D){
            labelType = "FG";
        }
        if (labelType.equals("MC") || labelType.equals("FG")){
            if (updateStockViewModel.getItemPos(barcodeLabel.key)>-1){
                Beep.BeepError();
                Toast.makeText(this, "This Pack/Mat No.[" + barcodeLabel.key + "] was already added to List.", Toast.LENGTH_SHORT).show();
            }
            else {
                Beep.BeepOK();
                updateStockViewModel.addItem(new UpdateStockData(barcodeLabel.key, labelType, barcodeLabel.qty, barcodeLabel.wt));
                // getItemCount()-1 is the last row the adapter now holds, and the view scrolls to
                // it so the new item is visible.
                viewAdapter.notifyItemInserted(viewAdapter.getItemCount()-1);
                binding.recyclerView.scrollToPosition(viewAdapter.getItemCount()-1);
            }
        }
        else {
            Toast.makeText(this, "Unknown Label.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The listener is removed before the ScanManager is released, so no scan can reach checkLabel
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Remove a listener.
        mScanManager.removeDataListener(dataListener);

        // Releases the ScanManager.
        mScanManager.releaseScanManager();
    }

    /**
     * The view model and adapter are set up before any observer is registered, and all observers
     * are registered before loadStockArea starts, so its result is observed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUpdateStockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Update Stock Area");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_updatestock);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        updateStockViewModel = new ViewModelProvider(this).get(UpdateStockViewModel.class);

        viewAdapter = new UpdateStockItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                final int position = viewHolder.getAdapterPosition();
                // Here you need to know the position of the item on adapter
                updateStockViewModel.removeItem(position);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // Gets an instance of ScanManager class.
        mScanManager = ScanManager.createScanManager(this);

        // Adds a listener.
        mScanManager.addDataListener(dataListener);

        // Only the OK button clears. Cancel just closes the dialog.
        binding.btClear.setOnClickListener(v -> new AlertDialog.Builder(UpdateStockActivity.this).setMessage("Confirm Clear All Data?")
                .setPositiveButton("OK", (dialog, id) -> {
                    clearAll();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, id) -> {
                    dialog.dismiss();
                }).show());

        binding.btSubmit.setOnClickListener(v -> {
            // requireNonNull throws if the pack list has no value yet. An empty list only gives a
            // toast.
            if(Objects.requireNonNull(updateStockViewModel.getPackList().getValue()).size()==0)
                Toast.makeText(this, "Nothing to Submit.", Toast.LENGTH_SHORT).show();
            // The spinner has no item when the stock areas failed to load.
            else if(binding.spStockArea.getSelectedItem()==null)
                Toast.makeText(this, "Please Select Stock Area.", Toast.LENGTH_SHORT).show();
            else {
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Submitting Data, Please Wait..");
                // The selected spinner item's toString() is sent as the stock area.
                updateStockViewModel.submitData(binding.spStockArea.getSelectedItem().toString(), sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
            }
        });

        // On OK, builds the spinner from the loaded stock area list. FAIL and ERROR show a
        // snackbar that stays until its OK action is tapped. Any other result value only hides the
        // overlay.
        updateStockViewModel.getLoadStockAreaResult().observe(UpdateStockActivity.this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK": {
                    ArrayAdapter<String> itemsAdapter =
                            new ArrayAdapter<>(UpdateStockActivity.this, android.R.layout.simple_spinner_item, updateStockViewModel.getStockAreaList().getValue());
                    itemsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.spStockArea.setAdapter(itemsAdapter);
                    break;
                }
                case "FAIL":
                case "ERROR":
                    Snackbar.make(findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            })
                            .show();
                    break;
            }
        });

        // Each new list replaces the adapter's list and redraws every row. A null value is
        // ignored.
        updateStockViewModel.getPackList().observe(UpdateStockActivity.this, list -> {
            if (list!=null){
                viewAdapter.setLocalDataList(list);
            }
        });

        // OK clears the whole screen. FAIL or ERROR beeps and keeps the list as it was.
        updateStockViewModel.getSubmitResult().observe(UpdateStockActivity.this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    clearAll();
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            })
                            .show();
                    break;
            }
        });

        // The overlay stays up until the stock area observer hides it.
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.tvWait.setText("Loading Stock Area Data, Please Wait..");
        updateStockViewModel.loadStockArea(sqlServerConnectionManager.getSqlConnStr());
    }

    /**
     * Feeds a fixed label text through checkLabel, the same path a scan takes.
     */
    @SuppressWarnings("unused")
    private void onTestPackClick(View view) {
        checkLabel(new CSBarcodeLabel("PACK2D;2205+09189;TTAST;A37;;3005613+A37+1;SPH270D-OD;2.0X330X190/160;120;109;26/05/2022;11009255(ST480);55125-F4030;A0370311;;SQ-11;22GD;C08L"));
    }

    @SuppressWarnings("unused")
    private void onTestPackClick2(View view) {
        checkLabel(new CSBarcodeLabel("PACK2D;2204+06789;TTAST;A37;;3002G52+A37+1;SPH270C-OD;3.2X405X925;60;565;26/04/2022;11008034 (ST437);17141-0C120-011;G2781611;;SH-06;22GD;C10R"));
    }

    @SuppressWarnings("unused")
    private void onTestMatClick(View view) {
        // Sends two labels one after the other, so the duplicate check and list insert run twice.
        checkLabel(new CSBarcodeLabel("0001092502909330+AN00+9"));
        checkLabel(new CSBarcodeLabel("MAT2D;2904209+AV56+9;2;316-Z200;SUS439MT (Y);2.0X1015XCOIL;1;8310;03/04/2021;12Z31066;AV56"));
    }
}
