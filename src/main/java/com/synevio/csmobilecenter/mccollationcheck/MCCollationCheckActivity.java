/*
 * Runs the M/C collation check screen, where each successful hardware scan becomes a
 * CSBarcodeLabel that checkLabel handles according to the ViewModel's scan state. An IN No. scan
 * loads the list, a mat label scan selects an unchecked row and moves to SCAN_COLLATION, and a
 * collation scan is compared with that row's heat number, recorded as OK or WRONG, and returns the
 * flow to SCAN_MC. Tapping a row's Mill or MC image opens the system camera on a new MediaStore
 * entry, and the row position, view name and URI wait in the ViewModel until the result callback
 * stores the photo. Observers on the ViewModel's LiveData drive the prompts, loading overlay, list
 * contents and result messages, and submitting is allowed only when the ViewModel reports the data
 * submittable.
 */
package com.synevio.csmobilecenter.mccollationcheck;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.synevio.csmobilecenter.Beep;
import com.synevio.csmobilecenter.R;
import com.synevio.csmobilecenter.SQLServerConnectionManager;
import com.synevio.csmobilecenter.databinding.ActivityMcCollationCheckBinding;
import com.synevio.csmobilecenter.label.CSBarcodeLabel;
import com.google.android.material.snackbar.Snackbar;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class MCCollationCheckActivity extends AppCompatActivity {
    private SQLServerConnectionManager sqlServerConnectionManager;
    private ActivityMcCollationCheckBinding binding;
    private ScanManager mScanManager;
    private MCCollationCheckViewModel mcCollationCheckViewModel;
    private MCCollationCheckItemAdapter viewAdapter;
    /**
     * Request code sent with the permission request; CAMERA is the only permission in the list.
     */
    private final int REQUEST_CODE_PERMISSIONS = 10;
    private final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * Failed decodes are dropped; only SUCCESS results reach checkLabel.
     */
    private final ScanManager.DataListener dataListener = result -> {
        if (result.getResult() == DecodeResult.Result.SUCCESS) {
            checkLabel(new CSBarcodeLabel(result.getData()));
        }
    };

    /**
     * Registered as a field initializer, which meets the Activity Result API rule that launchers
     * be registered before the activity is started.
     */
    private final ActivityResultLauncher<Intent> cameraArl = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On cancel nothing is stored for the row, and the empty media entry made for
                    // the photo is deleted.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The row, the image kind and the URI are read back from the ViewModel,
                        // where they were saved just before the camera launched, because the
                        // ViewModel outlives activity recreation.
                        Integer pos = mcCollationCheckViewModel.getTempPosition().getValue();
                        String viewName = mcCollationCheckViewModel.getTempViewName().getValue();
                        Uri uri = mcCollationCheckViewModel.getTempPhotoUri().getValue(); //在這裡取得並使用暫存變數
                        mcCollationCheckViewModel.setItemImage(viewName, pos, uri);//再儲存Uri URI 。
                        viewAdapter.setImage(pos, viewName, uri);
                    } else if (mcCollationCheckViewModel.getTempPhotoUri().getValue() != null) {
                        getContentResolver().delete(mcCollationCheckViewModel.getTempPhotoUri().getValue(), null, null);
                    }
                }
            });

    //相機相關方法。
    private void startCameraIntent(ActivityResultLauncher<Intent> cameraARL, int position, String viewName) {
        // With EXTRA_OUTPUT set, the camera app writes the full-size photo to that URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //START SYSTEM CAMERA, AND RETURN A URI

        // CREATE A URI FOR THE IMAGE IMPORTANT!
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis());
        // The display name is the capture time down to milliseconds, which keeps names apart
        // between quick shots.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29, so older versions save to MediaStore's default
        // folder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/CSMobileCenter-Image");
        }
        // Inserting first creates the media entry the camera writes into.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // Add the output Extra to the intent. This tells the camera app where to store the picture.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); //add image uri to intent's extras

        // Stored before the launch so the result callback can tell which row and which image the
        // photo belongs to.
        mcCollationCheckViewModel.setTempPhotoUri(uri); //儲存於 ViewModel
        mcCollationCheckViewModel.setTempPosAndViewName(position, viewName); //另行儲存 position 和 viewName

        cameraARL.launch(intent);
    }

    /**
     * Only asks for the permission; it does not start the camera.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
    }


    /**
     * Clears the input field, the adapter rows and the ViewModel state together so the screen and
     * the data match.
     */
    private void clearAll() {
        binding.etINNo.getText().clear();
        viewAdapter.clear();
        mcCollationCheckViewModel.clearAll();
    }

    /**
     * Receives the key of a mat label. It scrolls to the row first so the outcome is visible. An
     * already checked row is refused with an error beep; otherwise the row is selected in both the
     * ViewModel and the adapter, and the flow waits for its collation label.
     */
    private void checkMat(String barcode) {
        int pos = mcCollationCheckViewModel.getItemPos(barcode);
        if (pos >= 0) {

            binding.recyclerView.scrollToPosition(pos);

            if (viewAdapter.isChecked(pos)) {
                Beep.BeepError();
                Toast.makeText(MCCollationCheckActivity.this, "Mat No.[" + barcode + "] was already checked.", Toast.LENGTH_SHORT).show();

            } else {
                Beep.BeepOK();
                mcCollationCheckViewModel.setSelectedItem(pos);
                mcCollationCheckViewModel.setState(MCCollationCheckViewModel.ScanState.SCAN_COLLATION);
                viewAdapter.setSelectedRow(pos);
            }

        } else {
            Beep.BeepError();
            new AlertDialog.Builder(MCCollationCheckActivity.this, R.style.AlertDialogStyle1)
                    .setTitle("Incorrect Mat No.")
                    .setMessage("Not Found This Mat No. [" + barcode + "] in the List.")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    private void checkLabel(CSBarcodeLabel label) {
        // requireNonNull throws if the scan state was never set.
        switch (Objects.requireNonNull(mcCollationCheckViewModel.getScanState().getValue())) {
            case SCAN_INNO: //先掃 IN No.
                // The overlay stays until the load result observer hides it; the whole barcode is
                // used as the IN No.
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Loading Data, Please Wait..");
                mcCollationCheckViewModel.loadData(label.barcode, sqlServerConnectionManager.getSqlConnStr());

                break;

            case SCAN_MC:
                // Only mat labels, 1D or 2D, are matched, and by their key rather than the raw
                // barcode.
                if (label.type == CSBarcodeLabel.Type.CS_MAT_1D || label.type == CSBarcodeLabel.Type.CS_MAT_2D) {
                    checkMat(label.key);

                } else {
                    Beep.BeepError();
                    Toast.makeText(MCCollationCheckActivity.this, "Unknown Label.", Toast.LENGTH_SHORT).show();
                }
                break;

            case SCAN_COLLATION: //選中其中一原料時進入這一步。判斷是否掃到 MAT_2D，然後比對 Heat No.
                // A barcode starting with "MAT2D" is refused and nothing changes: the row stays
                // selected and the state stays SCAN_COLLATION.
                if (label.barcode.startsWith("MAT2D")) { //不是 Maker的 Label
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), "This Label was NOT from Maker.", Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            }).show();

                } else {
                    // Example: heat number "AB-12" and scan "X AB-12" give "XAB12", which lacks
                    // "AB-12" but contains "AB12", so the row is OK. Spaces are removed from the
                    // scan only.
                    String heatNo = mcCollationCheckViewModel.getCheckingHeatNo();
                    String heatNoWithoutHyphens = heatNo.replace("-", ""); //removeSeperator
                    String scannedBarcode = label.barcode.replace("-", "").replace(" ", "");
                    if (scannedBarcode.contains(heatNo) || scannedBarcode.contains(heatNoWithoutHyphens)) {//比对 Heat No.
                        Beep.BeepOK();
                        mcCollationCheckViewModel.setSelectedItemStatus("OK");
                        viewAdapter.setSelectedRowStatus("OK"); //这两步要在同时，而不是 异步。
                    } else {
                        Beep.BeepError();
                        mcCollationCheckViewModel.setSelectedItemStatus("WRONG");
                        viewAdapter.setSelectedRowStatus("WRONG"); //这两步要在同时，而不是 异步。
                    }

                    // The raw barcode, hyphens and spaces included, is what gets stored as the
                    // collation.
                    mcCollationCheckViewModel.setSelectedItemCollation(label.barcode);
                    viewAdapter.setSelectedRowCollation(label.barcode);

                    // The selection is reset only after the row's status and collation are
                    // written, and the next mat label is then awaited.
                    mcCollationCheckViewModel.setState(MCCollationCheckViewModel.ScanState.SCAN_MC);
                    mcCollationCheckViewModel.setSelectedItem(null);
                    viewAdapter.setSelectedRow(null);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two steps undo the createScanManager and addDataListener calls made in onCreate.
        mScanManager.removeDataListener(dataListener);
        mScanManager.releaseScanManager(); //关闭 AutoId
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMcCollationCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setTitle("  M/C Collation Check");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_mccollationcheck);

        sqlServerConnectionManager = SQLServerConnectionManager.getInstance(this);
        // Scoped to this activity, so the ViewModel and its scan state outlive configuration
        // changes.
        mcCollationCheckViewModel = new ViewModelProvider(this).get(MCCollationCheckViewModel.class); //getting our ViewModel;
        // Both image taps take the same path and differ only in the view name, "Mill" or "MC",
        // which the camera callback passes to setItemImage and setImage.
        viewAdapter = new MCCollationCheckItemAdapter(new MCCollationCheckItemAdapter.OnClickListener() {
            @Override
            public void onImgMillClicked(View view, int position) {
                Log.d("MCCollationCheck", "ImgMillClicked at position " + position);
                if (allPermissionsGranted()) { //if all permission granted go ahead to start the camera
                    startCameraIntent(cameraArl, position, "Mill");
                } else {
                    requestPermission();
                }
            }

            @Override
            public void onImgMCClicked(View view, int position) {
                Log.d("MCCollationCheck", "ImgMCClicked at position " + position);
                if (allPermissionsGranted()) {
                    startCameraIntent(cameraArl, position, "MC");
                } else {
                    requestPermission();
                }
            }
        });
        binding.recyclerView.setAdapter(viewAdapter); //要寫在  viewAdapter = new MCCollationCheckItemAdapter();之後。
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this)); // LayoutManager manages the measuring and positioning of item views within a ReclerView.注意參數是 LayoutManager

        //**********AutoID*************
        mScanManager = ScanManager.createScanManager(this);
        // From here on every decoded scan reaches dataListener.
        mScanManager.addDataListener(dataListener);

        //**********Code behind UI*************
        binding.btClear.setOnClickListener(v -> {
            // Clearing asks for confirmation, and Cancel leaves all data as it was.
            new AlertDialog.Builder(this)
                    .setMessage("Confirm Clear All Data?")
                    .setPositiveButton("OK", (dialog, which) -> {
                        clearAll();
                        dialog.dismiss();
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .show();
        });

        binding.btSubmit.setOnClickListener(v -> {
            // The overlay shown here stays until the submit result observer hides it.
            if (mcCollationCheckViewModel.submittable()) {
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.tvWait.setText("Submitting Data, Please Wait..");
                mcCollationCheckViewModel.submitData(MCCollationCheckActivity.this, sqlServerConnectionManager.getUserID(), sqlServerConnectionManager.getSqlConnStr());
            } else {
                Toast.makeText(MCCollationCheckActivity.this, "No Data to Submit Or Incomplete Data.", Toast.LENGTH_SHORT).show();
            }
        });

        //**********ViewModel Observers*************
        mcCollationCheckViewModel.getScanState().observe(this, scanState -> {
            // Every state shows the same header; only the prompt text changes.
            switch (scanState) {
                case SCAN_INNO:
                    binding.layoutWaitScanHeader.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan IN No.");
                    break;
                case SCAN_MC:
                    binding.layoutWaitScanHeader.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Mat Label.");
                    break;
                case SCAN_COLLATION:
                    binding.layoutWaitScanHeader.setVisibility(View.VISIBLE);
                    binding.tvWait2.setText("Please Scan Collation.");
                    break;

            }
        });

        mcCollationCheckViewModel.getInNo().observe(this, s -> binding.etINNo.setText(s)); //自動設置

        // Every result hides the overlay first. On OK the adapter gets the ViewModel's list and
        // scanning moves on to mat labels; FAIL and ERROR show the message in a snackbar that
        // stays until dismissed, and the state does not change.
        mcCollationCheckViewModel.getLoadDataResult().observe(this, res -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (res.result) {
                case "OK":
                    Beep.BeepOK();
                    viewAdapter.setLocalDataList(mcCollationCheckViewModel.getCheckingDataList().getValue());
                    mcCollationCheckViewModel.setState(MCCollationCheckViewModel.ScanState.SCAN_MC);
                    break;

                case "FAIL", "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), res.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            }).show();
                    break;

            }
        });

        // After a successful submit the screen is cleared and the flow restarts at the IN No.; a
        // failure keeps all scanned data for another try.
        mcCollationCheckViewModel.getSubmitResult().observe(this, res -> {
            binding.layoutLoading.setVisibility(View.GONE);
            switch (res.result) {
                case "OK":
                    Toast.makeText(MCCollationCheckActivity.this, "Submit Successfully.", Toast.LENGTH_SHORT).show();
                    clearAll();
                    mcCollationCheckViewModel.setState(MCCollationCheckViewModel.ScanState.SCAN_INNO);
                    break;

                case "FAIL", "ERROR":
                    Beep.BeepError();
                    Snackbar.make(findViewById(android.R.id.content), res.msg, Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", view -> {
                            }).show();
                    break;
            }
        });
    }

    //Simulate Scan Function for debug only.
    private void simulateInNoScan(View view) {
        // These helpers push fixed barcodes through the same checkLabel path a real scan takes,
        // each only in the state its barcode fits.
        if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_INNO) {
            checkLabel(new CSBarcodeLabel("I2307001"));
        }
    }

    private void simulateMcScan1(View view) {
        if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_MC) {
            checkLabel(new CSBarcodeLabel("0001095603107001+A44+9"));
        }else if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_COLLATION) {
            checkLabel(new CSBarcodeLabel("96210001"));
        }
    }

    private void simulateMcScan2(View view) {
        if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_MC) {
            checkLabel(new CSBarcodeLabel("0001069103107002+A44+9"));
        }else if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_COLLATION) {
            checkLabel(new CSBarcodeLabel("96210002"));
        }
    }

    private void simulateMcScan3(View view) {
        if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_MC) {
            checkLabel(new CSBarcodeLabel("0001095203107003+A44+9"));
        }else if (mcCollationCheckViewModel.getScanState().getValue() == MCCollationCheckViewModel.ScanState.SCAN_COLLATION) {
            checkLabel(new CSBarcodeLabel("95371501"));
        }
    }

    /**
     * Stops at the first permission not granted; with this one-entry list it is just the CAMERA
     * check.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
