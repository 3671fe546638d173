/*
 * Drives a two-scan check on a handheld scanner: an order label is scanned first and its repack
 * record is looked up, then a pack label is scanned and compared with the original pack number
 * that the lookup returned. Scanner results arrive through dataListener, and checkLabel routes
 * them by the ViewModel's current scan state. The ViewModel runs the database work and publishes
 * the results through LiveData that onCreate observes. Those observers keep the screen in step:
 * they show the prompt for each state, enable Submit only in SUBMITTABLE, and hide the loading
 * overlay when a load or submit result arrives.
 */
package com.synevio.csmobilecenter.repackmatcheck;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.ActivityRepackMatCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;

public class RepackMatCheckActivity extends AppCompatActivity {
    private ScanManager mScanManager;
    private SQLServerConnectionManager sqlServerConnectionManager;

    private RepackMatCheckViewModel repackMatCheckViewModel;

    private ActivityRepackMatCheckBinding binding;

    /**
     * Empties the three text fields and hides the match banner, then resets the ViewModel, which
     * returns the state to SCAN_ORDER and replaces the stored order, pack and results.
     */
    private void clearAll() {
        binding.etOrderNo.getText().clear();
        binding.etOriginalPackNo.getText().clear();
        binding.etUsingPackNo.getText().clear();

        binding.tvMatching.setVisibility(View.INVISIBLE);

        repackMatCheckViewModel.clearAll();
    }

    /**
     * Only successful decodes are handled, and failed reads are dropped without feedback. The raw
     * data is parsed into a CSBarcodeLabel and passed on for routing.
     */
    private final ScanManager.DataListener dataListener = result -> {
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            final CSBarcodeLabel label = new CSBarcodeLabel(result.getData());

            checkLabel(label);
        }
    };

    private void checkLabel(CSBarcodeLabel label) {
        // The ViewModel constructor sets SCAN_ORDER, so a state is present here. In SUBMITTABLE
        // neither case matches, so further scans are ignored until a clear or a submit.
        switch (Objects.requireNonNull(repackMatCheckViewModel.getScanState().getValue())) {
            case SCAN_ORDER:
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Loading Data, Please Wait..");
                // In SCAN_ORDER the label's barcode is sent as the order number whatever the label
                // type; the overlay stays until the loadDataResult observer hides it.
                repackMatCheckViewModel.loadData(label.barcode, sqlServerConnectionManager.getSqlConnStr());
                break;
            case SCAN_PACK:
                // Only 1D or 2D pack labels are compared. Any other label beeps and shows a toast,
                // and the state is left unchanged.
                if (label.type == CSBarcodeLabel.Type.CS_PACK_1D || label.type == CSBarcodeLabel.Type.CS_PACK_2D) {
                    final String originalPackNo = binding.etOriginalPackNo.getText().toString();
                    final String packNo = label.key;
                    // The scanned pack is shown even when it does not match, so both numbers are
                    // on screen side by side.
                    binding.etUsingPackNo.setText(packNo);

                    // The label key must equal the loaded pack number exactly. A match moves to
                    // SUBMITTABLE; a mismatch leaves the state at SCAN_PACK, so another pack can
                    // be scanned.
                    if (originalPackNo.equals(packNo)) {
                        Beep.BeepOK();
                        binding.tvMatching.setVisibility(View.VISIBLE);
                        binding.tvMatching.setText("Matched");
                        binding.tvMatching.setBackgroundColor(Color.parseColor("#00C853"));
                        repackMatCheckViewModel.setState(RepackMatCheckViewModel.ScanState.SUBMITTABLE);
                    } else {
                        Beep.BeepError();
                        binding.tvMatching.setVisibility(View.VISIBLE);
                        binding.tvMatching.setText("Mismatched");
                        binding.tvMatching.setBackgroundColor(Color.parseColor("#FF6D00"));
                    }
                } else {
                    Beep.BeepError();
                    Toast.makeText(this, "Unknown Label.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener added in onCreate is removed before the scan manager is released.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRepackMatCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle("  Repack Mat Check");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.ic_repackmatcheck);

        // Supplies the connection string used for both the lookup and the submit, plus the user id
        // sent with the submit.
        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        // The provider returns the same ViewModel across configuration changes, so the scan state
        // and loaded values outlive a recreated activity.
        repackMatCheckViewModel = new ViewModelProvider(this).get(RepackMatCheckViewModel.class);

        mScanManager = ScanManager.createScanManager(this);
        // This registration is paired with the removal in onDestroy.
        mScanManager.addDataListener(dataListener);

        // Clearing discards the scanned order and pack, so it first asks for confirmation.
        binding.btClear.setOnClickListener(view -> new AlertDialog.Builder(this)
                .setMessage("Confirm Clear All Data?")
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    clearAll();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .show());

        // The state observer enables this button only in SUBMITTABLE, so by then an order has been
        // loaded and its pack has matched.
        binding.btSubmit.setOnClickListener(view -> {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");
            repackMatCheckViewModel.submitData(sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
        });

        // The observer fires on registration with the current state, which sets the first prompt
        // and disables Submit.
        repackMatCheckViewModel.getScanState().observe(this, scanState -> {
            switch (scanState) {
                case SCAN_ORDER:
                    binding.layoutWaitScanHeader.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Order No.");
                    binding.btSubmit.setEnabled(false);
                    break;
                case SCAN_PACK:
                    binding.layoutWaitScanHeader.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Pack Label.");
                    binding.btSubmit.setEnabled(false);
                    break;
                case SUBMITTABLE:
                    binding.layoutWaitScanHeader.setVisibility(View.INVISIBLE);
                    binding.btSubmit.setEnabled(true);
                    break;
            }
        });

        repackMatCheckViewModel.getOrderNo().observe(this, s -> binding.etOrderNo.setText(s));
        // Refills the order and original pack fields from the ViewModel, including after
        // recreation.
        repackMatCheckViewModel.getOriginalPack().observe(this, s -> binding.etOriginalPackNo.setText(s));

        // Each result hides the overlay. OK moves to SCAN_PACK; FAIL or ERROR leaves SCAN_ORDER
        // and shows the message in a Snackbar that stays until dismissed.
        repackMatCheckViewModel.getLoadDataResult().observe(this, queryResult -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (queryResult.result) {
                case "OK":
                    Beep.BeepOK();
                    repackMatCheckViewModel.setState(RepackMatCheckViewModel.ScanState.SCAN_PACK);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();

                    Snackbar.make(findViewById(android.R.id.content), queryResult.msg, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAction("OK", (view) -> {
                            }).show();
                    break;
            }
        });

        // On OK the screen and ViewModel are reset; clearAll already sets SCAN_ORDER, so the
        // following setState repeats it. On failure the state stays SUBMITTABLE, so Submit can be
        // pressed again.
        repackMatCheckViewModel.getSubmitResult().observe(this, queryResult -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (queryResult.result) {
                case "OK":
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    clearAll();
                    repackMatCheckViewModel.setState(RepackMatCheckViewModel.ScanState.SCAN_ORDER);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();

                    Snackbar.make(findViewById(android.R.id.content), queryResult.msg, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAction("OK", (view) -> {
                            }).show();
                    break;
            }
        });
    }

    // Test helper: feeds a sample order label without the scanner.
    private void simulateOrderScan(View view) {
        // Acts only in the state a real order scan would need, then follows the same path as the
        // scanner.
        if (repackMatCheckViewModel.getScanState().getValue() == RepackMatCheckViewModel.ScanState.SCAN_ORDER) {
            checkLabel(new CSBarcodeLabel("R1106001"));
        }
    }

    // Test helper: feeds a sample pack label without the scanner.
    private void simulatePackScan(View view) {
        if (repackMatCheckViewModel.getScanState().getValue() == RepackMatCheckViewModel.ScanState.SCAN_PACK) {
            checkLabel(new CSBarcodeLabel("PACK2D;1106+01893;TTAST;W37;;3002228+W37+1;SPC440;1.6X190XCOIL;1;481;09/06/2022;31008389;61762/61-KK030;0582541;;LS-06;22GD;E11L"));
        }
    }
}
