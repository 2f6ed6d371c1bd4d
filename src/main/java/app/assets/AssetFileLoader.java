/*
 * Picks a per-API-level key when built, opens assets as file streams, and hands results to a
 * caller-supplied executor. Results are posted as a ResultRunnable built from this loader, and a
 * missing compressed asset is reported through the LoadCallback. The executor and listener are set
 * once in the constructor and never change.
 */
package app.assets;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final File file;
    public final String path;
    public final LoadCallback listener;
    /**
     * Stays null on API levels below 24, so code reading it must allow for a missing key.
     */
    public final byte[] key;
    public final Executor executor;

    public boolean ready = false;
    public byte[] buffer;
    public AssetChunk[] chunks;

    public AssetFileLoader(AssetManager manager, Executor executor, LoadCallback listener, String path, File file) {
        this.executor = executor;
        this.listener = listener;
        this.path = path;
        this.file = file;
        // The key depends on the device's API level; older levels get none.
        switch (Build.VERSION.SDK_INT) {
            case 24:
            case 25:
                key = SdkKeys.KEY_API24_25;
                break;
            case 26:
                key = SdkKeys.KEY_API26;
                break;
            case 27:
                key = SdkKeys.KEY_API27;
                break;
            case 28:
            case 29:
            case 30:
                key = SdkKeys.KEY_API28_30;
                break;
            default:
                // Any level not matched above lands here: 23 or lower gives null, and 31 or higher
                // gives KEY_API31.
                key = Build.VERSION.SDK_INT >= 31 ? SdkKeys.KEY_API31 : null;
                break;

        }

    }

    // Returns null when the asset is missing; a compressed asset is reported to the listener.
    public FileInputStream openStream(AssetManager manager, String path) throws IOException {
        // openFd only succeeds for assets stored uncompressed. Only FileNotFoundException is
        // caught here, so any other IOException reaches the caller.
        try {
            return manager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                listener.onCompressedAsset();
            }
            return null;
        }

    }

    public void postResult(int writeMode, Serializable hash) {
        // The result is delivered on whatever thread the executor picks, not the calling thread.
        ResultRunnable runnable = new ResultRunnable(this, writeMode, hash);
        executor.execute(runnable);
    }

}
