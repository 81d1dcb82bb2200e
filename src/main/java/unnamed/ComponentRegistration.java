/*
 * Immutable description of one component registration: the service keys it provides, its
 * dependencies, integer scope and type codes, a factory and extra dependencies. The static create
 * builds a registration that serves one fixed instance through an InstanceFactory under the main
 * class and any further interfaces. That registration has no name, no dependencies, no extra
 * dependencies, and scope and type of zero. toString renders the interfaces, scope, type and
 * dependencies for debugging.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentRegistration {
    public final Set interfaces;
    public final Set dependencies;
    public final int scope;
    public final int type;
    public final ComponentFactory factory;
    public final Set extraDependencies;
    public final String name;

    public ComponentRegistration(String name, Set interfaces, Set dependencies, int scope,
            int type, ComponentFactory factory,
            Set extraDependencies) {
        this.name = name;
        // The sets are wrapped as read-only views, not copied here, so a caller that keeps and
        // changes its own set would see that change through this field; create hands over fresh
        // copies.
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.scope = scope;
        this.type = type;
        this.factory = factory;
        this.extraDependencies = Collections.unmodifiableSet(extraDependencies);
    }

    public static ComponentRegistration create(Object t, Class cls, Class... clsArr) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        hashSet.add(ServiceKey.of(cls));
        for (Class cls2 : clsArr) {
            // Each extra interface is checked before its key joins the provided set, with "Null
            // interface" as the message.
            ErrorResults.checkNotNull(cls2, "Null interface");
            hashSet.add(ServiceKey.of(cls2));
        }
        // hashSet2 and hashSet3 are never filled, so dependencies and extra dependencies are
        // always empty for registrations made here.
        return new ComponentRegistration(null, new HashSet(hashSet), new HashSet(hashSet2), 0, 0,
                new InstanceFactory(t), hashSet3);
    }

    @Override
    public final String toString() {
        // For example, one interface with scope 0, type 0 and no dependencies prints as
        // Component<[key]>{0, type=0, deps=[]}.
        return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + this.scope
                + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray())
                + "}";
    }
}
