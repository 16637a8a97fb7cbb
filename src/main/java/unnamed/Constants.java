/*
 * Holds only an empty companion singleton with a private constructor; it defines no constants.
 */
package unnamed;

public final class Constants {

    public final static class ConstantsCompanion {
        private ConstantsCompanion() {
        }
    }
    
    public static final ConstantsCompanion companion = new ConstantsCompanion();

}
