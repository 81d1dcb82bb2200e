package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface DisplayTarget {
    Function1 getCallback();

    int getHeight();

    Map getExtras();

    int getWidth();

    void reset();
}
