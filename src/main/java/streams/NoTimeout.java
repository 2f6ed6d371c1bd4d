/*
 * Provides an Okio Timeout that never fires: throwIfReached does nothing, and both setters ignore
 * their arguments.
 */
package streams;

import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

import java.util.concurrent.TimeUnit;

public final class NoTimeout extends Timeout {
    @Override // okio.Timeout
    public final void throwIfReached() {
    }

    @Override // okio.Timeout
    public final Timeout timeout(long duration, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Returning this keeps chained timeout calls working while leaving nothing configured.
        return this;
    }

    @Override // okio.Timeout
    public final Timeout deadlineNanoTime(long duration) {
        return this;
    }
}
