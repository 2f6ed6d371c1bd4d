/*
 * Holds five constant four-byte keys, one for each API level range that a field names, and every
 * key ends in a zero byte.
 */
package app.assets;

/**
 * Profile version keys by API level ("001\0" … "015\0").
 */
public final class SdkKeys {
    public static final byte[] KEY_API24_25 = {48, 48, 49, 0};
    public static final byte[] KEY_API26 = {48, 48, 53, 0};
    public static final byte[] KEY_API27 = {48, 48, 57, 0};
    public static final byte[] KEY_API28_30 = {48, 49, 48, 0};
    public static final byte[] KEY_API31 = {48, 49, 53, 0};
}
