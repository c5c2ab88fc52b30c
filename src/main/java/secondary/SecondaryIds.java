/*
 * Declares four int constants for static lookup; secondaryId2 and secondaryId3 differ by two, not
 * one.
 */
package secondary;

/**
 * Constantes de IDs de recursos.
 */
public final class SecondaryIds {

    public static final int secondaryId1 = 2131296932;
    public static final int secondaryId2 = 2131296933;
    public static final int secondaryId3 = 2131296935;
    public static final int secondaryId4 = 2131296936;
}
