/*
 * Screen for checking slit packs in sequence with a hardware scanner. Successful decodes are
 * parsed into CSBarcodeLabel and routed by the ViewModel's scan state. In SCAN_HEADER a pack or
 * material label loads the list; in SCAN_ITEM each scanned pack must be in the list and match the
 * expected sequence, or a dialog forces a full restart. The observers registered in onCreate drive
 * the UI from ViewModel results: the loading overlay, prompts, the adapter's list and the submit
 * button.
 */
package com.synevio.csmobilecenter.slitsequencecheck;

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
import com.synevio.csmobilecenter.databinding.ActivitySlitSequenceCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;

public class SlitSequenceCheckActivity extends AppCompatActivity {

    /**
     * Created and given the listener in onCreate, then detached and released in onDestroy.
     */
    private ScanManager mScanManager = null;

    private ActivitySlitSequenceCheckBinding binding;
    private SlitSequenceCheckItemAdapter viewAdapter;
    private SlitSequenceCheckViewModel slitSequenceCheckViewModel;
    private SQLServerConnectionManager sqlServerConnectionManager;

    /**
     * Decodes that did not succeed are dropped without any feedback.
     */
    private final ScanManager.DataListener scanDataListener = result -> {
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            CSBarcodeLabel label = new CSBarcodeLabel(result.getData());
            checkLabel(label);
        }
    };

    /**
     * Resets the ViewModel and also gives the adapter its own new empty list, so it stops showing
     * the old rows.
     */
    private void clearAll() {
        slitSequenceCheckViewModel.clearAll();
        viewAdapter.clear();
    }

    /**
     * Pressing OK clears all data, so any wrong scan restarts the whole check from the header
     * scan.
     */
    private void showWarningDialog(String title, String msg) {
        new AlertDialog.Builder(SlitSequenceCheckActivity.this, R.style.AlertDialogStyle1)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (dialog, which) -> {
                    clearAll();
                    dialog.dismiss();
                })
                .show();

        Beep.BeepError();
    }

    /**
     * A pack passes only if it is in the list and getRunningNo for it equals the current
     * getNextSequence value. Only then does the sequence advance and the row get marked in both
     * the ViewModel and the adapter.
     */
    private void checkPack(String packNo) {
        int pos = slitSequenceCheckViewModel.getItemPos(packNo);
        Integer next = slitSequenceCheckViewModel.getNextSequence().getValue();

        if (pos >= 0) {
            binding.recyclerView.scrollToPosition(pos);
            // Objects.equals compares by value, so boxed numbers above 127 still match, which ==
            // on two Integer objects would not guarantee.
            if (!Objects.equals(slitSequenceCheckViewModel.getRunningNo(packNo), next)) {
                showWarningDialog("Incorrect Sequence",
                        "Incorrect Sequence, Please Check all over again.");
                return;
            }
        } else {
            showWarningDialog("Incorrect Pack",
                    "Not Found this Pack [" + packNo + "] in the List, Please Check all over again.");
            return;
        }

        Beep.BeepOK();
        slitSequenceCheckViewModel.increaseSequence();

        slitSequenceCheckViewModel.setCheckedItem(pos);
        viewAdapter.setChecked(pos);
    }

    /**
     * The same four label types are accepted in both scanning states. Scans in SUBMITTABLE or with
     * no state set are ignored without feedback.
     */
    private void checkLabel(CSBarcodeLabel barcodeLabel) {

        SlitSequenceCheckViewModel.ScanState state = slitSequenceCheckViewModel.getScanState().getValue();

        if (state == SlitSequenceCheckViewModel.ScanState.SCAN_HEADER) {
            if (barcodeLabel.type == CSBarcodeLabel.Type.CS_PACK_1D ||
                    barcodeLabel.type == CSBarcodeLabel.Type.CS_PACK_2D ||
                    barcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_1D ||
                    barcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_2D) {

                // The overlay stays up until the load-result observer hides it.
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Loading Data, Please Wait..");
                // The label key is used as the start pack number for loading.
                slitSequenceCheckViewModel.loadData(
                        barcodeLabel.key,
                        sqlServerConnectionManager.getSqlConnStr()
                );
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Please Scan FG/MC Label.", Toast.LENGTH_SHORT).show();
            }
        } else if (state == SlitSequenceCheckViewModel.ScanState.SCAN_ITEM) {
            if (barcodeLabel.type == CSBarcodeLabel.Type.CS_PACK_1D ||
                    barcodeLabel.type == CSBarcodeLabel.Type.CS_PACK_2D ||
                    barcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_1D ||
                    barcodeLabel.type == CSBarcodeLabel.Type.CS_MAT_2D) {
                checkPack(barcodeLabel.key);
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Please Scan FG/MC Label.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached before the manager is released, so no further scans reach this
        // destroyed activity.
        mScanManager.removeDataListener(scanDataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySlitSequenceCheckBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Slit Sequence Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_slitsequencecheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        // The ViewModel outlives recreation, so the observers below receive the last stored values
        // again when they re-register.
        slitSequenceCheckViewModel = new ViewModelProvider(this).get(SlitSequenceCheckViewModel.class);

        viewAdapter = new SlitSequenceCheckItemAdapter();

        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mScanManager = ScanManager.createScanManager(this);
        mScanManager.addDataListener(scanDataListener);

        binding.btClear.setOnClickListener(
                view -> new AlertDialog.Builder(SlitSequenceCheckActivity.this)
                        .setMessage("Confirm Clear All Data?")
                        .setPositiveButton("OK", (dialog, which) -> {
                            clearAll();
                            dialog.dismiss();
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .show()
        );

        // The button has no state check of its own; only the submitReady observer enables or
        // disables it.
        binding.btSubmit.setOnClickListener(view -> {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");
            slitSequenceCheckViewModel.submitData(
                    sqlServerConnectionManager.getUserID(),
                    sqlServerConnectionManager.getSqlConnStr()
            );
        });

        // The warning layout is shown in all three states, and only its prompt text changes.
        slitSequenceCheckViewModel.getScanState().observe(this, state -> {
            switch (state) {
                case SCAN_HEADER:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Start Pack No.");
                    break;
                case SCAN_ITEM:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Pack Label.");
                    break;
                case SUBMITTABLE:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("All OK, Please Submit.");
                    break;
            }
        });

        slitSequenceCheckViewModel.getStartPackNo().observe(this, data -> binding.etPackNo.setText(data));

        slitSequenceCheckViewModel.getSubmitReady().observe(this, data -> binding.btSubmit.setEnabled(data));

        slitSequenceCheckViewModel.getLoadDataResult().observe(this, data -> {
            binding.layoutLoading.setVisibility(View.GONE);

            switch (data.result) {
                case "OK":
                    // A load ends while the header is awaited. The same result delivered again
                    // after recreation only reattaches the list and keeps the scan state.
                    boolean loaded = slitSequenceCheckViewModel.getScanState().getValue() == SlitSequenceCheckViewModel.ScanState.SCAN_HEADER;
                    if (loaded) Beep.BeepOK();
                    // The adapter gets the ViewModel's own list object rather than a copy, so both
                    // mark the same pack objects.
                    viewAdapter.setLocalDataList(slitSequenceCheckViewModel.getCheckingDataList().getValue());
                    if (loaded) slitSequenceCheckViewModel.setState(SlitSequenceCheckViewModel.ScanState.SCAN_ITEM);
                    break;
                case "ERROR":
                case "FAIL":
                    Beep.BeepError();
                    // An indefinite Snackbar with an empty action stays on screen until the user
                    // taps OK.
                    Snackbar.make(findViewById(android.R.id.content)
                            , data.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            })
                            .show();
                    break;
            }
        });

        // On success only the submit button is disabled and the checked list stays on screen; on
        // failure the button keeps its state so the user can submit again.
        slitSequenceCheckViewModel.getSubmitResult().observe(this, data -> {
            binding.layoutLoading.setVisibility(View.GONE);

            switch (data.result) {
                case "OK":
                    Toast.makeText(SlitSequenceCheckActivity.this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    binding.btSubmit.setEnabled(false);
                    break;
                case "ERROR":
                case "FAIL":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content)
                            , data.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            })
                            .show();
                    break;
            }
        });
    }

    /**
     * Feeds a fixed label through checkLabel as if it had been scanned, but only in SCAN_HEADER.
     */
    private void testHeaderScan(View view) {
        if (slitSequenceCheckViewModel.getScanState().getValue() != SlitSequenceCheckViewModel.ScanState.SCAN_HEADER)
            return;

        CSBarcodeLabel label = new CSBarcodeLabel("PACK2D;2101+17324;MCP;A81;;2901A33+A81+9;SGCC-ZINX-Z12;2.3X265XCOIL;0;0;28/01/2021;;;80253704;;LS-05;21GD;E06R");

        checkLabel(label);
    }

    private void testItemScan(View view) {
        if (slitSequenceCheckViewModel.getScanState().getValue() != SlitSequenceCheckViewModel.ScanState.SCAN_ITEM)
            return;

        CSBarcodeLabel label = new CSBarcodeLabel("PACK2D;2101+17323;MCP;A81;;2901A33+A81+9;SGCC-ZINX-Z12;2.3X914XCOIL;0;0;28/01/2021;;;80253704;;LS-05;21GD;E06R");

        checkLabel(label);
    }

    /**
     * Uses the same label text as testHeaderScan, so in SCAN_ITEM it scans the start pack again.
     */
    private void testItemScanRepeat(View view) {
        if (slitSequenceCheckViewModel.getScanState().getValue() != SlitSequenceCheckViewModel.ScanState.SCAN_ITEM)
            return;

        CSBarcodeLabel label = new CSBarcodeLabel("PACK2D;2101+17324;MCP;A81;;2901A33+A81+9;SGCC-ZINX-Z12;2.3X265XCOIL;0;0;28/01/2021;;;80253704;;LS-05;21GD;E06R");

        checkLabel(label);
    }
}
