/*
 * Supplies a value of type T on demand through a single no-argument method.
 */
package app.net.provider;

public interface ValueProvider<T> {

    T provide();
}
