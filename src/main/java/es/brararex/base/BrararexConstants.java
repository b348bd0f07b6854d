/*
 * Holds app-wide values: in-app product SKUs, the push sender id, fallback map coordinates and
 * page sizes for the grid, card and list views.
 */
package es.brararex.base;

public abstract class BrararexConstants {

    /**
     * Constants
     */
    public static final String ITEM_SKU = "es.brararex.tlf.item";
    /**
     * Each android.test.* id is a Google Play reserved test product that returns its named
     * purchase outcome.
     */
    public static final String ITEM_SKU_REFUNDED = "android.test.refunded";
    public static final String ITEM_SKU_PURCHASED = "android.test.purchased";
    public static final String ITEM_SKU_UNAVAILABLE = "android.test.item_unavailable";
    public static final String ITEM_SKU_CANCELED = "android.test.canceled";

    public static String PUSH_SENDER_ID_PRO = "YOUR_PUSH_SENDER_ID"; /* PRO */
    /**
     * Not final, so code can reassign it at runtime; it holds the PRO value until then.
     */
    public static String PUSH_SENDER_ID = BrararexConstants.PUSH_SENDER_ID_PRO; /* Default */

    // Coordenadas por defecto en caso de no obtener alguna
    public static Double LOCATION_DEFAULT_LATITUDE = 40.453054;
    public static Double LOCATION_DEFAULT_LONGITUDE = -3.688344;

    // Elementos por página de cada vista
    public static final int ELEMENTS_PER_PAGE_GRID = 24;
    /**
     * Card pages load 25 items, grid pages 24 and list pages 10.
     */
    public static final int ELEMENTS_PER_PAGE_CARD = 25;
    public static final int ELEMENTS_PER_PAGE_LIST = 10;
}
