/*
 * Holds a mapper and an empty insertion-ordered set named seen for subclasses, which implement
 * collectAll for a whole collection and accept for a single Candidate.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class Collector {
    public final Lambda mapper;
    public final LinkedHashSet seen = new LinkedHashSet<>();

    public Collector(Function1 mapper) {
        // The cast requires a Lambda subclass; any other Function1 throws ClassCastException here.
        this.mapper = (Lambda) mapper;
    }

    public abstract void collectAll(Collection collection);

    public abstract boolean accept(Candidate candidate);
}
