/*
 * A single shared function that returns false each time it is called.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0 {
    public static final FalseSupplier instance = new FalseSupplier();

    @Override
    public final Object invoke() {
        return false;
    }
}
