package app.messages;

/**
 * Pairs a database with its own mutex so callers can serialize their work on it.
 */
public final class DatabaseHolder {
    public final t0.F_2 database;
    public final p2.r_2 mutex = new p2.r_2();

    public DatabaseHolder(t0.F_2 database) {
        this.database = database;
    }
}
