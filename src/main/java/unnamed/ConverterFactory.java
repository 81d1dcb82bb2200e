/*
 * Supplies body converters chosen by kind. With kind 0, requests typed as a RequestBody subtype
 * get one fixed converter, and responses typed exactly as ResponseBody, Void or (when
 * ComposeUtils2.enabled) Unit get fixed converters. For ResponseBody, the Streamed annotation
 * selects a different converter. Any other kind leaves request conversion to the base class and
 * handles only Optional responses, wrapping the converter found for the element type. A null
 * result means the type is declined.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ConverterFactory extends ConverterFactoryBase {
    /**
     * Fixed per instance: 0 selects the built-in type handling, and any other value selects the
     * Optional handling.
     */
    public final int kind;

    public ConverterFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.ConverterFactoryBase
    public BodyConverter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, t0d retrofit) {
        switch (this.kind) {
            case 0:
                // The raw type is tested with isAssignableFrom, so subclasses of RequestBody match
                // as well.
                if (RequestBody.class.isAssignableFrom(ComposeUtils2.getRawType(type))) {
                    return MediaStrategy.typeThree;
                }
                return null;
            default:
                return super.requestBodyConverter(type, annotationArr, annotationArr2, retrofit);
        }
    }

    @Override // unnamed.ConverterFactoryBase
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotationArr, t0d retrofit) {
        switch (this.kind) {
            case 0:
                // Types are compared by identity, so a subclass or a parameterized type falls
                // through to null.
                if (type != ResponseBody.class) {
                    if (type != Void.class) {
                        if (ComposeUtils2.enabled && type == Unit.class) {
                            return NoOpDecorator.UNIT_CONVERTER;
                        }
                        return null;
                    }
                    return MultiStrategyHolder.VARIANT_4;
                } else if (ComposeUtils2.containsAnnotation(annotationArr, Streamed.class)) {
                    return ApiAdapterRest.VARIANT_3;
                } else {
                    return MultiStrategyHolder.VARIANT_3;
                }
            default:
                MultiTargetHandler tx;
                if (ComposeUtils2.getRawType(type) != Optional.class) {
                    return null;
                }
                // For Optional<User>, type argument 0 is User, so retrofit.d is asked for a User
                // converter with the same annotations.
                BodyConverter bodyConverter = retrofit.d(ComposeUtils2.getTypeArgument(0, (ParameterizedType) type), annotationArr);
                tx = new MultiTargetHandler(bodyConverter, 16);
                return tx;
        }
    }
}
