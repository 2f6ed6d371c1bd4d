/*
 * A function adapter whose delegate is the shared FalseSupplier, so all instances compare equal
 * and hash alike.
 */
package app.ui;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class ConstantKeyProvider implements FunctionAdapter {

    @Override
    public final Function getFunctionDelegate() {
        return FalseSupplier.instance;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality rests on the delegate, not on identity, so any two ConstantKeyProvider objects
        // are equal.
        if (obj instanceof ConstantKeyProvider && obj != null) {
            return FalseSupplier.instance.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return FalseSupplier.instance.hashCode();
    }
}
