/*
 * Drives a barcode-scanner cover check as a state machine whose ScanState lives in
 * CoverCheckViewModel. The user first scans a planning number. For an earlier process, they then
 * tick each SEMI label against the loaded list. For the last process, they scan a cutting-mat
 * label, and a master list label switches to the master-list check, after which they submit. Each
 * successful decode from the ScanManager listener goes to checkLabel, which acts on the current
 * state and starts view-model work. The view model answers through LiveData, and the observers set
 * in onCreate turn those answers into screen changes, beeps and messages.
 */
package com.synevio.csmobilecenter.covercheck;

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
import com.synevio.csmobilecenter.covercheck.CoverCheckViewModel.ScanState;
import com.synevio.csmobilecenter.databinding.ActivityCoverCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.synevio.csmobilecenter.label.CSBarcodeLabel.Type;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;
import java.util.regex.Pattern;

public class CoverCheckActivity extends AppCompatActivity {
    private ActivityCoverCheckBinding binding;
    private SQLServerConnectionManager sqlServerConnectionManager;
    private ScanManager mScanManager;

    private CoverCheckViewModel coverCheckViewModel;
    private CoverCheckSEMIItemAdapter viewAdapter;

    /**
     * The listener is kept in a field so the same instance can be removed in onDestroy. Failed
     * decodes are dropped without feedback.
     */
    private final ScanManager.DataListener dataListener = result -> {
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            CSBarcodeLabel label = new CSBarcodeLabel(result.getData());

            checkLabel(label);
        }
    };

    /**
     * Resets the view model's data, hides both match badges and empties the list shown by the
     * adapter.
     */
    private void clearAll() {
        coverCheckViewModel.clearAll();
        binding.tvMatchingCuttingMat.setVisibility(View.INVISIBLE);
        binding.tvMatchingMasterList.setVisibility(View.INVISIBLE);
        viewAdapter.clear();
    }

    /**
     * Reserved for scans that contradict the plan; a simple wrong kind of label only gets a toast.
     */
    private void showWarningDialog(String title, String msg) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle1)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
        Beep.BeepError();
    }

    private void checkLabel(CSBarcodeLabel label) {
        // requireNonNull assumes the view model always holds a scan state; a null state throws
        // here instead of silently ignoring the scan.
        switch (Objects.requireNonNull(coverCheckViewModel.getScanState().getValue())) {
            case SCAN_PLANNING:
                // A planning barcode such as P220503611-2/2 is P, nine digits, a dash, the process
                // number, a slash and the total. Splitting on the dash gives P220503611 and 2/2,
                // and the first character of the second part gives process 2. The pattern allows
                // only one digit on each side of the slash.
                if (Pattern.matches("P[0-9]{9}-[0-9]/[0-9]", label.barcode)) {
                    String[] planningInfo = label.barcode.split("-");
                    String planningNo = planningInfo[0];
                    int processNo = Integer.parseInt(planningInfo[1].substring(0, 1));

                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Loading Data, Please Wait..");
                    coverCheckViewModel.loadPlanningData(
                            planningNo, processNo, sqlServerConnectionManager.getSqlConnStr()
                    );

                } else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan Planning No.", Toast.LENGTH_SHORT).show();
                }
                break;
            case SCAN_SEMI: {
                if (label.type == Type.CS_SEMI_2D) {
                    // A negative position means the SEMI key is not in the loaded list, which ends
                    // handling with a dialog.
                    int pos = coverCheckViewModel.getItemPos(label.key);
                    //不在清單裡則警告
                    if (pos < 0) {
                        showWarningDialog("Incorrect SEMI", "This SEMINo.[" + label.key + "] was not in the list.");
                        return;
                    }

                    //滾動清單
                    binding.recyclerView.scrollToPosition(pos);

                    // Reads the entry at the same position that getItemPos returned, so the key
                    // comparison below checks that exact row.
                    CoverCheckSEMIData semiData = Objects.requireNonNull(coverCheckViewModel.getCheckingSemiList().getValue()).get(pos);

                    //清單中是否已打勾
                    if (viewAdapter.isChecked(pos)) {
                        Beep.BeepError();
                        Toast.makeText(this, "SEMI No.[" + label.key + "] was already checked.", Toast.LENGTH_LONG).show();
                        break;
                    }

                    //是否符合
                    if (Objects.equals(semiData.semiNo, label.key)) {
                        Beep.BeepOK();
                        //打勾
                        coverCheckViewModel.setCheckedItem(pos);
                        viewAdapter.setChecked(pos);
                    }
                } else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan SEMI Label.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case SCAN_CUTTING_MAT: {
                // Mat and pack labels, in 1D or 2D form, are all accepted as cutting-mat labels,
                // and the label key is what checkCover compares with the plan.
                if (label.type == Type.CS_MAT_2D
                        || label.type == Type.CS_MAT_1D
                        || label.type == Type.CS_PACK_2D
                        || label.type == Type.CS_PACK_1D) {

                    if (!coverCheckViewModel.checkCover(label.key)) {
                        showWarningDialog("Incorrect Cutting Mat-No", "This Cutting Mat No.[" + label.key + "] Mismatched with Plan Mat No.");
                        return;
                    }

                } else if (label.type == Type.MASTER_LIST) {
                    // Only the state changes; this label is not processed, so the user must scan
                    // it again under SCAN_MASTER_LIST.
                    Toast.makeText(this, "Master List No. detected, Please Scan Master List No. instead.", Toast.LENGTH_LONG).show();
                    coverCheckViewModel.setState(ScanState.SCAN_MASTER_LIST);
                } else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan FG/MC Label.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case SCAN_MASTER_LIST: {
                // The master-list comparison runs against the database, and its outcome arrives
                // through getCheckMasterListResult, which also hides this overlay.
                if (label.type == Type.MASTER_LIST) {
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Loading Data, Please Wait..");
                    coverCheckViewModel.checkMasterList(label.key, sqlServerConnectionManager.getSqlConnStr());
                } else {
                    Beep.BeepError();
                    Toast.makeText(this, "Please Scan MasterList Label.", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before the manager is released so no decode callback can arrive
        // while the activity is being torn down.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoverCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The leading spaces put a gap between the toolbar icon and the title text.
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Cover Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_covercheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);

        coverCheckViewModel = new ViewModelProvider(this).get(CoverCheckViewModel.class);

        viewAdapter = new CoverCheckSEMIItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The scan manager is created only after the view model and adapter exist, because the
        // listener's checkLabel uses both.
        mScanManager = ScanManager.createScanManager(this);
        mScanManager.addDataListener(dataListener);

        // Clearing asks for confirmation first, since it discards all scanned progress.
        binding.btClear.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("Confirm Clear All Data?")
                .setPositiveButton("OK", (dialog, which) -> {
                    this.clearAll();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show());

        binding.btSubmit.setOnClickListener(v -> {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");

            // The last process submits through a separate view-model call from earlier processes;
            // both results come back through getSubmitResult.
            if (coverCheckViewModel.isLastProcess()) {
                coverCheckViewModel.submitDataLastProcess(sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
            } else {
                coverCheckViewModel.submitData(sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
            }
        });

        coverCheckViewModel.getScanState().observe(this, state -> {
            // Each state shows one instruction and at most one section. SUBMITTABLE changes only
            // the instruction, so the section from the previous state stays visible.
            switch (state) {
                case SCAN_PLANNING:
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan Planning No.");
                    binding.layoutSemi.setVisibility(View.GONE);
                    binding.layoutCuttingMat.setVisibility(View.GONE);
                    binding.layoutMasterList.setVisibility(View.GONE);
                    break;
                case SCAN_SEMI:
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan SEMI Label.");
                    binding.layoutSemi.setVisibility(View.VISIBLE);
                    binding.layoutCuttingMat.setVisibility(View.GONE);
                    binding.layoutMasterList.setVisibility(View.GONE);
                    break;
                case SCAN_CUTTING_MAT:
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan Cutting Mat Label.");
                    binding.layoutSemi.setVisibility(View.GONE);
                    binding.layoutCuttingMat.setVisibility(View.VISIBLE);
                    binding.layoutMasterList.setVisibility(View.GONE);
                    break;
                case SCAN_MASTER_LIST:
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Scan Master List No.");
                    binding.layoutSemi.setVisibility(View.GONE);
                    binding.layoutCuttingMat.setVisibility(View.GONE);
                    binding.layoutMasterList.setVisibility(View.VISIBLE);
                    break;
                case SUBMITTABLE:
                    binding.layoutInstruction.setVisibility(View.VISIBLE);
                    binding.tvInstruction.setText("Please Submit.");
                    break;
            }
        });

        coverCheckViewModel.getPlanningNo().observe(this, s -> binding.etPlanNo.setText(s));

        coverCheckViewModel.getProcessNo().observe(this, processNo -> {
            // The total is read rather than observed, so this text refreshes only when processNo
            // changes. For example, process 2 of 2 shows 2/2.
            final Integer processTotal = coverCheckViewModel.getProcessTotal().getValue();
            if (processNo == null)
                binding.etPlanNoProcess.setText(null);
            else
                binding.etPlanNoProcess.setText(String.format("%s/%s", processNo, processTotal));
        });

        coverCheckViewModel.getLoadPlanningDataResult().observe(this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            // On OK the loaded SEMI list goes to the adapter before the state changes, so the list
            // is present when SCAN_SEMI shows it.
            switch (result.result) {
                case "OK":
                    Beep.BeepOK();
                    viewAdapter.setLocalDataList(coverCheckViewModel.getCheckingSemiList().getValue());
                    // The last process skips SEMI ticking and goes straight to the cutting-mat
                    // check.
                    if (coverCheckViewModel.isLastProcess())
                        coverCheckViewModel.setState(ScanState.SCAN_CUTTING_MAT);
                    else
                        coverCheckViewModel.setState(ScanState.SCAN_SEMI);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), result.msg,
                            Snackbar.LENGTH_INDEFINITE).setAction("OK", view -> {
                    }).show();
                    break;
            }
        });

        coverCheckViewModel.getPlanningDataList().observe(this, dataList -> {
            // Only the first planning row fills the plan fields; an empty list clears them.
            if (dataList.size() > 0) {
                binding.etPlanMatNo.setText(dataList.get(0).matNo);
                binding.etPlanMatSpec.setText(dataList.get(0).matSpec);
                binding.etPlanPartCode.setText(dataList.get(0).partCode);
                binding.etPlanMill.setText(dataList.get(0).mill);
            } else {
                binding.etPlanMatNo.setText(null);
                binding.etPlanMatSpec.setText(null);
                binding.etPlanPartCode.setText(null);
                binding.etPlanMill.setText(null);
            }
        });

        coverCheckViewModel.getCuttingMatNo().observe(this, cuttingMatNo -> {
            binding.etCutMatNo.setText(cuttingMatNo);
            if (cuttingMatNo != null) {
                binding.tvMatchingCuttingMat.setVisibility(View.VISIBLE);
                // The match is judged against the plan mat number text filled by the planning-data
                // observer. For example, a cutting mat equal to that text shows a green Matched
                // badge, while anything else shows Mismatched with the error beep.
                if (Objects.equals(cuttingMatNo, binding.etPlanMatNo.getText().toString())) {
                    Beep.BeepOK();
                    binding.tvMatchingCuttingMat.setText("Matched");
                    binding.tvMatchingCuttingMat.setBackgroundResource(R.drawable.textview_matching);
                } else {
                    Beep.BeepError();
                    binding.tvMatchingCuttingMat.setText("Mismatched");
                    binding.tvMatchingCuttingMat.setBackgroundResource(R.drawable.textview_matching_not);
                }
            }
        });

        coverCheckViewModel.getMasterListNo().observe(this, s -> binding.etMasterListNo.setText(s));
        coverCheckViewModel.getMasterListData().observe(this, masterListData -> {
            // Fills the master-list fields from whatever data the view model last published; this
            // observer does no matching of its own.
            binding.etMasterPartCode.setText(masterListData.partcode);
            binding.etMasterMatSpec.setText(masterListData.matSpec);
            binding.etMasterMill.setText(masterListData.mill);
        });

        coverCheckViewModel.getCheckMasterListResult().observe(this, queryResult -> {
            binding.layoutLoading.setVisibility(View.GONE);
            // Match results come back as the words Matched and Mismatched, while failures use the
            // same FAIL and ERROR codes as the other queries.
            switch (queryResult.result) {
                case "Matched":
                    Beep.BeepOK();
                    binding.tvMatchingMasterList.setVisibility(View.VISIBLE);
                    binding.tvMatchingMasterList.setText("Matched");
                    binding.tvMatchingMasterList.setBackgroundResource(R.drawable.textview_matching);
                    break;
                case "Mismatched":
                    Beep.BeepError();
                    binding.tvMatchingMasterList.setVisibility(View.VISIBLE);
                    binding.tvMatchingMasterList.setText("Mismatched");
                    binding.tvMatchingMasterList.setBackgroundResource(R.drawable.textview_matching_not);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), queryResult.msg,
                            Snackbar.LENGTH_INDEFINITE).setAction("OK", view -> {
                    }).show();
                    break;
            }
        });

        // The view model alone decides when Submit is enabled.
        coverCheckViewModel.getSubmitReady().observe(this, ready -> binding.btSubmit.setEnabled(ready));

        coverCheckViewModel.getSubmitResult().observe(this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    // After a successful submit the button is disabled, all data is cleared and
                    // the flow restarts at SCAN_PLANNING for the next plan.
                    binding.btSubmit.setEnabled(false);
                    clearAll();
                    coverCheckViewModel.setState(ScanState.SCAN_PLANNING);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), result.msg,
                            Snackbar.LENGTH_INDEFINITE).setAction("OK", view -> {
                    }).show();
                    break;
            }
        });
    }

    // Test
    private void testPlanningLabel(View view) {
        // Feeds a fixed planning barcode through checkLabel as if it had been scanned, exercising
        // the SCAN_PLANNING path without scanner hardware.
        CSBarcodeLabel label1d = new CSBarcodeLabel("P220503611-2/2");
        checkLabel(label1d);
    }

    private void testCuttingMatLabel(View view) {
        // Feeds a fixed cutting-mat barcode through the same path a decoded scan takes.
        CSBarcodeLabel label1d = new CSBarcodeLabel("1234567893005832+AP92+0");
        checkLabel(label1d);
    }

    private void testSemiLabel1(View view) {
        // Feeds a fixed SEMI 2D label string through checkLabel.
        CSBarcodeLabel label2d = new CSBarcodeLabel("SEMI2D;P220601954-2/2-1;P220601954-2/2;2;1/2  [A1];LS-05;SH-04;;TTAST;TTAST-B045;11011704;55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040");
        checkLabel(label2d);
    }

    private void testSemiLabel2(View view) {
        // Same as testSemiLabel1 but for the second SEMI label string.
        CSBarcodeLabel label2d = new CSBarcodeLabel("SEMI2D;P220601954-2/2-2;P220601954-2/2;2;2/2  [A2];LS-05;SH-04;;TTAST;TTAST-B045;11011704;55391-0A010;2205+11195;121-C260;SPH270C-OD;2.6X120XCOIL;*;14/06/2022;1;1040");
        checkLabel(label2d);
    }

}
