/*
 * Holds three fixed integer resource id constants for use elsewhere in the app.
 */
package resources;

/**
 * Resource id values.
 */
public final class ResourceIds {

    public static final int firstId = 2131362105;

    public static final int secondId = 2131362434;

    public static final int thirdId = 2131362561;
}
