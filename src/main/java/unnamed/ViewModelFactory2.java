/*
 * Interface with three create overloads, taking a Kotlin KClass or a Java Class; two of them also
 * take CreationExtras.
 */
package unnamed;

import kotlin.reflect.KClass;

public interface ViewModelFactory2 {
   CloseableViewModel create(KClass modelClass, CreationExtras extras);

   CloseableViewModel create(Class modelClass, CreationExtras extras);

   CloseableViewModel create(Class modelClass);
}
