/*
 * Exposes ViewCreatedHolder.$$INSTANCE as an implicitly public static final constant.
 */
package unnamed;

public interface ServiceHolder extends ServiceContract {
    ViewCreatedHolder instance = ViewCreatedHolder.$$INSTANCE;
}
