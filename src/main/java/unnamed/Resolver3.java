/*
 * Abstract strategy that maps a resolve request to a resolve result.
 */
package unnamed;

public abstract class Resolver3 {
    public abstract ResolveResult resolve(ResolveRequest request);
}
