/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each changed value
 * straight to the delegate. Every kind behaves the same in all four methods. Equality and hashing
 * depend only on the delegate. Two adapters wrapping the same function are therefore equal,
 * whatever their kind.
 */
package app.ui.support;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

public final class ForwardingObserver implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 delegate;

    public ForwardingObserver(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * All four branches are identical, so kind has no effect on delivery. The delegate's return
     * value is discarded.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                delegate.invoke(value);
                break;
            case 1:
                delegate.invoke(value);
                break;
            case 2:
                delegate.invoke(value);
                break;
            default:
                delegate.invoke(value);
                break;
        }
    }

    /**
     * Exposes the wrapped function so that another FunctionAdapter can compare against it in
     * equals.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0:
                return delegate;
            case 1:
                return delegate;
            case 2:
                return delegate;
            default:
                return delegate;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;

        switch (kind) {
            case 0:
                result = other instanceof Observer && other instanceof FunctionAdapter &&
                        delegate.equals(((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 1:
                result = other instanceof Observer && other instanceof FunctionAdapter &&
                        delegate.equals(((FunctionAdapter) other).getFunctionDelegate());
                break;
            case 2:
                result = other instanceof Observer && other instanceof FunctionAdapter &&
                        delegate.equals(((FunctionAdapter) other).getFunctionDelegate());
                break;
            default:
                result = other instanceof Observer && other instanceof FunctionAdapter &&
                        delegate.equals(((FunctionAdapter) other).getFunctionDelegate());
                break;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int result;

        switch (kind) {
            case 0:
                result = delegate.hashCode();
                break;
            case 1:
                result = delegate.hashCode();
                break;
            case 2:
                result = delegate.hashCode();
                break;
            default:
                result = delegate.hashCode();
                break;
        }

        return result;
    }
}
