/*
 * Groups a form's state holders: two text values that start empty, a timestamp starting at 0 and a
 * visibility flag starting false. It also holds four integer holders, two starting at 1 and two at
 * 0.
 */
package unnamed;

public final class FormState {
    public final StatePolicyParcel titleText = AppUtils2.stateOf("");
    public final StatePolicyParcel bodyText = AppUtils2.stateOf("");
    public final StatePolicyParcel lastModified = AppUtils2.stateOf(0L);
    public final IntStateHolder titleFlow = new IntStateHolder(1);
    public final IntStateHolder bodyFlow = new IntStateHolder(1);
    public final IntStateHolder titleCounter = new IntStateHolder(0);
    public final IntStateHolder bodyCounter = new IntStateHolder(0);
    public final StatePolicyParcel visible = AppUtils2.stateOf(false);
}
