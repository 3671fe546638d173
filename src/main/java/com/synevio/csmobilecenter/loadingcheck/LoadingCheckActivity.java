/*
 * Runs a two-phase loading check screen: scanned D/O numbers first load rows from the server into
 * LoadingCheckViewModel, then scanned pack labels are matched against those rows and marked
 * checked. Scanner results arrive through dataListener, are wrapped in CSBarcodeLabel and routed
 * by checkLabel according to the ViewModel's ScanState. checkPack then compares fields and updates
 * both the ViewModel and LoadingCheckItemAdapter. Server loads and submits report back through
 * LiveData observers registered in onCreate, which hide the loading layout and then beep or show a
 * Snackbar. The ViewModel and the adapter each track row state, so clearing and checking always go
 * through both of them.
 */
package com.synevio.csmobilecenter.loadingcheck;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.widget.Toast.LENGTH_SHORT;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.ActivityLoadingCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;
import java.util.regex.Pattern;

public class LoadingCheckActivity extends AppCompatActivity {

    /**
     * Supplies the login server name, the SQL connection string and the user ID used by the scan,
     * load and submit paths.
     */
    private SQLServerConnectionManager sqlServerConnectionManager;
    /**
     * Created in onCreate and released in onDestroy; it delivers every scan to dataListener.
     */
    private ScanManager mScanManager;
    private ActivityLoadingCheckBinding binding;
    private LoadingCheckViewModel loadingCheckViewModel;
    private LoadingCheckItemAdapter viewAdapter;

    /**
     * Clears the ViewModel and the adapter together so the visible rows and the ViewModel's row
     * state stay in step; the adapter swaps in a new empty list rather than emptying the old one.
     */
    private void clearAll () {

        loadingCheckViewModel.clearAll (); // Clear ViewModel content
        viewAdapter.clear (); // Clear adapter data
    }

    /**
     * Shows the warning banner tinted with the warning colour; the ScanState observer writes to
     * the same tvWait2 text, so the next state change replaces this message.
     */
    private void showWarning (String msg) {

        binding.layoutWarning.setVisibility(VISIBLE);
        binding.layoutWarning.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.warning, null)));
        binding.tvWait2.setText (msg); // Show warning text
    }

    /**
     * show() returns at once, so the error beep sounds while the dialog is still open rather than
     * after OK is pressed.
     */
    private void showWarningDialog (String title, String msg) {

        new AlertDialog.Builder(this, R.style.AlertDialogStyle1)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (dialog, which) -> {

                    // Objects.equals tolerates a null login server; only the exact value "NAVA"
                    // makes OK wipe the loaded rows, forcing the check to start over.
                    if (Objects.equals (sqlServerConnectionManager.getLoginServer(), "NAVA")) {

                        clearAll (); // Clear all data
                    }

                    dialog.dismiss(); // Close dialog
                })
                .show(); // Show dialog
        Beep.BeepError(); // Generate error beep
    }

    /**
     * Finds the scanned pack by key and then compares fields in a fixed order: qty and wt, then
     * spec and size for 2D labels, then part number and name for PACK_2D only. The first mismatch
     * shows a dialog and returns, so the row stays unchecked. Objects.equals compares Integer
     * values, so a row qty of 436 passes against a label qty of 436 and stops at the QTY dialog
     * against 435; null on both sides also counts as a match.
     */
    private void checkPack (CSBarcodeLabel scannedLabel) {

        int pos = loadingCheckViewModel.getItemPos (scannedLabel.key); // Search for pack in the list
        if (pos >= 0) {

            // Scrolls before any checks so the operator sees the row even when the scan is
            // rejected.
            binding.recyclerView.scrollToPosition (pos); // Show this row

            // A repeated scan of a row that is already checked only beeps and toasts; it never
            // re-runs the comparisons or unmarks the row.
            if (viewAdapter.isChecked (pos)) { // Is already checked??

                Beep.BeepError (); // Generate error beep
                Toast.makeText(this, "Pack No.["+ scannedLabel.key + "] was already checked.", LENGTH_SHORT).show(); // Show warning.
            }
            else {

                // Compare all data
                LoadingCheckData row = loadingCheckViewModel.getPack (pos);

                // QTY match?
                if (!Objects.equals(row.qty, scannedLabel.qty)) {

                    // Each mismatch returns at once, so later fields are not compared and only one
                    // problem is reported per scan.
                    showWarningDialog ("Incorrect Pack", "This Pack[" + scannedLabel.key + "] have QTY Mismatch.");
                    return;
                }

                // WT match?
                if (!Objects.equals(row.wt, scannedLabel.wt)) {

                    showWarningDialog ("Incorrect Pack", "This Pack[" + scannedLabel.key + "] have WT Mismatch.");
                    return;
                }

                // 2D barcode?
                if (scannedLabel.type == CSBarcodeLabel.Type.CS_PACK_2D || scannedLabel.type == CSBarcodeLabel.Type.CS_MAT_2D) {

                    // Compare mat spec
                    if (!Objects.equals(row.matSpec, scannedLabel.spec)) {

                        showWarningDialog("Incorrect Pack", "This Pack[" + scannedLabel.key + "] have SPEC Mismatch.");
                        return;
                    }

                    // Compare size
                    if (!Objects.equals(row.size, scannedLabel.size)) {

                        showWarningDialog("Incorrect Pack", "This Pack[" + scannedLabel.key + "] have SIZE Mismatch.");
                        return;
                    }

                    // MAT_2D labels stop after spec and size; only PACK_2D labels are also checked
                    // for part number and part name.
                    if (scannedLabel.type == CSBarcodeLabel.Type.CS_PACK_2D) {

                        // Compare part-no
                        if (!Objects.equals(row.partNo, scannedLabel.partNo)) {

                            showWarningDialog("Incorrect Pack", "This Pack[" + scannedLabel.key + "] have PART-NO Mismatch.");
                            return;
                        }

                        // Compare part-name
                        if (!Objects.equals(row.partName, scannedLabel.partName)) {

                            showWarningDialog("Incorrect Pack", "This Pack[" + scannedLabel.key + "] have PART-NAME Mismatch.");
                            return;
                        }
                    }
                }

                // All ok, set checked
                Beep.BeepOK(); // Generate OK beep
                // The ViewModel gets the mark first, then the adapter; the adapter's setChecked
                // rebinds that row, which hides it.
                loadingCheckViewModel.setCheckedItem(pos); // Set checked in ViewModel
                viewAdapter.setChecked(pos); // Set item as checked
            }
        }
        else {
            // Not in list!!!

            if (Objects.equals (sqlServerConnectionManager.getLoginServer(), "NAVA")) {

                // In the NAVA case the data is cleared straight away, while the dialog is still
                // showing, and pressing OK clears it again.
                showWarningDialog("Incorrect Pack", "Not Found this Pack [" + scannedLabel.key + "] in the List.\nPlease process from start again.");
                clearAll (); // Clear all data
            }
            else
                showWarningDialog("Incorrect Pack", "Not Found this Pack [" + scannedLabel.key + "] in the List.");
        }
    }

    /**
     * Routes a scan by the current ScanState; in any other state, such as SUBMITTABLE, the scan is
     * dropped without feedback.
     */
    private void checkLabel (CSBarcodeLabel scannedLabel) {

        LoadingCheckViewModel.ScanState state = loadingCheckViewModel.getScanState().getValue ();
        if (state == LoadingCheckViewModel.ScanState.SCAN_DONO) {

            // Pattern.matches must match the whole barcode, for example "AB1234567" (two letters,
            // seven digits) passes, while "ABC1234567" or "A123456" fail.
            if (Pattern.matches("[A-Z]{1,2}[0-9]{7,8}", scannedLabel.barcode)) {

                // D/O No or A Number
                String doNo = scannedLabel.barcode;
                // Rejects a D/O number that is already loaded, so its rows are not fetched twice.
                if (loadingCheckViewModel.isDONoDup(doNo)) {

                    Beep.BeepError();  // Already in list, generate error beep
                    Toast.makeText(this, "This D/O[" + doNo + "]. was already added to List.", LENGTH_SHORT).show(); // Show warning
                }
                else {

                    // Load Master or D/O data from server
                    binding.layoutLoading.setVisibility(VISIBLE); // Show loading animation
                    binding.tvWait.setText("Loading Data, Please Wait.."); // Set waiting text label
                    // The outcome comes back through getLoadDoDataResult, whose observer hides
                    // this loading layout again.
                    loadingCheckViewModel.loadMasterOrDOData(doNo, sqlServerConnectionManager.getSqlConnStr()); // Load data from server
                }
            }
            else {
                // Unknown label
                Beep.BeepError (); // Generate error beep
                Toast.makeText(this, "Please Scan D/O No.", LENGTH_SHORT).show(); // Show warning.
            }
        }
        else if (state == LoadingCheckViewModel.ScanState.SCAN_PACK) {

            // Only the four pack and material label types reach checkPack; any other parsed type
            // is rejected here.
            if (scannedLabel.type == CSBarcodeLabel.Type.CS_MAT_1D ||
                scannedLabel.type == CSBarcodeLabel.Type.CS_MAT_2D ||
                scannedLabel.type == CSBarcodeLabel.Type.CS_PACK_1D ||
                scannedLabel.type == CSBarcodeLabel.Type.CS_PACK_2D) {

                checkPack (scannedLabel);
            }
            else {
                // Unknown label
                Beep.BeepError (); // Generate error beep
                Toast.makeText(this, "Unknown Label.", LENGTH_SHORT).show(); // Show warning.
            }
        }
    }

    /**
     * Kept in a field so the same instance can be removed in onDestroy; results other than SUCCESS
     * are ignored without any beep or message.
     */
    private final ScanManager.DataListener dataListener = new ScanManager.DataListener() {

        @Override
        public void onDataResult(DecodeResult decodeResult) {

            // Data available?
            if (decodeResult.getResult() == DecodeResult.Result.SUCCESS) {

                // Check scanned label
                checkLabel(new CSBarcodeLabel(decodeResult.getData()));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is detached before the scanner is released, so no scan reaches the activity
        // during teardown.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    /**
     * Sets up the binding, toolbar, ViewModel, adapter and scanner, then wires the buttons and
     * LiveData observers; the scanner listener is added only after the ViewModel and adapter exist
     * because checkLabel uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoadingCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no support action bar was set, which setSupportActionBar on the
        // line above is meant to ensure.
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Loading Check"); // set the top title
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_loadingcheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        // ViewModelProvider returns the same ViewModel across configuration changes, so loaded
        // rows and scan state survive a rotation.
        loadingCheckViewModel = new ViewModelProvider(this).get(LoadingCheckViewModel.class);

        viewAdapter = new LoadingCheckItemAdapter ();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Initial scan manager and add data listener
        mScanManager = ScanManager.createScanManager(this); // New scan manager
        // Add scan data listener
        mScanManager.addDataListener(dataListener);

        binding.btStartCheck.setOnClickListener(v -> {

            // The D/O list LiveData must already hold a value or requireNonNull throws; at least
            // one loaded D/O is needed to move to pack scanning.
            if (Objects.requireNonNull(loadingCheckViewModel.getDOList().getValue()).size() > 0) // D/O available?
                loadingCheckViewModel.setState(LoadingCheckViewModel.ScanState.SCAN_PACK); // Change view to scan pack state
            else
                Toast.makeText(this, "Please Scan D/O No. first.", LENGTH_SHORT).show(); // Show warning
        });

        // Clearing is confirmed first because it drops every loaded row and check mark.
        binding.btClear.setOnClickListener(v -> {

            new AlertDialog.Builder(this)
                    .setMessage("Confirm Clear All Data?")
                    .setPositiveButton("OK", (dialog, which) -> {

                        clearAll (); // Clear all data
                        dialog.dismiss(); // Close dialog
                    })
                    .setNegativeButton("Cancel", (dialog, which) ->
                        dialog.dismiss() // Close dialog
                    )
                    .show(); // Show dialog
        });

        binding.btSubmit.setOnClickListener(v -> {

            // Submit data to server
            binding.layoutLoading.setVisibility(VISIBLE); // Show loading animation
            binding.tvWait.setText("Submitting Data, Please Wait..");
            // The outcome comes back through getSubmitResult, whose observer hides the loading
            // layout.
            loadingCheckViewModel.submitData(sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr()); // Submit data to server
        });

        // Create observer for ScanState
        loadingCheckViewModel.getScanState().observe(this, scanState -> {

            // Only the text and the Start Check button change here; the warning layout is made
            // visible in every state.
            switch (scanState) {

                case SCAN_DONO:

                    // Set view state for scanning D/O number
                    binding.layoutWarning.setVisibility(VISIBLE);
                    binding.tvWait2.setText("Please Scan D/O No.");
                    binding.btStartCheck.setVisibility(VISIBLE);
                    break;
                case SCAN_PACK:

                    // Set view state for scanning packs
                    binding.layoutWarning.setVisibility(VISIBLE);
                    binding.tvWait2.setText("Please Scan Pack Label.");
                    binding.btStartCheck.setVisibility(GONE);
                    break;
                // Same view as SCAN_PACK apart from the text.
                case SUBMITTABLE:

                    // Set all checked, submittable state
                    binding.layoutWarning.setVisibility(VISIBLE);
                    binding.tvWait2.setText("All OK, Please Submit.");
                    binding.btStartCheck.setVisibility(GONE);
                    break;
            }
        });

        // Create observer for the D/O list; called whenever stored data has changed
        loadingCheckViewModel.getDOList().observe(this, doList -> {

            // Shows the loaded D/O numbers as one string, for example ["X1", "X2"] becomes "X1,
            // X2".
            binding.etDONo.setText(String.join(", ", doList)); // Show D/O list
        });

        // Create observer for loading result
        loadingCheckViewModel.getLoadDoDataResult().observe(this, dataServer ->  {

            // Hidden first, whatever the result, so the screen is unblocked even for an unmatched
            // result string.
            binding.layoutLoading.setVisibility(GONE); // Hide loading animation

            // Results other than "OK", "FAIL" and "ERROR" only hide the loading layout.
            switch (dataServer.result) {

                case "OK":
                    // All OK, get submit ready
                    Beep.BeepOK(); // Generate OK beep
                    // Hands the ViewModel's current checking list to the adapter, which then
                    // redraws every row.
                    viewAdapter.setLocalDataList(loadingCheckViewModel.getCheckingDataList().getValue()); // Set vLocalDataList and refresh list
                    break;
                case "FAIL":
                case "ERROR":
                    // Or all error, show error messages
                    Beep.BeepError(); // Generate error beep
                    // An indefinite Snackbar keeps the server message on screen until the empty OK
                    // action dismisses it.
                    Snackbar.make(findViewById(android.R.id.content), dataServer.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {

                            })
                            .show();
                    break;
            }
        });

        // Create observer for the submitReady status
        loadingCheckViewModel.getSubmitReady().observe(this, canSubmit -> binding.btSubmit.setEnabled(canSubmit));

        // Create observer for submitResult
        loadingCheckViewModel.getSubmitResult().observe(this, dataServer ->  {

            binding.layoutLoading.setVisibility(GONE); // Hide loading animation
            switch (dataServer.result) {

                case "OK":
                    // All OK
                    Toast.makeText(this, "Submit Successfully.", LENGTH_SHORT).show(); // Show OK message
                    // Disabled right after success to block a second submit; the submitReady
                    // observer can enable it again when that value changes.
                    binding.btSubmit.setEnabled(false); // Disable submit button
                    break;
                case "FAIL":
                case "ERROR":
                    // Or all error, show error messages
                    Beep.BeepError(); // Generate error beep
                    Snackbar.make(findViewById(android.R.id.content), dataServer.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {

                            })
                            .show();
                    break;
            }
        });
    }

    // Sample D/O No. click
    private void sampleDoNoClick(View v) {
        // Feeds a fixed D/O label through the normal scan path, and only while D/O scanning is
        // active.
        if (loadingCheckViewModel.getScanState().getValue () == LoadingCheckViewModel.ScanState.SCAN_DONO) {

            checkLabel (new CSBarcodeLabel("MW22060764"));
        }
    }

    // Sample other D/O No. click
    private void sampleAClick(View v) {
        if (loadingCheckViewModel.getScanState().getValue () == LoadingCheckViewModel.ScanState.SCAN_DONO) {

            checkLabel (new CSBarcodeLabel("A22061054"));
        }
    }

    // Sample barcode click
    private void samplePackClick(View v) {
        // Only acts during pack scanning, matching what checkLabel would accept.
        if (loadingCheckViewModel.getScanState ().getValue () == LoadingCheckViewModel.ScanState.SCAN_PACK) {

            // The three labels are checked one after another, each getting its own checkPack
            // result and dialog or beep.
            checkLabel (new CSBarcodeLabel("PACK2D;2110+04523;STEM;AS56;692N;2904A50+AS56+0;SCGA270C-45;1.0X444XCOIL;1;436;18/10/2021;31001459;53217-0K010(692N);DCA72706A;;LS-08;21C5;F09L"));
            checkLabel (new CSBarcodeLabel("PACK2D;2204+07117;CSTS;AK56;;2909199+AK56+0;SCGA440X-45;1.0X225XCOIL;1;423;23/04/2022;;;G58711;;LS-05;21DS;E06R"));
            checkLabel (new CSBarcodeLabel("PACK2D;2204+10539;CSTS;AK56;;2907C36+AK56+0;SCGA590DU-45;1.0X225XCOIL;1;369;02/05/2022;;;E67211;;LS-05;21DS;E07R"));
        }
    }
}
