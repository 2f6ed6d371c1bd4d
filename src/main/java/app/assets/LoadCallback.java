/*
 * Receives a loader's result, or notice of a compressed asset.
 */
package app.assets;

import java.io.Serializable;

public interface LoadCallback {
    void onResult(int writeMode, Serializable hash);
    void onCompressedAsset();
}
