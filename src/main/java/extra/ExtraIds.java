/*
 * Holds ten named int constants in one final class with no methods or state, so callers only ever
 * read them statically.
 */
package extra;

/**
 * Constantes de IDs de recursos.
 */
public final class ExtraIds {

    /**
     * The values are not in name order: extraId9 is exactly one below extraId1.
     */
    public static final int extraId1 = 2131297193;
    public static final int extraId2 = 2131296603;
    public static final int extraId3 = 2131296604;
    public static final int extraId4 = 2131296682;
    public static final int extraId5 = 2131296683;
    public static final int extraId6 = 2131296730;
    public static final int extraId7 = 2131296729;
    public static final int extraId8 = 2131296905;
    public static final int extraId9 = 2131297192;
    public static final int extraId10 = 2131297236;
}
