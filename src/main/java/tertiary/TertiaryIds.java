/*
 * Declares five int constants with no behavior; tertiaryId3 through tertiaryId5 are consecutive
 * values, each one apart.
 */
package tertiary;

/**
 * Constantes de IDs de recursos.
 */
public final class TertiaryIds {

    public static final int tertiaryId1 = 2131296976;
    public static final int tertiaryId2 = 2131296977;
    public static final int tertiaryId3 = 2131297173;
    public static final int tertiaryId4 = 2131297174;
    public static final int tertiaryId5 = 2131297175;
}
