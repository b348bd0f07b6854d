/*
 * Holds the custom permission name that push messaging uses, as a string constant.
 */
package es.brararex.app;

public final class Manifest {
  public static final class permission {
    /**
     * for push services
     */
    public static final String C2D_MESSAGE = "es.brararex.playasibiza.permission.C2D_MESSAGE";
  }
}
