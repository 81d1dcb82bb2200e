package unnamed;

import java.util.List;

/**
 * Describes a type's shape: its name, kind, nullability, inline flag and annotations, plus
 * per-element names, types, annotations and optional flags addressed by index. indexOf maps an
 * element name back to its index.
 */
public interface TypeDescriptor {
    int getElementCount();

    String getElementName(int i);

    int indexOf(String str);

    boolean isElementOptional(int i);

    List getAnnotations();

    Kind getKind();

    List getElementAnnotations(int elementIndex);

    TypeDescriptor getElementType(int elementIndex);

    String getName();

    boolean isNullable();

    boolean isInline();
}
