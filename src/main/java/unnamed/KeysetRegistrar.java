/*
 * Registers key managers and their parameter sets into shared registries when the class is first
 * loaded. The static block builds a one-entry factory map for each of eight factory ids, each with
 * a duplicate-primitive check, and then calls initialize. initialize sets the default config and
 * runs RegistryInitializer. It then registers key managers in a fixed order, each followed by its
 * parameter sets. A GeneralSecurityException raised during loading becomes
 * ExceptionInInitializerError, so later uses of the class fail instead of running with a partial
 * registry.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class KeysetRegistrar {
	static {
		// factory tables of the key managers, each holding a single factory
		PrimitiveFactory[] factories = {new PrimitiveFactory(Primitive.class, 1)};
		// Each map is empty when its only factory is checked, so this test throws only for a table
		// holding two factories of the same primitive class.
		HashMap map = new HashMap<>();
		PrimitiveFactory factory = factories[0];
		Class primitiveClass = factory.primitiveClass;
		if (map.containsKey(primitiveClass)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map.put(primitiveClass, factory);
		Class firstPrimitiveClass = factories[0].primitiveClass;
		Collections.unmodifiableMap(map);

		PrimitiveFactory[] factories2 = {new PrimitiveFactory(Primitive.class, 4)};
		HashMap map2 = new HashMap<>();
		PrimitiveFactory factory2 = factories2[0];
		Class primitiveClass2 = factory2.primitiveClass;
		if (map2.containsKey(primitiveClass2)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass2,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map2.put(primitiveClass2, factory2);
		Class firstPrimitiveClass2 = factories2[0].primitiveClass;
		Collections.unmodifiableMap(map2);

		PrimitiveFactory[] factories3 = {new PrimitiveFactory(Primitive.class, 5)};
		HashMap map3 = new HashMap<>();
		PrimitiveFactory factory3 = factories3[0];
		Class primitiveClass3 = factory3.primitiveClass;
		if (map3.containsKey(primitiveClass3)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass3,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map3.put(primitiveClass3, factory3);
		Class firstPrimitiveClass3 = factories3[0].primitiveClass;
		Collections.unmodifiableMap(map3);

		PrimitiveFactory[] factories4 = {new PrimitiveFactory(Primitive.class, 3)};
		HashMap map4 = new HashMap<>();
		PrimitiveFactory factory4 = factories4[0];
		Class primitiveClass4 = factory4.primitiveClass;
		if (map4.containsKey(primitiveClass4)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass4,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map4.put(primitiveClass4, factory4);
		Class firstPrimitiveClass4 = factories4[0].primitiveClass;
		Collections.unmodifiableMap(map4);

		PrimitiveFactory[] factories5 = {new PrimitiveFactory(Primitive.class, 9)};
		HashMap map5 = new HashMap<>();
		PrimitiveFactory factory5 = factories5[0];
		Class primitiveClass5 = factory5.primitiveClass;
		if (map5.containsKey(primitiveClass5)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass5,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map5.put(primitiveClass5, factory5);
		Class firstPrimitiveClass5 = factories5[0].primitiveClass;
		Collections.unmodifiableMap(map5);

		PrimitiveFactory[] factories6 = {new PrimitiveFactory(Primitive.class, 10)};
		HashMap map6 = new HashMap<>();
		PrimitiveFactory factory6 = factories6[0];
		Class primitiveClass6 = factory6.primitiveClass;
		if (map6.containsKey(primitiveClass6)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass6,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map6.put(primitiveClass6, factory6);
		Class firstPrimitiveClass6 = factories6[0].primitiveClass;
		Collections.unmodifiableMap(map6);

		PrimitiveFactory[] factories7 = {new PrimitiveFactory(Primitive.class, 7)};
		HashMap map7 = new HashMap<>();
		PrimitiveFactory factory7 = factories7[0];
		Class primitiveClass7 = factory7.primitiveClass;
		if (map7.containsKey(primitiveClass7)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass7,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map7.put(primitiveClass7, factory7);
		Class firstPrimitiveClass7 = factories7[0].primitiveClass;
		Collections.unmodifiableMap(map7);

		PrimitiveFactory[] factories8 = {new PrimitiveFactory(Primitive.class, 11)};
		HashMap map8 = new HashMap<>();
		PrimitiveFactory factory8 = factories8[0];
		Class primitiveClass8 = factory8.primitiveClass;
		if (map8.containsKey(primitiveClass8)) {
			throw new IllegalArgumentException(MessageFormatter.withClassName(primitiveClass8,
					new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
		}
		map8.put(primitiveClass8, factory8);
		Class firstPrimitiveClass8 = factories8[0].primitiveClass;
		Collections.unmodifiableMap(map8);

		int tmp = ConfigConstants.CONFIG_NAME_FIELD_NUMBER;
		// A static initializer cannot throw a checked exception, so GeneralSecurityException from
		// initialize is wrapped here.
		try {
			initialize();
		} catch (GeneralSecurityException ex) {
			throw new ExceptionInInitializerError(
					ex
			);
		}
	}

	/**
	 * The default config and RegistryInitializer run before any key manager is registered. Every
	 * register call passes true as its second argument. Each parameter set registers its four
	 * members in the same order, primary through quaternary.
	 */
	public static void initialize() throws GeneralSecurityException {
		KeyManagerRegistry.setDefaultConfig(KeyManagerDefaults.DEFAULT);
		RegistryInitializer.initialize();
		// Each registration pairs one key class with a single factory whose id matches one of the
		// static tables above, plus a second number. For example, id 1 goes with 2 and id 4 goes
		// with 4.
		KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass1.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 1)}, 2), true);
		KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass2.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 4)}, 4), true);
		ParameterRegistry registry = ParameterRegistry.INSTANCE;
		registry.registerPrimary(ParameterSet1.primary);
		registry.registerSecondary(ParameterSet1.secondary);
		registry.registerTertiary(ParameterSet1.tertiary);
		registry.registerQuaternary(ParameterSet1.quaternary);

		// When the flag is on, only the first two key managers and ParameterSet1 are registered,
		// and the method returns here.
		if (FeatureFlags.isEnabled())
			return;
		KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass3.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 3)}, 3), true);
		registry.registerPrimary(ParameterSet2.primary);
		registry.registerSecondary(ParameterSet2.secondary);
		registry.registerTertiary(ParameterSet2.tertiary);
		registry.registerQuaternary(ParameterSet2.quaternary);

		try {
			// The returned Cipher is discarded; the call only probes support. Either exception
			// skips KeyClass4 and ParameterSet3, and registration continues below.
			Cipher.getInstance("AES/GCM-SIV/NoPadding");
			// registered only when the platform provides AES-GCM-SIV
			KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass4.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 5)}, 5), true);
			registry.registerPrimary(ParameterSet3.primary);
			registry.registerSecondary(ParameterSet3.secondary);
			registry.registerTertiary(ParameterSet3.tertiary);
			registry.registerQuaternary(ParameterSet3.quaternary);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {
			// AES-GCM-SIV is unavailable
		}

		// Registered whether or not the probe above succeeded.
		KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass5.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 7)}, 7), true);
		registry.registerPrimary(ParameterSet4.primary);
		registry.registerSecondary(ParameterSet4.secondary);
		registry.registerTertiary(ParameterSet4.tertiary);
		registry.registerQuaternary(ParameterSet4.quaternary);
		// These three key managers have no parameter sets of their own; ParameterSet5 is
		// registered after all three.
		KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass6.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 9)}, 8), true);
		KeyManagerRegistry.register(new KeyManagerRegistration(KeyClass7.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 10)}, 9), true);
		KeyManagerRegistry.register(new KeyManagerRegistration(VersionedKeyValueMap.class, new PrimitiveFactory[]{new PrimitiveFactory(Primitive.class, 11)}, 10), true);

		registry.registerPrimary(ParameterSet5.primary);
		registry.registerSecondary(ParameterSet5.secondary);
		registry.registerTertiary(ParameterSet5.tertiary);
		registry.registerQuaternary(ParameterSet5.quaternary);
	}
}
