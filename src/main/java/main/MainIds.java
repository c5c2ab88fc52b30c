/*
 * Groups twenty-seven public static final int constants under sequential names, with no behavior
 * or shared state.
 */
package main;

/**
 * Constantes de IDs de recursos.
 */
public final class MainIds {

    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it; after changing a value, recompile those callers as well or they keep the old number.
     */
    public static final int mainId1 = 2131296716;
    public static final int mainId2 = 2131296502;
    public static final int mainId3 = 2131296653;
    public static final int mainId4 = 2131296654;
    public static final int mainId5 = 2131296655;
    /**
     * The name suffixes do not follow numeric order: mainId6 is one greater than mainId7, so
     * compare or sort by value rather than by suffix.
     */
    public static final int mainId6 = 2131296657;
    public static final int mainId7 = 2131296656;
    public static final int mainId8 = 2131296712;
    public static final int mainId9 = 2131296715;
    public static final int mainId10 = 2131296780;
    public static final int mainId11 = 2131296781;
    public static final int mainId12 = 2131296969;
    public static final int mainId13 = 2131297074;
    public static final int mainId14 = 2131296982;
    public static final int mainId15 = 2131297075;
    public static final int mainId16 = 2131297076;
    public static final int mainId17 = 2131297131;
    public static final int mainId18 = 2131297130;
    public static final int mainId19 = 2131297132;
    public static final int mainId20 = 2131297230;
    public static final int mainId21 = 2131297159;
    public static final int mainId22 = 2131297156;
    public static final int mainId23 = 2131297228;
    public static final int mainId24 = 2131297229;
    public static final int mainId25 = 2131297274;
    public static final int mainId26 = 2131297249;
    public static final int mainId27 = 2131297275;
}
