/*
 * Collects the String elements of an annotation array argument and passes them to onValues as one
 * array when the visit ends. Non-string values, nested annotations, enum entries and class
 * literals add nothing.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public abstract class StringArrayAnnotationVisitor implements KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
    public final ArrayList values = new ArrayList<>();

    @Override
    public final void visitEnd() {
        // If no strings were visited, an empty array is passed. values is not cleared, so a later
        // visitEnd resends the earlier entries.
        onValues((String[]) this.values.toArray(new String[0]));
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId paramClassId) {
        // Returning null declines to visit elements that are nested annotations.
        return null;
    }

    @Override
    public final void visit(Object paramObject) {
        if (paramObject instanceof String)
            this.values.add((String)paramObject);
    }

    @Override
    public final void visitEnum(ClassId paramClassId, Name paramName) {}

    @Override
    public final void visitClassLiteral(ClassLiteralValue paramClassLiteralValue) {}

    public abstract void onValues(String[] paramArrayOfString);
}
