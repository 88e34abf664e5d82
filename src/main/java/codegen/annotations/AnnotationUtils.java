/*
 * Has no members, and the private constructor blocks instantiation.
 */
package codegen.annotations;

public final class AnnotationUtils {

    private AnnotationUtils() {
        // hidden constructor
    }
}
