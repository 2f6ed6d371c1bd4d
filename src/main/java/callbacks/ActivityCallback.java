package callbacks;

/**
 * Callback holding the state holder that ListUiUpdater kind 7 updates.
 */
public final class ActivityCallback {
    /**
     * Untyped and null until assigned, so a reader must cast it and allow for null.
     */
    public Object stateHolder;
}
