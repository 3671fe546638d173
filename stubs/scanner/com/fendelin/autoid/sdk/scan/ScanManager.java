// Stand-in for the handheld scanner SDK's ScanManager (the device's SDK can't be had here).
// There is no scan engine: trigger(barcode) does what a trigger press does on the device and hands
// the decoded text, on the main thread, to the listeners of the screen in front (the manager created
// last and not yet released).
package com.fendelin.autoid.sdk.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanManager {
    public interface DataListener {
        void onDataResult(DecodeResult result);
    }

    private static final List<ScanManager> open = new CopyOnWriteArrayList<>();
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    private ScanManager() {
    }

    public static ScanManager createScanManager(Context context) {
        ScanManager manager = new ScanManager();
        open.add(manager);
        return manager;
    }

    public void addDataListener(DataListener listener) {
        listeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        listeners.remove(listener);
    }

    public void releaseScanManager() {
        listeners.clear();
        open.remove(this);
    }

    /** A successful read of {@code barcode}, delivered to the listeners of the newest open manager. */
    public static void trigger(String barcode) {
        DecodeResult result = new DecodeResult(DecodeResult.Result.SUCCESS, barcode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (open.isEmpty()) {
                return;
            }
            for (DataListener listener : open.get(open.size() - 1).listeners) {
                listener.onDataResult(result);
            }
        });
    }
}
