package app.wrapper;

public final class ValueWrapper<T> {
    public final T value;

    /**
     * Keeps the reference, not a copy.
     */
    public ValueWrapper(T value) {
        this.value = value;
    }
}
