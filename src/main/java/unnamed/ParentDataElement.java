/*
 * Modifier element that, when asked for parent data, returns a new ParentDataValue pairing the
 * stored reference with the block; it ignores the density and the incoming value. Equality and
 * hashCode depend only on the block, compared by identity, so two elements with the same block but
 * different sources are equal. The all, any and then methods defer to ViewUtils2, and foldIn
 * applies the function once with this element.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParentDataElement extends PlayerWrapper implements ParentDataProvider {
    public final Function1 block;
    public final ConstrainedReference source;

    public ParentDataElement(ConstrainedReference constrainedReference, Function1 function1) {
        super(Defaults5.DEFAULT, 8);
        this.source = constrainedReference;
        this.block = function1;
    }

    @Override
    public final boolean all(Function1 function1) {
        return ViewUtils2.matchesFirst(this, function1);
    }

    @Override
    public final boolean any(Function1 function1) {
        return ViewUtils2.matchesSecond(this, function1);
    }

    @Override
    public final boolean equals(Object obj) {
        ParentDataElement parentDataElement = obj instanceof ParentDataElement ? (ParentDataElement) obj : null;
        return this.block == (parentDataElement != null ? parentDataElement.block : null);
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final Object modifyParentData(Density2 density2, Object obj) {
        return new ParentDataValue(this.source, this.block);
    }

    @Override
    public final Modifier2 then(Modifier2 modifier2) {
        return ViewUtils2.combineModifiers(this, modifier2);
    }
}
