/*
 * Value object holding two surface edges and a list of output configs; equals, hashCode and
 * toString cover all three, and toString labels the value In.
 */
package unnamed;

import java.util.ArrayList;

public final class SurfaceEdgeConfig
{
    public final eue primarySurfaceEdge;
    public final eue secondarySurfaceEdge;
    public final ArrayList outConfigs;
    
    public SurfaceEdgeConfig(final eue primarySurfaceEdge, final eue secondarySurfaceEdge, final ArrayList outConfigs) {
        // Each edge is checked before it is stored; a null throws NullPointerException naming that
        // field.
        if (primarySurfaceEdge == null) {
            throw new NullPointerException("Null primarySurfaceEdge");
        }
        this.primarySurfaceEdge = primarySurfaceEdge;
        if (secondarySurfaceEdge == null) {
            throw new NullPointerException("Null secondarySurfaceEdge");
        }
        this.secondarySurfaceEdge = secondarySurfaceEdge;
        this.outConfigs = outConfigs;
    }
    
    @Override
    public boolean equals(final Object o) {
        return o == this || (o instanceof SurfaceEdgeConfig && this.primarySurfaceEdge.equals(((SurfaceEdgeConfig)o).primarySurfaceEdge) && this.secondarySurfaceEdge.equals(((SurfaceEdgeConfig)o).secondarySurfaceEdge) && this.outConfigs.equals(((SurfaceEdgeConfig)o).outConfigs));
    }
    
    @Override
    public int hashCode() {
        // Starts from 1000003 XOR the first hash, then for each later field multiplies by 1000003
        // and XORs in that field's hash.
        return ((this.primarySurfaceEdge.hashCode() ^ 0xF4243) * 1000003 ^ this.secondarySurfaceEdge.hashCode()) * 1000003 ^ this.outConfigs.hashCode();
    }
    
    @Override
    public String toString() {
        return "In{primarySurfaceEdge=" + this.primarySurfaceEdge + ", secondarySurfaceEdge=" + this.secondarySurfaceEdge + ", outConfigs=" + this.outConfigs + "}";
    }
}
