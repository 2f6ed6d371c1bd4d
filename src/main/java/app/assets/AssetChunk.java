package app.assets;

/**
 * One loaded section of an asset (element type of AssetFileLoader.chunks).
 */
public final class AssetChunk {
}
