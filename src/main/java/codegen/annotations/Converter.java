/*
 * Runtime-visible annotation for types and annotation types that names a ValueConverter class.
 * value has no default, so each use must supply one.
 */
package codegen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import conversion.ValueConverter;

@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Converter {
    Class<? extends ValueConverter> value();
}
