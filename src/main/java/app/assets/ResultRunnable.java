/*
 * Packs a write mode and a hash into a Runnable, so they can be handed over later; running it
 * passes both unchanged to the loader's listener.
 */
package app.assets;

import java.io.Serializable;

/**
 * Hands one load result to the loader's listener.
 */
public final class ResultRunnable implements Runnable {
    public final AssetFileLoader loader;
    public final int writeMode;
    public final Serializable hash;

    public ResultRunnable(AssetFileLoader loader, int writeMode, Serializable hash) {
        this.loader = loader;
        this.writeMode = writeMode;
        this.hash = hash;
    }

    @Override // java.lang.Runnable
    public final void run() {
        loader.listener.onResult(writeMode, hash);
    }
}
