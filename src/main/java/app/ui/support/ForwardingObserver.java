package app.ui.support;

import androidx.lifecycle.Observer;

import core.Key;

import functions.UnaryFunction;

import internal.Keyed;

/**
 * Observer that passes every value to its delegate; all kinds behave the same.
 */
public final class ForwardingObserver implements Observer, Keyed {
    public final int kind;
    public final UnaryFunction delegate;

    public ForwardingObserver(UnaryFunction delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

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

    @Override
    public final Key getDelegate() {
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

    /**
     * Two observers are equal when their delegates are equal, so the same delegate wrapped twice
     * counts as one observer, whatever kind either wrapper has.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;

        switch (kind) {
            case 0:
                result = other instanceof Observer && other instanceof Keyed &&
                        delegate.equals(((Keyed) other).getDelegate());
                break;
            case 1:
                result = other instanceof Observer && other instanceof Keyed &&
                        delegate.equals(((Keyed) other).getDelegate());
                break;
            case 2:
                result = other instanceof Observer && other instanceof Keyed &&
                        delegate.equals(((Keyed) other).getDelegate());
                break;
            default:
                result = other instanceof Observer && other instanceof Keyed &&
                        delegate.equals(((Keyed) other).getDelegate());
                break;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes on the delegate alone to stay consistent with equals.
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
