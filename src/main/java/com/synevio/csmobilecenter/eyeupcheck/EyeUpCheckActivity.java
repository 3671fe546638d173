/*
 * Drives an eye-up check screen in which each decoded label from a hardware scanner is routed by
 * the view model's scan state. In header mode the barcode loads an eye-up's pack list from SQL
 * Server, and in item mode each scanned pack label ticks its row. The activity owns the scanner,
 * the list adapter and the header text fields, while the view model owns the scan state and the
 * row list. The adapter is handed that list by reference, so both see the same row objects.
 * Loading and submitting run through the view model and report back through LiveData observers,
 * which hide the loading overlay, fill the fields and advance the scan state.
 */
package com.synevio.csmobilecenter.eyeupcheck;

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
import com.synevio.csmobilecenter.databinding.ActivityEyeUpCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.util.Objects;

public class EyeUpCheckActivity extends AppCompatActivity {
    private SQLServerConnectionManager sqlServerConnectionManager;
    private ActivityEyeUpCheckBinding binding;
    private EyeUpCheckViewModel eyeUpCheckViewModel;
    /**
     * After a successful load this holds the same list object as the view model, so a checked flag
     * set through either is seen by both.
     */
    private EyeUpCheckItemAdapter viewAdapter;
    /**
     * Created in onCreate and released in onDestroy; its listener passes every successful decode
     * to checkLabel.
     */
    private ScanManager mScanManager;

    /**
     * Resets the view model first: scan state back to SCAN_HEADER, an empty eye-up number, an
     * empty list and submit not ready. It then empties the five header fields and gives the
     * adapter a fresh empty list so no rows stay on screen.
     */
    private void clearAll() {
        eyeUpCheckViewModel.clearAll();
        binding.etNote.getText().clear();
        binding.etPackType.getText().clear();
        binding.etCustomer.getText().clear();
        binding.etDueDate.getText().clear();
        binding.etScheduleDate.getText().clear();
        viewAdapter.clear();
    }

    /**
     * Looks the pack up in the loaded list by pack number. A hit scrolls to the row and ticks it
     * once, while a repeat scan of a ticked row or a pack not in the list beeps an error. Example:
     * with packs A, B, C loaded, scanning B gives position 1, the list scrolls there and row 1 is
     * ticked; scanning B again shows the already checked toast.
     */
    private void checkPack(String pack) {
        int itemPos = eyeUpCheckViewModel.getItemPos(pack);

        if (itemPos >= 0) {
            binding.recyclerView.scrollToPosition(itemPos);

            if (viewAdapter.isChecked(itemPos)) {
                Beep.BeepError();
                Toast.makeText(this, "Pack No.[" + pack + "] was already checked.", Toast.LENGTH_SHORT).show();
            } else {
                // The view model call marks the row and, when it was the last unchecked row, makes
                // submit ready; the adapter call redraws that row's check box.
                eyeUpCheckViewModel.setCheckedItem(itemPos);
                viewAdapter.setChecked(itemPos);
            }
        } else {
            Beep.BeepError();
            new AlertDialog.Builder(this, R.style.AlertDialogStyle1)
                    .setTitle("Incorrect Pack")
                    .setMessage("Not Found this Pack [" + pack + "] in the List.")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void checkLabel(CSBarcodeLabel label) {
        // Header mode sends any decoded barcode, whatever its label type, as the eye-up number;
        // item mode accepts only 1D or 2D pack labels and uses their key as the pack number.
        EyeUpCheckViewModel.ScanState scanState = eyeUpCheckViewModel.getScanState().getValue();
        if (scanState == EyeUpCheckViewModel.ScanState.SCAN_HEADER) {
            // The overlay stays up until the load result observer hides it.
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Loading Data, Please Wait..");
            eyeUpCheckViewModel.loadData(label.barcode, sqlServerConnectionManager.getSqlConnStr());
        } else if (scanState == EyeUpCheckViewModel.ScanState.SCAN_ITEM) {
            if (label.type == CSBarcodeLabel.Type.CS_PACK_1D || label.type == CSBarcodeLabel.Type.CS_PACK_2D) {
                checkPack(label.key);
            } else {
                Beep.BeepError();
                Toast.makeText(this, "Unknown Label.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final ScanManager.DataListener dataListener = result -> {
        // Decode results other than SUCCESS are dropped without any feedback.
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            checkLabel(new CSBarcodeLabel(result.getData()));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate before the scanner is released.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEyeUpCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("  EyeUp Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_eyeupcheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);
        // The view model comes from the provider, so its state lives across recreation of the
        // activity, while the adapter is built anew here.
        eyeUpCheckViewModel = new ViewModelProvider(this).get(EyeUpCheckViewModel.class);
        viewAdapter = new EyeUpCheckItemAdapter();

        binding.recyclerView.setAdapter(viewAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mScanManager = ScanManager.createScanManager(this);
        mScanManager.addDataListener(dataListener);

        // Switches to header mode, which shows the wait-for-header panel; the next scan is then
        // taken as a new eye-up number.
        binding.btScanEyeUpNo.setOnClickListener(v -> {
            eyeUpCheckViewModel.setState(EyeUpCheckViewModel.ScanState.SCAN_HEADER);
        });

        // Returns to item mode without loading anything; the eye-up number observer shows this
        // button only once a number is set.
        binding.btCancelScanHeader.setOnClickListener(v -> {
            eyeUpCheckViewModel.setState(EyeUpCheckViewModel.ScanState.SCAN_ITEM);
        });

        binding.btClear.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setMessage("Confirm Clear All Data?")
                    .setPositiveButton("OK", (dialog, which) -> {
                        clearAll();
                        dialog.dismiss();
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .show();

        });

        // Sends the eye-up number and the pack numbers of all rows; the submitReady observer
        // decides whether this button is enabled.
        binding.btSubmit.setOnClickListener(v -> {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            binding.tvWait.setText("Submitting Data, Please Wait..");
            eyeUpCheckViewModel.submitData(sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
        });

        // The wait panel is visible exactly while the state is SCAN_HEADER.
        eyeUpCheckViewModel.getScanState().observe(this, scanState -> {
            switch (scanState) {
                case SCAN_HEADER:
                    binding.layoutWaitScanHeader.setVisibility(View.VISIBLE);
                    break;

                case SCAN_ITEM:
                    binding.layoutWaitScanHeader.setVisibility(View.GONE);
                    break;
            }
        });
        eyeUpCheckViewModel.getEyeUpNo().observe(this, eyeUpNo -> {
            binding.etEyeUpNo.setText(eyeUpNo);
            // Cancel stays hidden while the eye-up number is empty, as after construction or
            // clearAll, so it offers no way back to item mode until a list has loaded.
            binding.btCancelScanHeader.setVisibility(eyeUpNo.isEmpty() ? View.GONE : View.VISIBLE);
        });

        eyeUpCheckViewModel.getLoadDataResult().observe(this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Beep.BeepOK();

                    // Index 0 exists because the load task reports OK only for a non-empty list,
                    // and the view model stores that list before setting this result, so the
                    // header fields come from the first row of the new list.
                    EyeUpCheckData header = Objects.requireNonNull(eyeUpCheckViewModel.getCheckingDataList().getValue()).get(0);
                    binding.etNote.setText(header.note);
                    binding.etPackType.setText(header.actualPackType);
                    binding.etCustomer.setText(header.customer);
                    binding.etDueDate.setText(header.dueDate);
                    binding.etScheduleDate.setText(header.scheduleDate);
                    viewAdapter.setLocalDataList(eyeUpCheckViewModel.getCheckingDataList().getValue());
                    // From SCAN_HEADER, next() steps to SCAN_ITEM, so pack scans are accepted from
                    // here on.
                    eyeUpCheckViewModel.moveNextState();
                    break;

                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    // The indefinite snackbar keeps the message until OK is tapped; the scan state
                    // is left unchanged, so another eye-up number can be scanned.
                    Snackbar.make(this.findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });

        eyeUpCheckViewModel.getSubmitReady().observe(this, ready -> {
            binding.btSubmit.setEnabled(ready);
        });

        eyeUpCheckViewModel.getSubmitResult().observe(this, result -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (result.result) {
                case "OK":
                    Toast.makeText(this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    // From SCAN_ITEM this wraps round to SCAN_HEADER, ready for the next eye-up
                    // number; the list and header fields stay as they were.
                    eyeUpCheckViewModel.moveNextState();
                    break;

                case "FAIL":
                case "ERROR":
                    Beep.BeepError();
                    Snackbar.make(this.findViewById(android.R.id.content), result.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", v -> {
                            }).show();
                    break;
            }
        });
    }

    // Feeds sample labels through checkLabel to test without a scanner.
    private void testScan(View v) {
        if (eyeUpCheckViewModel.getScanState().getValue() == EyeUpCheckViewModel.ScanState.SCAN_HEADER) {
            checkLabel(new CSBarcodeLabel("LFG22206411"));
            return;
        }

        checkLabel(new CSBarcodeLabel("PACK2D;2205+08577;TTAST;AK37;;3004113+AK37+1;SCGA270D-45;1.0X163XCOIL;1;419;09/06/2022;31008303;53943/44-KK020;N59381;;LS-06;22GD;F10R"));
        checkLabel(new CSBarcodeLabel("PACK2D;2205+08578;TTAST;AK37;;3004113+AK37+1;SCGA270D-45;1.0X163XCOIL;1;419;09/06/2022;31008303;53943/44-KK020;N59381;;LS-06;22GD;F10R"));
        checkLabel(new CSBarcodeLabel("PACK2D;2205+05100;TTAST;W37;;3002228+W37+1;SPC440;1.6X190XCOIL;1;481;09/06/2022;31008389;61762/61-KK030;0582541;;LS-06;22GD;E08L"));
        checkLabel(new CSBarcodeLabel("PACK2D;2205+05101;TTAST;W37;;3002228+W37+1;SPC440;1.6X190XCOIL;1;481;09/06/2022;31008389;61762/61-KK030;0582541;;LS-06;22GD;E11L"));
    }
}
