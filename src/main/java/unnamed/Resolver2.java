/*
 * Resolves a Logger2 from a name string; its single abstract method lets callers pass a lambda.
 */
package unnamed;

public interface Resolver2 {
    Logger2 resolve(String name);
}
