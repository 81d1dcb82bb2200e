/*
 * Extends ComponentBinderBase with binding a value to a target under a Chronology, and with
 * wrapping a value in a ComponentWrapper.
 */
package unnamed;

public interface ComponentBinder extends ComponentBinderBase
{
    void bindComponent(final BindingTarget target, final Object value, final Chronology chronology);
    
    ComponentWrapper createWrapper(final Object value);
}
