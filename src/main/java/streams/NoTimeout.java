package streams;

import runtime.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Timeout that never fires; every setter returns this same instance unchanged.
 */
public final class NoTimeout extends Timeout {
    @Override // streams.Timeout
    public final void throwIfReached() {
    }

    @Override // streams.Timeout
    public final Timeout deadline(long duration) {
        Intrinsics.checkNotNullParameter(TimeUnit.MILLISECONDS, "unit");
        return this;
    }

    @Override // streams.Timeout
    public final Timeout timeout(long duration) {
        return this;
    }
}
