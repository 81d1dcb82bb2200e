package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Class getKeyClass();

    Class getPrimitiveClass();

    Object getPrimitive(MultiHolder keyData) throws GeneralSecurityException;
}
