/*
 * Runs the scale-check screen, where the user scans delivery-order (D/O) numbers, loads their
 * expected packs, then scans each pack label to confirm it against the loaded rows. Scanner
 * results come in through dataListener and go to checkLabel, which routes them by the ViewModel's
 * scan state: in SCAN_DONO a D/O number is validated and loaded from SQL Server, and in SCAN_PACK
 * the label goes to checkPack. The ViewModel owns the state and data, and the LiveData observers
 * set up in onCreate update the prompt, D/O field, loading overlay and submit button. Any pack
 * mismatch or unknown pack resets everything through clearAll, so checking restarts from the D/O
 * step.
 */
package com.synevio.csmobilecenter.scalecheck;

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
import com.synevio.csmobilecenter.databinding.ActivityScaleCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;
import java.util.regex.Pattern;

public class ScaleCheckActivity extends AppCompatActivity {
    private SQLServerConnectionManager sqlServerConnectionManager;
    private ActivityScaleCheckBinding binding;
    private ScaleCheckViewModel scaleCheckViewModel;
    private ScanManager mScanManager;
    private ScaleCheckItemAdapter viewAdapter;

    /**
     * Only successful decodes are used; the raw data is parsed into a CSBarcodeLabel and takes the
     * same path as any other scan.
     */
    private final ScanManager.DataListener dataListener = result -> {
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            CSBarcodeLabel label = new CSBarcodeLabel(result.getData());
            checkLabel(label);
        }
    };

    //region Scanner Test

    private void scanTestDoNoMw(View v) {
        // Feeds a fixed D/O label through checkLabel, the same path a real scan takes, but only
        // while the screen is waiting for a D/O.
        if (scaleCheckViewModel.getScanState().getValue() == ScaleCheckViewModel.ScanState.SCAN_DONO) {
            CSBarcodeLabel label = new CSBarcodeLabel("MW22060764");
            checkLabel(label);
        }
    }

    /**
     * Same as the method above with a different fixed D/O label.
     */
    private void scanTestDoNoA(View v) {
        if (scaleCheckViewModel.getScanState().getValue() == ScaleCheckViewModel.ScanState.SCAN_DONO) {
            CSBarcodeLabel label = new CSBarcodeLabel("A23080222");
            checkLabel(label);
        }
    }

    /**
     * Feeds three fixed pack labels in a row, only in SCAN_PACK; each goes through the full check,
     * so a warning from one does not stop the next from being checked.
     */
    private void scanTestPacks(View v) {
        if (scaleCheckViewModel.getScanState().getValue() == ScaleCheckViewModel.ScanState.SCAN_PACK) {
            CSBarcodeLabel l1 = new CSBarcodeLabel("PACK2D;2110+04523;STEM;AS56;692N;2904A50+AS56+0;SCGA270C-45;1.0X444XCOIL;1;436;18/10/2021;31001459;53217-0K010(692N);DCA72706A;;LS-08;21C5;F09L");
            checkLabel(l1);
            CSBarcodeLabel l2 = new CSBarcodeLabel("PACK2D;2204+07117;CSTS;AK56;;2909199+AK56+0;SCGA440X-45;1.0X225XCOIL;1;423;23/04/2022;;;G58711;;LS-05;21DS;E06R");
            checkLabel(l2);
            CSBarcodeLabel l3 = new CSBarcodeLabel("PACK2D;2204+10539;CSTS;AK56;;2907C36+AK56+0;SCGA590DU-45;1.0X225XCOIL;1;369;02/05/2022;;;E67211;;LS-05;21DS;E07R");
            checkLabel(l3);
        }
    }

    //endregion

    private void clearAll() {
        // The adapter gets a new empty list instead of clearing the one it held, which may be the
        // ViewModel's own list.
        scaleCheckViewModel.clearAll();
        viewAdapter.clear();
    }

    private void showWarningDialog(String title, String msg) {
        // Every warning ends in a full reset when the user taps OK, so the user must scan D/O
        // numbers again.
        new AlertDialog.Builder(this, R.style.AlertDialogStyle1)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (d, i) -> {
                    clearAll();
                    d.dismiss();
                })
                .show();
        // show() does not block, so the error beep plays as the dialog appears.
        Beep.BeepError();
    }

    private void checkPack(CSBarcodeLabel label) {
        // A negative position means the pack key is not in the loaded rows.
        int iPos = scaleCheckViewModel.getItemPos(label.key);
        if (iPos >= 0) {
            // Scrolling happens before any check, so the matching row is brought into view even
            // when the scan is rejected.
            binding.recyclerView.scrollToPosition(iPos);
            // A pack that is already checked is only reported; it is not validated again and
            // nothing is reset.
            if (viewAdapter.isChecked(iPos)) {
                Beep.BeepError();
                Toast.makeText(this, "Pack No.[" + label.key + "] was already checked.", Toast.LENGTH_SHORT).show();
            } else {
                ScaleCheckData item = scaleCheckViewModel.getPack(iPos);
                // Objects.equals compares the Integer values and treats two nulls as equal. The
                // first mismatch shows a warning and returns, so later fields are not compared:
                // for example, if the quantities match but the weights are 436 and 437, only the
                // WT warning appears.
                if (!Objects.equals(item.qty, label.qty)) {
                    showWarningDialog("Incorrect Pack", "This Pack[" + label.key + "] have QTY Mismatch.");
                    return;
                }
                if (!Objects.equals(item.wt, label.wt)) {
                    showWarningDialog("Incorrect Pack", "This Pack[" + label.key + "] have WT Mismatch.");
                    return;
                }
                // 1D labels are compared on quantity and weight only; both 2D types are also
                // compared on spec and size.
                if ((label.type == CSBarcodeLabel.Type.CS_PACK_2D) || (label.type == CSBarcodeLabel.Type.CS_MAT_2D)) {
                    if (!Objects.equals(item.matSpec, label.spec)) {
                        showWarningDialog("Incorrect Pack", "This Pack[" + label.key + "] have SPEC Mismatch.");
                        return;
                    }
                    if (!Objects.equals(item.size, label.size)) {
                        showWarningDialog("Incorrect Pack", "This Pack[" + label.key + "] have SIZE Mismatch.");
                        return;
                    }
                    // Part number and part name are compared only for CS_PACK_2D; CS_MAT_2D labels
                    // pass after the spec and size checks.
                    if (label.type == CSBarcodeLabel.Type.CS_PACK_2D) {
                        if (!Objects.equals(item.partNo, label.partNo)) {
                            showWarningDialog("Incorrect Pack", "This Pack[" + label.key + "] have PART-NO Mismatch.");
                            return;
                        }
                        if (!Objects.equals(item.partName, label.partName)) {
                            showWarningDialog("Incorrect Pack", "This Pack[" + label.key + "] have PART-NAME Mismatch.");
                            return;
                        }
                    }
                }
                // On a full match the ViewModel records the check first, then the adapter flags
                // the row and redraws it, which hides it.
                Beep.BeepOK();
                scaleCheckViewModel.setCheckedItem(iPos);
                viewAdapter.setChecked(iPos);

            }
        } else {
            // The reset here runs at once, without waiting for OK; the dialog's OK then calls
            // clearAll again on data that is already empty.
            showWarningDialog("Incorrect Pack", "Not Found this Pack [" + label.key + "] in the List.\nPlease process from start again.");
            clearAll();
        }
    }

    private void checkLabel(CSBarcodeLabel label) {
        // The state is read once per scan; in SUBMITTABLE, or with no value, neither branch runs
        // and the scan is ignored.
        ScaleCheckViewModel.ScanState state = scaleCheckViewModel.getScanState().getValue();
        if (state == ScaleCheckViewModel.ScanState.SCAN_DONO) {
            // The whole barcode must match: up to two uppercase letters, then 7 or 8 digits. For
            // example "AB1234567" passes, while "ABC1234567" and "AB123456" fail.
            if (Pattern.matches("[A-Z]{0,2}[0-9]{7,8}", label.barcode)) {
                String doNo = label.barcode;
                // Checking for a duplicate before loading keeps the same D/O from being fetched
                // and added twice.
                if (scaleCheckViewModel.isDONoDup(doNo)) {
                    Beep.BeepError();
                    Toast.makeText(this, "This D/O[" + doNo + "]. was already added to List.", Toast.LENGTH_SHORT).show();
                } else {
                    // The overlay is shown before the load starts and is hidden by the
                    // LoadDoDataResult observer whatever the outcome.
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Loading Data, Please Wait..");
                    scaleCheckViewModel.loadDOData(doNo, sqlServerConnectionManager.getSqlConnStr());
                }
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Please Scan D/O No.", Toast.LENGTH_SHORT).show();
            }
        } else if (state == ScaleCheckViewModel.ScanState.SCAN_PACK) {
            // Only these four label types count as pack labels; any other type is rejected without
            // touching the list.
            if ((label.type == CSBarcodeLabel.Type.CS_MAT_1D) ||
                    (label.type == CSBarcodeLabel.Type.CS_MAT_2D) ||
                    (label.type == CSBarcodeLabel.Type.CS_PACK_1D) ||
                    (label.type == CSBarcodeLabel.Type.CS_PACK_2D)) {
                checkPack(label);
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Unknown Label.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the scanner is released, so no scan reaches this activity
        // after destruction.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityScaleCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the toolbar did not become the action bar; the unchecked
        // calls below rely on it.
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Scale Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_scalecheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);
        scaleCheckViewModel = new ViewModelProvider(this)
                .get(ScaleCheckViewModel.class);
        viewAdapter = new ScaleCheckItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The scanner is created after the ViewModel and adapter, because its listener calls
        // checkLabel, which uses both.
        mScanManager = ScanManager.createScanManager(this);
        mScanManager.addDataListener(dataListener);

        binding.btStartCheck.setOnClickListener(v -> {
            // requireNonNull throws if the D/O list LiveData has no value yet. Pack scanning
            // starts only once at least one D/O is listed.
            if (Objects.requireNonNull(scaleCheckViewModel.getDOList().getValue()).size() > 0) {
                scaleCheckViewModel.setState(ScaleCheckViewModel.ScanState.SCAN_PACK);
            } else {
                Toast.makeText(this, "Please Scan D/O No. first.", Toast.LENGTH_SHORT).show();
            }
        });

        // Clearing needs confirmation; Cancel only closes the dialog.
        binding.btClear.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("Confirm Clear All Data?")
                .setPositiveButton("OK", (d, i) -> {
                    clearAll();
                    d.dismiss();
                })
                .setNegativeButton("Cancel", (d, i) -> d.dismiss())
                .show());


        binding.btSubmit.setOnClickListener(v -> {
            // The overlay is hidden again by the SubmitResult observer.
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");
            scaleCheckViewModel.submitData(sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
        });

        // The state drives the prompt text; the Start Check button is visible only while D/O
        // numbers are being scanned.
        scaleCheckViewModel.getScanState().observe(this, state -> {
            switch (state) {
                case SCAN_DONO:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan D/O No.");
                    binding.btStartCheck.setVisibility(View.VISIBLE);
                    break;
                case SCAN_PACK:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Pack Label.");
                    binding.btStartCheck.setVisibility(View.GONE);
                    break;
                case SUBMITTABLE:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("All OK, Please Submit.");
                    binding.btStartCheck.setVisibility(View.GONE);
                    break;
            }
        });

        // Shows the D/O list as one comma-separated string, e.g. ["A1234567", "B7654321"] becomes
        // "A1234567, B7654321".
        scaleCheckViewModel.getDOList().observe(this, doList -> binding.etDONo.setText(String.join(", ", doList)));

        // The overlay is hidden for any result; a result string other than the three handled here
        // does nothing more.
        scaleCheckViewModel.getLoadDoDataResult().observe(this, res -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (res.result) {
                case "OK":
                    Beep.BeepOK();
                    // The adapter receives the ViewModel's list itself, so its checked flags are
                    // set on the same row objects.
                    viewAdapter.setLocalDataList(scaleCheckViewModel.getCheckingDataList().getValue());
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    // An indefinite Snackbar with a no-op action stays on screen until the user
                    // taps OK.
                    Snackbar.make(findViewById(android.R.id.content), res.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });

        // Whether the Submit button is enabled follows the ViewModel's submit-ready flag.
        scaleCheckViewModel.getSubmitReady().observe(this, b -> binding.btSubmit.setEnabled(b));

        scaleCheckViewModel.getSubmitResult().observe(this, r -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (r.result) {
                case "OK":
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    // Disabling Submit after success stops the same data from being sent twice.
                    binding.btSubmit.setEnabled(false);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), r.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });
    }
}
