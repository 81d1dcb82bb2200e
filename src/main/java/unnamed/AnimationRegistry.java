/*
 * Collects tooling animations and runs a per-object callback at most once, using a lock to guard
 * the set of handled objects.
 */
package unnamed;

import androidx.compose.animation.tooling.ComposeAnimation;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimationRegistry {
  public final Function0 factory;
  public final LinkedHashMap pendingMap;
  public final LinkedHashMap cacheMap;
  public final LinkedHashMap indexMap;
  public final LinkedHashMap listenerMap;
  public final LinkedHashMap registryMap;
  public final LinkedHashSet animations;
  public final LinkedHashSet handledObjects;
  public final Object lock;

  public AnimationRegistry(Function0 function0) {
    this.factory = function0;
    this.pendingMap = new LinkedHashMap();
    this.cacheMap = new LinkedHashMap();
    this.indexMap = new LinkedHashMap();
    this.listenerMap = new LinkedHashMap();
    this.registryMap = new LinkedHashMap();
    this.animations = new LinkedHashSet();
    this.handledObjects = new LinkedHashSet();
    this.lock = new Object();
  }

  /**
   * Only a non-null animation from LabelAnimation's factory is kept, and equal animations collapse
   * because animations is a set.
   */
  public final void addAnimation(String str) {
    ComposeAnimation composeAnimationCreate = LabelAnimation.companion.create(str);
    if (composeAnimationCreate != null) {
      this.animations.add(composeAnimationCreate);
    }
  }

  /**
   * Checking and marking happen together under the lock, so concurrent calls with an equal object
   * run function1 only once; the callback runs after the lock is released, so a slow callback does
   * not block other callers.
   */
  public final void runOnce(Object obj, Function1 function1) {
    synchronized (this.lock) {
      if (this.handledObjects.contains(obj)) {
        return;
      }
      this.handledObjects.add(obj);
    }
    function1.invoke(obj);
  }
}
