/*
 * Runs a three-stage scan check. D/O numbers are scanned to load a list of packs, then a kanban is
 * scanned, then pack labels are matched against both the list and the kanban until its remaining
 * quantity reaches zero, after which the next kanban is asked for. Hardware scans arrive through
 * dataListener and go to checkLabel, which dispatches on the view model's ScanState, and checkPack
 * does the field-by-field validation. Loading and submitting are requested from
 * KanbanCheckViewModel, and the screen reacts only through the LiveData observers set up in
 * onCreate. checkPack uses one position for both the view model's pack and the adapter's row, so
 * both must hold the rows in the same order.
 */
package com.synevio.csmobilecenter.kanbancheck;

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
import com.synevio.csmobilecenter.databinding.ActivityKanbanCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;
import java.util.regex.Pattern;

public class KanbanCheckActivity extends AppCompatActivity {

    private ActivityKanbanCheckBinding binding;
    private KanbanCheckViewModel kanbanCheckViewModel;
    private SQLServerConnectionManager sqlServerConnectionManager;
    private KanbanCheckItemAdapter viewAdapter;
    private ScanManager mScanManager;
    /**
     * Only successful decodes are processed; any other result is dropped without feedback. The raw
     * data is wrapped in a CSBarcodeLabel so later checks can use its parsed fields.
     */
    private final ScanManager.DataListener dataListener = result -> {
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            checkLabel(new CSBarcodeLabel(result.getData()));
        }
    };

    /**
     * Resets the view model and the adapter together. The adapter gets a fresh empty list rather
     * than emptying the one it held.
     */
    private void clearAll() {
        kanbanCheckViewModel.clearAll();
        viewAdapter.clear();
    }

    /**
     * Shows the prompt banner tinted with the warning colour and puts the given text in it.
     */
    private void showWarning(String text) {
        binding.layoutWarning.setVisibility(View.VISIBLE);
        binding.layoutWarning.setBackgroundTintList(ColorStateList.valueOf(
                ResourcesCompat.getColor(getResources(), R.color.warning, null)));
        binding.tvWait2.setText(text);
    }

    /**
     * Shows a modal alert with a single dismissing OK button and plays the error tone.
     */
    private void showWarningDialog(String title, String msg) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle1)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss()).show();
        Beep.BeepError();
    }

    /**
     * Decides whether a kanban size and a pack size describe the same material. Identical strings,
     * including both null, match. Otherwise both are lowercased and split on "x", and only the
     * third part is compared, and only when both third parts contain "/": they match if equal or
     * if their two halves are swapped. For example, "3.2x405x925/1000" against "3.2x405x1000/925"
     * gives 925/1000 versus 1000/925, which match. A third part without "/", fewer than three
     * parts, or a null size (the exception is caught) gives false.
     */
    private boolean isMatchedSize(String kanbanSize, String packSize) {
        try {
            if (Objects.equals(kanbanSize, packSize)) {
                return true;
            } else {
                String[] ka = kanbanSize.toLowerCase().split("x");
                String[] kb = packSize.toLowerCase().split("x");
                if (ka[2].contains("/") && kb[2].contains("/")) {
                    if (ka[2].equals(kb[2]))
                        return true;
                    else
                        return Objects.equals(ka[2].split("/")[0], kb[2].split("/")[1])
                                && Objects.equals(ka[2].split("/")[1], kb[2].split("/")[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void checkPack(CSBarcodeLabel label) {
        int checkedItem = kanbanCheckViewModel.getItemPos(label.key);
        // A negative position means the key is not in the loaded list.
        if (checkedItem >= 0) {
            // Scrolls to the row first, so the operator sees which pack the result refers to even
            // when the scan is then rejected.
            binding.recyclerView.scrollToPosition(checkedItem);
            if (viewAdapter.isChecked(checkedItem)) {
                Beep.BeepError();
                Toast.makeText(this, "Pack No.[" + label.key + "] was already checked.",
                        Toast.LENGTH_SHORT).show();
            } else {
                KanbanCheckData kcd = kanbanCheckViewModel.getPack(checkedItem);
                // Checks run in a fixed order and only the first mismatch is reported.
                // Objects.equals compares boxed Integer values, so large equal quantities still
                // match, and null on one side counts as a mismatch.
                if (!Objects.equals(kcd.qty, label.qty)) {
                    showWarningDialog("Incorrect Pack",
                            "This Pack[" + label.key + "] have QTY Mismatch.");
                    return;
                }
                if (!Objects.equals(kcd.wt, label.wt)) {
                    showWarningDialog("Incorrect Pack",
                            "This Pack[" + label.key + "] have WT Mismatch.");
                    return;
                }
                // Spec and size are compared only for the two 2D label types; 1D labels pass on
                // qty and wt alone.
                if (label.type == CSBarcodeLabel.Type.CS_PACK_2D
                || label.type == CSBarcodeLabel.Type.CS_MAT_2D) {
                    if (!Objects.equals(kcd.matSpec, label.spec)) {
                        showWarningDialog("Incorrect Pack",
                                "This Pack[" + label.key + "] have SPEC Mismatch.");
                        return;
                    }
                    if (!Objects.equals(kcd.size, label.size)) {
                        showWarningDialog("Incorrect Pack",
                                "This Pack[" + label.key + "] have SIZE Mismatch.");
                        return;
                    }
                    // Part number and name are compared only for 2D pack labels, not for 2D
                    // material labels.
                    if (label.type == CSBarcodeLabel.Type.CS_PACK_2D) {
                        if (!Objects.equals(kcd.partNo, label.partNo)) {
                            showWarningDialog("Incorrect Pack",
                                    "This Pack[" + label.key + "] have PART-NO Mismatch.");
                            return;
                        }
                        if (!Objects.equals(kcd.partName, label.partName)) {
                            showWarningDialog("Incorrect Pack",
                                    "This Pack[" + label.key + "] have PART-NAME Mismatch.");
                            return;
                        }
                    }
                }
                // If no kanban is loaded, a pack that passed the label checks is neither accepted
                // nor reported.
                KanbanCheckViewModel.KanbanData kd = kanbanCheckViewModel.getKanbanData().getValue();
                if (kd != null) {
                    // The pack must also fit the current kanban: the same spec, and a size
                    // accepted by isMatchedSize.
                    if (Objects.equals(kd.spec, kcd.matSpec)
                            && isMatchedSize(kd.size, kcd.size)) {
                        // The pack quantity may not exceed what is left on the kanban. Example
                        // with remainQty 120 and packs of 60: the first pack leaves 60 and the
                        // state stays SCAN_PACK; the second reaches 0 and returns to SCAN_KANBAN.
                        // A pack of 80 against 60 left is rejected here.
                        if (kd.remainQty - kcd.qty < 0) {
                            showWarningDialog("Incorrect Kanban", "This KANBAN contains Pack Qty.");
                        } else if (kd.remainQty - kcd.qty == 0) {
                            Beep.BeepOK();
                            // The view model and the adapter are both marked at the same position,
                            // so isChecked above refuses this pack if it is scanned again.
                            kanbanCheckViewModel.deductKanbanQty(kcd.qty);
                            kanbanCheckViewModel.setCheckedItem(checkedItem);
                            viewAdapter.setChecked(checkedItem);
                            kanbanCheckViewModel.setState(KanbanCheckViewModel.ScanState.SCAN_KANBAN);
                        } else {
                            Beep.BeepOK();
                            kanbanCheckViewModel.deductKanbanQty(kcd.qty);
                            kanbanCheckViewModel.setCheckedItem(checkedItem);
                            viewAdapter.setChecked(checkedItem);
                        }
                    } else {
                        showWarningDialog("Incorrect Kanban", "This KANBAN contains incorrect Pack.");
                    }
                }
            }
        } else {
            Beep.BeepError();
            showWarningDialog("Incorrect Pack", "Not Found this Pack [" + label.key + "] in the List.");
        }
    }

    /**
     * Routes each scan by the current ScanState. A state with no branch here, such as SUBMITTABLE,
     * ignores scans. Pattern.matches must match the whole barcode, not just a part of it.
     */
    private void checkLabel(CSBarcodeLabel label) {
        KanbanCheckViewModel.ScanState state = kanbanCheckViewModel.getScanState().getValue();
        if (state == KanbanCheckViewModel.ScanState.SCAN_DONO) {
            // D/O No. = up to 2 letters followed by 8 digits
            if (Pattern.matches("[A-Z]{0,2}[0-9]{8}", label.barcode)) {
                String dono = label.barcode;
                // A D/O already in the list is refused, so its packs are not loaded twice.
                if (kanbanCheckViewModel.isDONoDup(dono)) {
                    Beep.BeepError();
                    Toast.makeText(this, "This D/O[" + dono + "]. was already added to List.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The loading overlay stays up until the D/O load-result observer in onCreate
                    // hides it.
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.tvWait.setText("Loading Data, Please Wait..");
                    kanbanCheckViewModel.loadDoData(dono, sqlServerConnectionManager.getSqlConnStr());
                }
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Please Scan D/O No.", Toast.LENGTH_SHORT).show();
            }
        } else if (state == KanbanCheckViewModel.ScanState.SCAN_KANBAN) {
            // KANBAN NO = 7 Digit
            if (Pattern.matches("[0-9]{7}", label.barcode)) {
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Loading Data, Please Wait..");
                // On OK, the kanban-result observer switches to SCAN_PACK when quantity remains.
                kanbanCheckViewModel.loadKanbanData(label.barcode,
                        sqlServerConnectionManager.getSqlConnStr());
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Please Scan Kanban ID.", Toast.LENGTH_SHORT).show();
            }
        } else if (state == KanbanCheckViewModel.ScanState.SCAN_PACK) {
            // Only the four CS material and pack label types can be matched against list rows;
            // other labels are refused before any lookup.
            if (label.type == CSBarcodeLabel.Type.CS_MAT_1D || label.type == CSBarcodeLabel.Type.CS_MAT_2D
            || label.type == CSBarcodeLabel.Type.CS_PACK_1D || label.type == CSBarcodeLabel.Type.CS_PACK_2D) {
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
        // The listener is removed before the scan manager is released, so no decode is delivered
        // to an activity being torn down.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKanbanCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if no action bar was set; the following calls rely on that
        // check.
        Objects.requireNonNull(getSupportActionBar()).setTitle("  Kanban Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_kanbancheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);
        // ViewModelProvider returns the same view model after a configuration change, so loaded
        // D/Os and the state are kept. The adapter, though, is new, and is filled again only when
        // the D/O load result is observed.
        kanbanCheckViewModel = new ViewModelProvider(this)
                .get(KanbanCheckViewModel.class);
        viewAdapter = new KanbanCheckItemAdapter();
        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The scanner is wired only after the view model and adapter exist, because dataListener
        // reaches both through checkLabel.
        mScanManager = ScanManager.createScanManager(this);
        mScanManager.addDataListener(dataListener);

        binding.btStartCheck.setOnClickListener(v -> {
            // At least one D/O must be loaded before kanban scanning starts; the list's value must
            // be non-null here or requireNonNull throws.
            if (Objects.requireNonNull(kanbanCheckViewModel.getDOList().getValue()).size() > 0)
                kanbanCheckViewModel.setState(KanbanCheckViewModel.ScanState.SCAN_KANBAN);
            else
                Toast.makeText(KanbanCheckActivity.this,
                        "Please Scan D/O No. first.", Toast.LENGTH_SHORT).show();
        });
        // Clearing asks for confirmation first, since it drops all loaded and checked data.
        binding.btClear.setOnClickListener(v -> new AlertDialog.Builder(KanbanCheckActivity.this)
                .setMessage("Confirm Clear All Data?")
                .setPositiveButton("OK", (dialog, which) -> {
                    clearAll();
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show());
        binding.btSubmit.setOnClickListener(v -> {
            // The overlay is hidden again by the submit-result observer.
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");
            kanbanCheckViewModel.submitData(sqlServerConnectionManager.getUserID(),
                    sqlServerConnectionManager.getSqlConnStr());
        });

        // The state alone decides which prompt, buttons and kanban panel are visible. SUBMITTABLE
        // hides the prompt banner, the start button and the kanban panel.
        kanbanCheckViewModel.getScanState().observe(this, scanState -> {
            switch (scanState) {
                case SCAN_DONO:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan D/O No.");
                    binding.btStartCheck.setVisibility(View.VISIBLE);
                    binding.layoutKanban.setVisibility(View.GONE);
                    break;
                case SCAN_KANBAN:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Kanban No.");
                    binding.btStartCheck.setVisibility(View.GONE);
                    binding.layoutKanban.setVisibility(View.VISIBLE);
                    break;
                case SCAN_PACK:
                    binding.layoutWarning.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Pack Label.");
                    binding.btStartCheck.setVisibility(View.GONE);
                    binding.layoutKanban.setVisibility(View.VISIBLE);
                    break;
                case SUBMITTABLE:
                    binding.layoutWarning.setVisibility(View.GONE);
                    binding.btStartCheck.setVisibility(View.GONE);
                    binding.layoutKanban.setVisibility(View.GONE);
                    break;
            }
        });
        kanbanCheckViewModel.getDOList().observe(this, doList -> {
            // Shows every loaded D/O number in one comma-separated field.
            binding.etDONo.setText(String.join(", ", doList));
        });
        kanbanCheckViewModel.getLoadDoDataResult().observe(this, result -> {
            // The overlay is hidden for every result; a result string other than OK, FAIL or ERROR
            // has no further effect.
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Beep.BeepOK();
                    // The adapter stores this list object itself rather than a copy.
                    viewAdapter.setLocalDataList(kanbanCheckViewModel.getCheckingDataList().getValue());
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    // An indefinite Snackbar stays on screen until its empty OK action dismisses
                    // it.
                    Snackbar
                            .make(findViewById(android.R.id.content), result.msg, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });
        kanbanCheckViewModel.getLoadKanbanDataResult().observe(this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Beep.BeepOK();
                    // A used-up kanban, whose result is delivered again after recreation, keeps
                    // the screen waiting for the next kanban.
                    if (Objects.requireNonNull(kanbanCheckViewModel.getKanbanData().getValue()).remainQty > 0)
                        kanbanCheckViewModel.setState(KanbanCheckViewModel.ScanState.SCAN_PACK);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar
                            .make(findViewById(android.R.id.content), result.msg, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });
        kanbanCheckViewModel.getKanbanData().observe(this, kanbanData -> {
            if (kanbanData != null) {
                binding.etKanban.setText(kanbanData.kanbanNo);
                binding.etSpec.setText(kanbanData.spec);
                binding.etSize.setText(kanbanData.size);
                // remainQty and totalQty are boxed and must be non-null here, or toString throws.
                binding.etRemainQty.setText(kanbanData.remainQty.toString());
                binding.etTotalQty.setText(kanbanData.totalQty.toString());
            } else {
                // A null kanban blanks every kanban field.
                binding.etKanban.setText("");
                binding.etSpec.setText("");
                binding.etSize.setText("");
                binding.etRemainQty.setText("");
                binding.etTotalQty.setText("");
            }
        });
        // Submit is enabled only while the view model reports the data as ready.
        kanbanCheckViewModel.getSubmitReady().observe(this, submittable ->
                binding.btSubmit.setEnabled(submittable));
        kanbanCheckViewModel.getSubmitResult().observe(this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    // Disabled at once after success, so a second tap cannot submit again until
                    // getSubmitReady enables the button.
                    binding.btSubmit.setEnabled(false);
                    break;
                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar
                            .make(findViewById(android.R.id.content), result.msg, BaseTransientBottomBar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });
    }

    //Method for test
    private void scanTestDoNo(View v) {
        // Feeds a fixed D/O barcode through the same path as a hardware scan, but only while D/O
        // numbers are expected.
        KanbanCheckViewModel.ScanState state = kanbanCheckViewModel.getScanState().getValue();
        if (state == KanbanCheckViewModel.ScanState.SCAN_DONO) {
            checkLabel(new CSBarcodeLabel("A22062362"));
        }
    }

    /**
     * Feeds a fixed kanban number through checkLabel, but only in SCAN_KANBAN.
     */
    private void scanTestKanban(View v) {
        KanbanCheckViewModel.ScanState state = kanbanCheckViewModel.getScanState().getValue();
        if (state == KanbanCheckViewModel.ScanState.SCAN_KANBAN) {
            checkLabel(new CSBarcodeLabel("6150789"));
        }
    }

    /**
     * Feeds a fixed 2D pack label string through checkLabel, but only in SCAN_PACK.
     */
    private void scanTestPack(View v) {
        KanbanCheckViewModel.ScanState state = kanbanCheckViewModel.getScanState().getValue();
        if (state == KanbanCheckViewModel.ScanState.SCAN_PACK) {
            checkLabel(new CSBarcodeLabel(
                    "PACK2D;2204+06789;TTAST;A37;;3002G52+A37+1;" +
                            "SPH270C-OD;3.2X405X925;60;565;26/04/2022;" +
                            "11008034 (ST437);17141-0C120-011;G2781611;;" +
                            "SH-06;22GD;C10R"
            ));
        }
    }
}
