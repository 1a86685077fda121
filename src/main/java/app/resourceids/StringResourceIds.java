/*
 * Holds fifteen mutable integer identifiers for string resources as public static fields.
 */
package app.resourceids;

public abstract class StringResourceIds {
    public static int stringId1 = 2131951667;

    public static int stringId2 = 2131951668;

    public static int stringId3 = 2131951669;

    public static int stringId4 = 2131951670;

    public static int stringId5 = 2131951671;

    public static int stringId6 = 2131951672;

    public static int stringId7 = 2131951673;

    public static int stringId8 = 2131951674;

    /**
     * The values are not contiguous: one value is skipped between stringId8 and stringId9.
     */
    public static int stringId9 = 2131951676;

    public static int stringId10 = 2131951677;

    public static int stringId11 = 2131951678;

    public static int stringId12 = 2131951679;

    public static int stringId13 = 2131951680;

    public static int stringId14 = 2131951681;

    public static int stringId15 = 2131951682;
}
