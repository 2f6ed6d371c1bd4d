package events;

/**
 * Event carrying one flag to a state holder.
 */
public final class FlagEvent {
    /**
     * Boxed, so null is possible besides true and false, and readers must handle it.
     */
    public final Boolean flag;

    public FlagEvent(Boolean flag) {
        this.flag = flag;
    }
}
