/*
 * Runtime-visible annotation for types and annotation types that names a builder's setter prefix
 * and build method, defaulting to "with" and "build". BuilderNames holds those two strings as
 * plain final fields.
 */
package codegen.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderConfig {
    String withPrefix() default "with";

    String buildMethodName() default "build";

    public static class BuilderNames {
        public final String withPrefix;
        public final String buildMethodName;

        /**
         * The argument order is build name first, then prefix, the reverse of the field order, so
         * swapping them silently mislabels both.
         */
        public BuilderNames(final String buildMethodName, final String withPrefix) {
            this.withPrefix = withPrefix;
            this.buildMethodName = buildMethodName;
        }

        public BuilderNames(final BuilderConfig config) {
            this(config.buildMethodName(), config.withPrefix());
        }
    }
}
