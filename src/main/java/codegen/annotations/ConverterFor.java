/*
 * Runtime-visible annotation for types and annotation types that names a ConversionStrategy class.
 */
package codegen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import mapping.ConversionStrategy;

@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ConverterFor {

    // When the value is omitted, this yields ConversionStrategy.class itself rather than a
    // subtype.
    Class<? extends ConversionStrategy> value() default ConversionStrategy.class;
}
