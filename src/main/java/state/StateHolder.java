package state;

/**
 * Receives events that change a held state.
 */
public interface StateHolder {
    /**
     * The event's type is open; each implementation decides which events it reacts to.
     */
    void update(Object event);
}
