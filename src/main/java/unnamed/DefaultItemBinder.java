/*
 * Binds pushed items by converting the push count with PositionKey.toKey and the payload with
 * toNative. It then hands both, together with target, to BinderCompat.apply.
 */
package unnamed;

public class DefaultItemBinder extends BaseItemBinder {
  public DefaultItemBinder() {}

  public DefaultItemBinder(BinderContext binderContext) {
    super(binderContext);
  }

  @Override
  public void onBind(int numberOfPushesUntilLastFlush, ItemPayload newItems) {
    BinderCompat.apply(target, PositionKey.toKey(numberOfPushesUntilLastFlush), newItems.toNative());
  }
}
