/*
 * Collects serializer settings in mutable fields and passes them, with copies of its lists, to the
 * constructor of com.google.gson.a in create(). The register methods append to the type adapter
 * factory list, and create() orders all factories by reversing each registration list and
 * appending date factories. Because each list and the instance-creator map is copied, changes to
 * the builder after create() do not reach the built object.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class GsonConfigBuilder {
  public final com.google.gson.internal.Excluder excluder;
  public final LongPolicy fieldNamingPolicy;
  public final java.util.HashMap instanceCreators;
  public final java.util.ArrayList typeAdapterFactories;
  public final java.util.ArrayList hierarchyFactories;
  public boolean serializeNulls;
  public NamingStrategy numberStrategy;
  public boolean complexMapKeys;
  public boolean prettyPrinting;
  public final boolean useJdkUnsafe;
  public final int dateStyle;
  public final int timeStyle;
  public boolean serializeSpecialFloatingPointValues;
  public final ToNumberMode objectToNumberStrategy;
  public final ToNumberMode numberToNumberStrategy;
  public final java.util.LinkedList reflectionFilters;

  public GsonConfigBuilder() {
    this.excluder = com.google.gson.internal.Excluder.c;
    this.fieldNamingPolicy = LongPolicy.DEFAULT;
    this.numberStrategy = NamingStrategy.IDENTITY;
    this.instanceCreators = new java.util.HashMap();
    this.typeAdapterFactories = new java.util.ArrayList();
    this.hierarchyFactories = new java.util.ArrayList();
    this.complexMapKeys = false;
    NamingStrategy defaultNaming = com.google.gson.a.m;
    // Style 2 for both date and time means create() adds no date adapter factories.
    this.dateStyle = 2;
    this.timeStyle = 2;
    this.serializeNulls = false;
    this.serializeSpecialFloatingPointValues = true;
    this.prettyPrinting = false;
    this.useJdkUnsafe = true;
    this.objectToNumberStrategy = com.google.gson.a.n;
    this.numberToNumberStrategy = com.google.gson.a.o;
    this.reflectionFilters = new java.util.LinkedList();
  }

  public final com.google.gson.a create() {
    java.util.ArrayList typeAdapterFactories = this.typeAdapterFactories;
    int size = typeAdapterFactories.size();
    java.util.ArrayList hierarchyFactories = this.hierarchyFactories;
    // The capacity leaves room for all registered factories plus up to three date factories.
    java.util.ArrayList arrayList = new java.util.ArrayList(hierarchyFactories.size() + size + 3);
    arrayList.addAll(typeAdapterFactories);
    // Reversing puts the most recently registered factory first; for factories registered as A
    // then B, the list starts B, A.
    java.util.Collections.reverse(arrayList);
    java.util.ArrayList arrayList2 = new java.util.ArrayList(hierarchyFactories);
    java.util.Collections.reverse(arrayList2);
    // Hierarchy factories come after all type adapter factories, also newest first; with hierarchy
    // H1 then H2, the list so far is B, A, H2, H1.
    arrayList.addAll(arrayList2);
    boolean sqlTypesSupported = com.google.gson.internal.sql.a.a;
    int dateStyle = this.dateStyle;
    // Date factories are added only when both styles differ from 2; with styles 1 and 1 and SQL
    // types supported, the list ends with the date factory and then the two SQL factories.
    if (dateStyle != 2) {
      int timeStyle = this.timeStyle;
      if (timeStyle != 2) {
        AdapterFactory dateFactory = com.google.gson.internal.bind.a.b.a(dateStyle, timeStyle);
        AdapterFactory firstSqlFactory = sqlTypesSupported ? com.google.gson.internal.sql.a.c.a(dateStyle, timeStyle) : null;
        AdapterFactory secondSqlFactory = sqlTypesSupported ? com.google.gson.internal.sql.a.b.a(dateStyle, timeStyle) : null;
        arrayList.add(dateFactory);
        if (sqlTypesSupported) {
          arrayList.add(firstSqlFactory);
          arrayList.add(secondSqlFactory);
        }
      }
    }
    java.lang.Object defaultNaming = com.google.gson.a.m;
    NamingStrategy namingStrategy = this.numberStrategy;
    java.util.HashMap hashMap = new java.util.HashMap(this.instanceCreators);
    return new com.google.gson.a(this.excluder, namingStrategy, hashMap, this.complexMapKeys, this.serializeNulls, this.serializeSpecialFloatingPointValues, this.prettyPrinting, this.useJdkUnsafe, this.fieldNamingPolicy, new java.util.ArrayList(typeAdapterFactories), new java.util.ArrayList(hierarchyFactories), arrayList, this.objectToNumberStrategy, this.numberToNumberStrategy, new java.util.ArrayList(this.reflectionFilters));
  }

  public final void registerTypeAdapter(java.lang.Class cls, java.lang.Object obj) {
    // The value must be a TreeSerializer or a TypeAdapter; a value that is both adds two factories
    // below.
    AppGlobals2.checkArgument(obj instanceof TreeSerializer || (obj instanceof TypeAdapter));
    java.util.ArrayList arrayList = this.typeAdapterFactories;
    boolean z = obj instanceof TreeSerializer;
    if (z) {
      // Each factory is built from TypeToken.get of the exact class given.
      arrayList.add(com.google.gson.internal.bind.TreeTypeAdapter.b(TypeToken.get((java.lang.reflect.Type) cls), obj));
    }
    if (obj instanceof TypeAdapter) {
      arrayList.add(com.google.gson.internal.bind.c.a(TypeToken.get((java.lang.reflect.Type) cls), (TypeAdapter) obj));
    }
  }

  public final void registerTypeAdapterFactory(AdapterFactory factory) {
    // A null factory throws NullPointerException before anything is added.
    java.util.Objects.requireNonNull(factory);
    this.typeAdapterFactories.add(factory);
  }
}
