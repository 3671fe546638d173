/*
 * Runs a Callable on a background thread and hands its result to a callback on the main thread.
 * There are two options: one shared thread that runs tasks one at a time in submission order, or a
 * pool of four threads that may run tasks concurrently and finish them in any order. Each
 * TaskRunner instance creates its own executors.
 */
package com.synevio.csmobilecenter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {
    /**
     * Tasks given to executeAsync run one after another, never in parallel.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Executor executorMT = Executors.newFixedThreadPool(4);

    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback)
    {
        executor.execute(() -> {
            R result;
            try {
                result = callable.call();
            } catch (Exception e) {
                // A thrown exception reaches the callback as a null result, so a callback cannot
                // tell a failure from a task that returned null.
                result = null;
                e.printStackTrace();
            }

            // Copied into an effectively final local so the posted lambda can capture it.
            R r = result;
            handler.post(() -> {
                callback.onComplete(r);
            });
        });
    }

    public <R> void executeAsyncMT(Callable<R> callable, Callback<R> callback)
    {
        executorMT.execute(() -> {
            R result;
            try {
                result = callable.call();
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }

            R r = result;
            handler.post(() -> {
                callback.onComplete(r);
            });
        });
    }
}
