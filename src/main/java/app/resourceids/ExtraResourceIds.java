/*
 * Holds one mutable integer resource identifier as a public static field.
 */
package app.resourceids;

public abstract class ExtraResourceIds {
    public static int resourceId = 2131230852;
}
