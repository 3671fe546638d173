/*
 * Drives a two-step cover check. The scanner's decoded barcodes arrive through dataListener,
 * become CSBarcodeLabel objects and go to checkLabel, which acts on the ViewModel's current
 * ScanState. In SCAN_HEADER a scan starts an asynchronous load of that schedule's mat list. When
 * the load result observer sees OK, it hands the loaded list to the adapter and advances the state
 * to SCAN_ITEM. In SCAN_ITEM each mat label is matched against the list and ticked in both the
 * ViewModel and the adapter. Observers on the ViewModel's LiveData drive the prompt text, schedule
 * field, loading overlay, Submit button and error messages, and a successful submit or a confirmed
 * Clear resets everything to the first step.
 */
package com.synevio.csmobilecenter.covercheckmachine;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.ActivityCoverCheckMachineBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;

public class CoverCheckMachineActivity extends AppCompatActivity {
    private CoverCheckMachineViewModel coverCheckMachineViewModel;
    private CoverCheckMachineItemAdapter viewAdapter;
    /**
     * Source of both the SQL connection string and the user ID passed to the ViewModel's load and
     * submit calls.
     */
    private SQLServerConnectionManager sqlServerConnectionManager;
    private ActivityCoverCheckMachineBinding binding;
    /**
     * Scanner handle: created in onCreate with dataListener attached, then detached and released
     * in onDestroy.
     */
    private ScanManager mScanManager;

    /**
     * Both sides are reset because the adapter keeps its own list reference. The ViewModel gets a
     * fresh empty list and goes back to SCAN_HEADER, while viewAdapter.clear() swaps in another
     * empty list and redraws.
     */
    private void clearAll() {
        coverCheckMachineViewModel.clearAll();
        viewAdapter.clear();
    }

    private void checkMat(String matNo) {
        // Check Mat No.
        int checkPos = coverCheckMachineViewModel.getItemPos(matNo);
        if (checkPos >= 0) {
            binding.recyclerView.scrollToPosition(checkPos);
            // A second scan of a row already ticked, including a row that arrived pre-checked from
            // the load, only beeps and warns without changing any state.
            if (viewAdapter.isChecked(checkPos)) {
                Beep.BeepError();
                Toast.makeText(this, "Mat No.[" + matNo + "] was already checked.", Toast.LENGTH_SHORT).show();
            } else {
                // Marks the row in the ViewModel, which may enable Submit, then redraws it through
                // the adapter; because the adapter holds the same list objects, both calls set the
                // same flag.
                coverCheckMachineViewModel.setCheckedItem(checkPos);
                viewAdapter.setChecked(checkPos);
            }
        } else {
            Beep.BeepError();
            new AlertDialog.Builder(this, R.style.AlertDialogStyle1)
                    .setTitle("Incorrect Mat No.")
                    .setMessage("Not Found this Mat No. [" + matNo + "] in the List.")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("OK", (dialog, id) -> dialog.dismiss())
                    .show();
        }
    }

    private void checkLabel(CSBarcodeLabel csBarcodeLabel) {
        // Never null here, since the ViewModel constructor always sets a starting state.
        CoverCheckMachineViewModel.ScanState scanState =
                coverCheckMachineViewModel.getScanState().getValue();

        // Any label type counts as a schedule label at this step, and its whole barcode text is
        // sent as the schedule number; the state stays SCAN_HEADER until the load observer sees
        // OK.
        if (scanState == CoverCheckMachineViewModel.ScanState.SCAN_HEADER) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Loading Data, Please Wait..");
            coverCheckMachineViewModel.loadData(csBarcodeLabel.barcode,
                    sqlServerConnectionManager.getSqlConnStr());
        } else if (scanState == CoverCheckMachineViewModel.ScanState.SCAN_ITEM) {
            // Only mat labels are accepted during item checking, and their key, not the whole
            // barcode, is the mat number looked up.
            if (csBarcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_1D
                    || csBarcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_2D
            ) {
                // Mat No.
                checkMat(csBarcodeLabel.key);

            } else {
                // Un-known Label
                Beep.BeepError();
                Toast.makeText(this, "Unknown Label.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final ScanManager.DataListener dataListener = result -> {
        // Failed decodes are dropped without feedback; only successful reads reach checkLabel.
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            CSBarcodeLabel csBarcodeLabel = new CSBarcodeLabel(result.getData());
            checkLabel(csBarcodeLabel);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is detached before the scanner is released.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCoverCheckMachineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // Action Bar
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Cover Check (Machine Schedule)");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_covercheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        // View Model
        coverCheckMachineViewModel = new ViewModelProvider(this).get(CoverCheckMachineViewModel.class);

        // Init List
        viewAdapter = new CoverCheckMachineItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Scan Manager
        mScanManager = ScanManager.createScanManager(this);
        mScanManager.addDataListener(dataListener);

        // View
        binding.btClear.setOnClickListener(
                view -> new AlertDialog.Builder(CoverCheckMachineActivity.this)
                        .setMessage("Confirm Clear All Data?")
                        .setPositiveButton("OK", (dialog, which) -> {
                            clearAll();
                            dialog.dismiss();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .show()
        );

        binding.btSubmit.setOnClickListener(
                view -> {
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Submitting Data, Please Wait..");
                    coverCheckMachineViewModel.submitData(sqlServerConnectionManager.getUserID(),
                            sqlServerConnectionManager.getSqlConnStr());
                }
        );

        // ViewModel Observer
        coverCheckMachineViewModel.getScanState().observe(this,
                scanState -> {
                    switch (scanState) {
                        case SCAN_HEADER:
                            binding.tvWait2.setText("Please Scan Machine Schedule Barcode");
                            break;

                        case SCAN_ITEM:
                            binding.tvWait2.setText("Please Scan M/C Barcode");
                            break;
                    }
                });

        coverCheckMachineViewModel.getScheduleNo().observe(this,
                txt -> binding.etScheduleNo.setText(txt));

        coverCheckMachineViewModel.getLoadDataResult().observe(this,
                result -> {
                    binding.layoutLoading.setVisibility(View.GONE);
                    // OK plays the success beep, binds the ViewModel's freshly loaded list
                    // (already set before this result was published) and moves SCAN_HEADER to
                    // SCAN_ITEM. FAIL, for an empty schedule, and ERROR, for an exception, show
                    // the message in a Snackbar that stays until its OK action is tapped.
                    switch (result.result) {
                        case "OK":
                            Beep.BeepOK();
                            viewAdapter.setLocalDataList(
                                    coverCheckMachineViewModel.getCheckingDataList().getValue());
                            coverCheckMachineViewModel.moveNextState();
                            break;
                        case "FAIL":
                        case "ERROR":
                            Beep.BeepError();
                            Snackbar.make(findViewById(android.R.id.content), result.msg,
                                            Snackbar.LENGTH_INDEFINITE)
                                    .setAction("OK", view -> {
                                    }).show();
                            break;
                    }
                });

        // Submit becomes enabled only after setCheckedItem finds at least one checked row.
        coverCheckMachineViewModel.getSubmitReady().observe(this,
                flag -> binding.btSubmit.setEnabled(flag));

        coverCheckMachineViewModel.getSubmitResult().observe(this,
                result -> {
                    binding.layoutLoading.setVisibility(View.GONE);
                    // After a successful save the screen returns to schedule scanning through
                    // clearAll; on FAIL or ERROR the list, ticks and enabled Submit button stay,
                    // so the user can submit again.
                    switch (result.result) {
                        case "OK":
                            Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT)
                                    .show();
                            clearAll();
                            break;
                        case "FAIL":
                        case "ERROR":
                            Beep.BeepError();
                            Snackbar.make(findViewById(android.R.id.content), result.msg,
                                            Snackbar.LENGTH_INDEFINITE)
                                    .setAction("OK", view -> {
                                    }).show();
                            break;
                    }
                }
        );
    }

    // Test Methods
    private void scanTestScheduleLabel(View view) {
        // Feeds a fixed schedule label through checkLabel exactly as a scan would.
        CSBarcodeLabel csBarcodeLabel =
                new CSBarcodeLabel("20230801SH-04");

        checkLabel(csBarcodeLabel);
    }

    private void scanTestMatLabel1(View view) {
        // Feeds a fixed mat label through checkLabel; it only has an effect once the state is
        // SCAN_ITEM.
        CSBarcodeLabel csBarcodeLabel =
                new CSBarcodeLabel("MAT2D;3105C34+AP92+0;3;A51-G040;SGC400-MN-F06;0.4X1132XCOIL;1;10920;18/05/2023;GA3404056;AP92");
        checkLabel(csBarcodeLabel);
    }
    private void scanTestMatLabel2(View view) {
        // Same as the first mat test, with a different fixed mat label.
        CSBarcodeLabel csBarcodeLabel =
                new CSBarcodeLabel("MAT2D;3107F69+AP56+0;1;119-X065;SPC270CX;0.65X1006XCOIL;1;3300;26/07/2023;137H0820;AP56");
        checkLabel(csBarcodeLabel);
    }
}
