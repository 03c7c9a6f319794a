package cn.dorsavex.platform.library.base.api.response;

/**
 * Carries a response's data even when it is null, since RxJava 2 streams cannot emit null.
 */
public class Optional<T> {

    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    /** The data, which may be null. */
    public T getIncludeNull() {
        return value;
    }
}
