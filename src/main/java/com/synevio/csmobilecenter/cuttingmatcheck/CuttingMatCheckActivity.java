/*
 * Runs a scan-driven check on a handheld scanner. Each successful scan becomes a CSBarcodeLabel,
 * and checkLabel routes it according to the ViewModel's current scan state. The ViewModel holds
 * the shared state (scan state, planning rows, SEMI list, cutting mat and master list) and does
 * the database calls. This activity observes that LiveData to fill fields, hide the loading
 * overlay, beep and move the state on. The flow starts with a planning number. It then goes to
 * SEMI labels, or to cutting mat and master list when isLastProcess is true, and ends with a
 * submit.
 */
package com.synevio.csmobilecenter.cuttingmatcheck;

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
import com.synevio.csmobilecenter.databinding.ActivityCuttingMatCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;
import java.util.regex.Pattern;

public class CuttingMatCheckActivity extends AppCompatActivity {

    /**
     * View binding set in onCreate; every view access below goes through it, so nothing may touch
     * it before setContentView.
     */
    private ActivityCuttingMatCheckBinding binding;
    /**
     * Owns the workflow state that checkLabel reads and the observers react to.
     */
    private CuttingMatCheckViewModel cuttingMatCheckViewModel;
    /**
     * Supplies the SQL connection string and user ID passed into each ViewModel database call.
     */
    private SQLServerConnectionManager sqlServerConnectionManager;

    // Scan Manager
    private ScanManager mScanManager;
    // Receive Listener
    private final ScanManager.DataListener dataListener = result -> {
        // Only successful decodes are handled; failed reads are ignored without any beep or
        // message.
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            // The raw scan text is parsed into type, key and barcode, which checkLabel tests per
            // state.
            CSBarcodeLabel label = new CSBarcodeLabel(result.getData());
            checkLabel(label);
        }
    };

    //region Data initial binding adapter
    private CuttingMatCheckSEMIItemAdapter viewAdapter;
    //endregion

    private void clearAll() {
        // Resets ViewModel data, then hides both Matched/Mismatched badges and empties the list,
        // so no old result stays on screen.
        cuttingMatCheckViewModel.clearAll();

        binding.tvMatchingCuttingMat.setVisibility(View.INVISIBLE);
        binding.tvMatchingMasterList.setVisibility(View.INVISIBLE);

        viewAdapter.clear();
    }

    /**
     * Shows a modal alert with a single OK button and plays the error beep alongside it.
     */
    private void showWarningDialog(String title, String msg) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle1).setTitle(title).setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();

        Beep.BeepError();
    }

    /**
     * requireNonNull throws if the scan state LiveData has no value yet, so the ViewModel must set
     * an initial state. SUBMITTABLE has no case here, so scans in that state do nothing.
     */
    private void checkLabel(CSBarcodeLabel label) {
        switch (Objects.requireNonNull(cuttingMatCheckViewModel.getScanState().getValue())) {

            case SCAN_PLANNING -> {
                // The whole barcode must be P, nine digits, a dash, one digit, a slash and one
                // digit. For example, "P230704053-3/4" splits on "-" into "P230704053" and "3/4".
                if (Pattern.matches("P[0-9]{9}-[0-9]/[0-9]", label.barcode)) {
                    String[] planningInfo = label.barcode.split("-");
                    String planningNo = planningInfo[0];
                    // Takes the digit before the slash (3 in "3/4"); the regex guarantees it is a
                    // digit, so parseInt cannot fail, and the total after the slash is not used
                    // here.
                    int processNo = Integer.parseInt(planningInfo[1].substring(0, 1));

                    // show loading layout
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    // The overlay shown here is hidden again by the getLoadPlanningDataResult
                    // observer, for success and failure alike.
                    binding.tvWait.setText("Loading Data, Please Wait..");

                    // The outcome arrives through getLoadPlanningDataResult, whose observer loads
                    // the list and picks the next state.
                    cuttingMatCheckViewModel.loadPlanningData(
                            planningNo, processNo, sqlServerConnectionManager.getSqlConnStr());
                }
                else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan Planning No.", Toast.LENGTH_SHORT).show();
                }
            }

            case SCAN_SEMI -> {
                // Only 2D SEMI labels are accepted in this state; any other type gets an error
                // beep and a toast.
                if (label.type == CSBarcodeLabel.Type.CS_SEMI_2D) {
                    // A negative position means the key is not in the loaded SEMI list and leads
                    // to the warning dialog below.
                    int itemPos = cuttingMatCheckViewModel.getItemPos(label.key);
                    if (itemPos >= 0) {
                        // Brings the matched row into view before it is marked.
                        binding.recyclerView.scrollToPosition(itemPos);

                        // Same index into the ViewModel's list, which is the list object the
                        // adapter received in setLocalDataList.
                        CuttingMatCheckSEMIData data = Objects.requireNonNull(cuttingMatCheckViewModel.getCheckingSemiList().getValue()).get(itemPos);
                        // A repeated scan of an already checked SEMI only warns and changes
                        // nothing.
                        if (viewAdapter.isChecked(itemPos)) {
                            Beep.BeepError();
                            Toast.makeText(this,
                                    "SEMI No.[" + label.key + "] was already checked.",
                                    Toast.LENGTH_LONG).show();
                        }
                        else {
                            // If the row's SEMI number differs from the key, the scan is dropped
                            // without a beep or message.
                            if (Objects.equals(data.semiNo, label.key)) {
                                Beep.BeepOK();
                                // Marks the item in the ViewModel, then in the adapter, which sets
                                // the flag and redraws just that row.
                                cuttingMatCheckViewModel.setCheckedItem(itemPos);
                                viewAdapter.setChecked(itemPos);
                            }
                        }
                    }
                    else {
                        showWarningDialog("Incorrect SEMI",
                                "This SEMINo.[" + label.key + "] was not in the list.");
                    }
                }
                else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan SEMI Label.", Toast.LENGTH_LONG).show();
                }
            }

            case SCAN_CUTTING_MAT -> {
                // Mat and pack labels, in 1D or 2D, are all accepted as the cutting mat.
                if (label.type == CSBarcodeLabel.Type.CS_MAT_2D ||
                        label.type == CSBarcodeLabel.Type.CS_MAT_1D ||
                        label.type == CSBarcodeLabel.Type.CS_PACK_2D ||
                        label.type == CSBarcodeLabel.Type.CS_PACK_1D) {
                    // A false result shows the warning here. The Matched/Mismatched badge and beep
                    // come from the getCuttingMatNo observer when that value changes.
                    if (!cuttingMatCheckViewModel.checkCuttingMat(label.key)) {
                        showWarningDialog("Incorrect Cutting Mat-No",
                                "This Cutting Mat No.[" + label.key + "] Mismatched with Plan Mat No.");
                    }
                }
                else if (label.type == CSBarcodeLabel.Type.MASTER_LIST) {
                    Toast.makeText(this,
                            "Master List No. detected, Please Scan Master List No. instead.",
                            Toast.LENGTH_LONG).show();
                    cuttingMatCheckViewModel.setState(CuttingMatCheckViewModel.ScanState.SCAN_MASTER_LIST);
                }
                else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan FG/MC Label.", Toast.LENGTH_LONG).show();
                }
            }

            case SCAN_MASTER_LIST -> {
                // The comparison result comes back through getCheckMasterListResult, whose
                // observer hides the overlay.
                if (label.type == CSBarcodeLabel.Type.MASTER_LIST) {
                    // show loading layout
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Loading Data, Please Wait..");

                    cuttingMatCheckViewModel.checkMasterList(label.key, sqlServerConnectionManager.getSqlConnStr());
                }
                else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan MasterList Label.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is removed before the scanner is released, so no scan callback reaches a
        // destroyed activity.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: binding and views first, then the ViewModel and adapter, then the
        // scanner, buttons and observers that all use them.
        super.onCreate(savedInstanceState);

        binding = ActivityCuttingMatCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ToolBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so the action bar is present and the unchecked
        // calls below rely on that.
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Cutting Mat Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_cuttingmatcheck);

        // Shared instance used by every later database call for its connection string and user ID.
        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        // ViewModel
        cuttingMatCheckViewModel = new ViewModelProvider(this)
                .get(CuttingMatCheckViewModel.class);
        //region Data initial binding adapter
        viewAdapter = new CuttingMatCheckSEMIItemAdapter();
        //endregion

        binding.recyclerView.setAdapter(viewAdapter);
        // Shows the SEMI rows as a vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Define ScanManager instance
        mScanManager = ScanManager.createScanManager(this);
        // Register receive listener
        mScanManager.addDataListener(dataListener);

        // Clear button
        binding.btClear.setOnClickListener(view -> new AlertDialog.Builder(this)
                .setMessage("Confirm Clear All Data?")
                .setPositiveButton("OK", (dialog, which) -> {
                    // Runs only after the user confirms; Cancel leaves all data as it is.
                    clearAll();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show());

        // Submit button
        binding.btSubmit.setOnClickListener(view -> {
            // Overlay shown here is hidden by the getSubmitResult observer.
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");

            // The last process submits through submitDataLastProcess and the others through
            // submitData; both report through getSubmitResult.
            if (cuttingMatCheckViewModel.isLastProcess()) {
                cuttingMatCheckViewModel.submitDataLastProcess(
                        sqlServerConnectionManager.getUserID(),
                        sqlServerConnectionManager.getSqlConnStr());
            }
            else {
                cuttingMatCheckViewModel.submitData(
                        sqlServerConnectionManager.getUserID(),
                        sqlServerConnectionManager.getSqlConnStr());
            }
        });

        // Observers
        // scan state
        cuttingMatCheckViewModel.getScanState().observe(this, state ->  {
            // Each scan state makes at most one of the three sections visible. SUBMITTABLE only
            // changes the instruction and keeps the section visibility from the previous state.
            switch (state) {
                case SCAN_PLANNING -> {
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan Planning No.");

                    binding.layoutSemi.setVisibility(View.GONE);
                    binding.layoutCuttingMat.setVisibility(View.GONE);
                    binding.layoutMasterList.setVisibility(View.GONE);
                }

                case SCAN_SEMI -> {
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan SEMI Label.");

                    binding.layoutSemi.setVisibility(View.VISIBLE);
                    binding.layoutCuttingMat.setVisibility(View.GONE);
                    binding.layoutMasterList.setVisibility(View.GONE);
                }

                case SCAN_CUTTING_MAT -> {
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan Cutting Mat Label.");

                    binding.layoutSemi.setVisibility(View.GONE);
                    binding.layoutCuttingMat.setVisibility(View.VISIBLE);
                    binding.layoutMasterList.setVisibility(View.GONE);
                }

                case SCAN_MASTER_LIST -> {
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan Master List No.");

                    binding.layoutSemi.setVisibility(View.GONE);
                    binding.layoutCuttingMat.setVisibility(View.GONE);
                    binding.layoutMasterList.setVisibility(View.VISIBLE);
                }

                case SUBMITTABLE -> {
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Submit.");
                }
            }
        });

        // Planning No. and Process
        cuttingMatCheckViewModel.getPlanningNo().observe(this, planningNo -> binding.etPlanNo.setText(planningNo));
        // Shown as "process/total", e.g. process 3 and total 4 give "3/4". Total is read when
        // processNo changes, and a later change to total alone does not refresh this text.
        cuttingMatCheckViewModel.getProcessNo().observe(this, processNo -> {
            Integer total = cuttingMatCheckViewModel.getProcessTotal().getValue();

            // A null process number empties the field instead of showing "null/…".
            if (processNo == null) binding.etPlanNoProcess.setText(null);
            else binding.etPlanNoProcess.setText(String.format("%s/%s", processNo, total));
        });

        cuttingMatCheckViewModel.getLoadPlanningDataResult().observe(this, result -> {
            // hide loading layout
            binding.layoutLoading.setVisibility(View.GONE);

            // Result strings other than OK, FAIL and ERROR only hide the overlay.
            switch (result.result) {
                case "OK" -> {
                    Beep.BeepOK();

                    // Hands the ViewModel's list object to the adapter, so checked flags set
                    // through the adapter land in that same list.
                    viewAdapter.setLocalDataList(cuttingMatCheckViewModel.getCheckingSemiList().getValue());

                    // The last process goes to the cutting mat and master list checks; every
                    // earlier process goes to SEMI checking.
                    if (cuttingMatCheckViewModel.isLastProcess()) {
                        cuttingMatCheckViewModel.setState(CuttingMatCheckViewModel.ScanState.SCAN_CUTTING_MAT);
                    } else {
                        cuttingMatCheckViewModel.setState(CuttingMatCheckViewModel.ScanState.SCAN_SEMI);
                    }
                }

                // The message stays until the user taps OK, which dismisses the snackbar; the
                // state is not changed.
                case "FAIL", "ERROR" -> {
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            }).show();
                }
            }
        });

        // Planning Data
        cuttingMatCheckViewModel.getPlanningDataList().observe(this, dataList -> {
            // Mat number, spec, part code and mill come from the first planning row only; an empty
            // list clears all four fields.
            if (dataList.size() > 0) {
                binding.etPlanMatNo.setText(dataList.get(0).matNo);
                binding.etPlanMatSpec.setText(dataList.get(0).matSpec);
                binding.etPlanPartCode.setText(dataList.get(0).partCode);
                binding.etPlanMill.setText(dataList.get(0).mill);
            }
            else {
                binding.etPlanMatNo.setText(null);
                binding.etPlanMatSpec.setText(null);
                binding.etPlanPartCode.setText(null);
                binding.etPlanMill.setText(null);
            }
        });

        // Cutting Mat No
        cuttingMatCheckViewModel.getCuttingMatNo().observe(this, cuttingMatNo -> {
            // A null mat number clears the field but leaves the badge as it was; clearAll hides
            // the badge.
            binding.etCutMatNo.setText(cuttingMatNo);

            if (cuttingMatNo != null) {
                binding.tvMatchingCuttingMat.setVisibility(View.VISIBLE);

                // Compared with the text in the plan mat field, so the planning data observer must
                // already have filled it.
                if (Objects.equals(cuttingMatNo, binding.etPlanMatNo.getText().toString())) {
                    Beep.BeepOK();
                    binding.tvMatchingCuttingMat.setText("Matched");
                    binding.tvMatchingCuttingMat.setBackgroundResource(R.drawable.textview_matching);
                }
                else {
                    Beep.BeepError();
                    binding.tvMatchingCuttingMat.setText("Mismatched");
                    binding.tvMatchingCuttingMat.setBackgroundResource(R.drawable.textview_matching_not);
                }
            }
        });

        // Master List
        cuttingMatCheckViewModel.getMasterListNo().observe(this, masterListNo -> binding.etMasterListNo.setText(masterListNo));
        // Fills the master list part code, spec and mill, shown next to the planning values for
        // comparison.
        cuttingMatCheckViewModel.getMasterListData().observe(this, data -> {
            binding.etMasterPartCode.setText(data.partcode);
            binding.etMasterMatSpec.setText(data.matSpec);
            binding.etMasterMill.setText(data.mill);
        });

        // check result
        cuttingMatCheckViewModel.getCheckMasterListResult().observe(this, result -> {
            // hide loading layout
            binding.layoutLoading.setVisibility(View.GONE);

            // Matched and Mismatched both show the badge, green-style or not-matching background;
            // FAIL and ERROR leave it as it was.
            switch (result.result) {
                case "Matched" -> {
                    Beep.BeepOK();
                    binding.tvMatchingMasterList.setVisibility(View.VISIBLE);
                    binding.tvMatchingMasterList.setText("Matched");
                    binding.tvMatchingMasterList.setBackgroundResource(R.drawable.textview_matching);
                }

                case "Mismatched" -> {
                    Beep.BeepError();
                    binding.tvMatchingMasterList.setVisibility(View.VISIBLE);
                    binding.tvMatchingMasterList.setText("Mismatched");
                    binding.tvMatchingMasterList.setBackgroundResource(R.drawable.textview_matching_not);
                }

                case "FAIL", "ERROR" -> {
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            }).show();
                }
            }
        });

        // submit ready
        cuttingMatCheckViewModel.getSubmitReady().observe(this, ready -> binding.btSubmit.setEnabled(ready));
        // Submit enabled state follows the ViewModel's submitReady flag.
        cuttingMatCheckViewModel.getSubmitResult().observe(this, result -> {
            // hide loading layout
            binding.layoutLoading.setVisibility(View.GONE);

            // On OK the button is disabled, all data cleared and the state returned to
            // SCAN_PLANNING for the next planning number.
            switch (result.result) {
                case "OK" -> {
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();

                    // disable submit button
                    binding.btSubmit.setEnabled(false);

                    clearAll();

                    cuttingMatCheckViewModel.setState(CuttingMatCheckViewModel.ScanState.SCAN_PLANNING);
                }

                // On failure the data is kept, so the user can try submitting again.
                case "FAIL", "ERROR" -> {
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            }).show();
                }
            }
        });
    }

    //<editor-fold desc="Debug Only">
    private void scanPlanningDebug(View view) {
        // Sends a fixed planning label through checkLabel as if scanned; it parses to planning
        // P230704053, process 3.
        CSBarcodeLabel label = new CSBarcodeLabel("P230704053-3/4");
        checkLabel(label);
    }

    private void scanCuttingMatDebug(View view) {
        // Sends a fixed cutting mat label through checkLabel as if scanned.
        CSBarcodeLabel label = new CSBarcodeLabel("MAT2D;2205+11195;2205+11195;121-C260;SPH270C-OD;2.6X703XCOIL;1;6092;10/06/2022;K31363011;");
        checkLabel(label);
    }

    private void scanSemiDebug1(View view) {
        // Sends one of two fixed SEMI labels through checkLabel as if scanned.
        CSBarcodeLabel label = new CSBarcodeLabel("SEMI2D;P220601954-2/2-1;P220601954-2/2;2;1/2  [A1];LS-05;SH-04;;TTAST;TTAST-B045;11011704;55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040");
        checkLabel(label);
    }

    private void scanSemiDebug2(View view) {
        CSBarcodeLabel label = new CSBarcodeLabel("SEMI2D;P220601954-2/2-2;P220601954-2/2;2;2/2  [A2];LS-05;SH-04;;TTAST;TTAST-B045;11011704;55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040");
        checkLabel(label);
    }
    //</editor-fold>
}
