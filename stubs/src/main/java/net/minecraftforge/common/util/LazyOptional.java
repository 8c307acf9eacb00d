// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

public final class LazyOptional<T> {
    private final T value;

    private LazyOptional(T value) { this.value = value; }
    /**
     * Holds the value directly, while Forge's of takes a supplier.
     */
    public static <T> LazyOptional<T> of(T value) { return new LazyOptional<>(value); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public boolean isPresent() { return value != null; }
    public T orElse(T other) { return value != null ? value : other; }
}
