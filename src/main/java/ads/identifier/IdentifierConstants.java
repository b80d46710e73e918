/*
 * Holds one int constant, NONE, set to zero when the class initializes.
 */
package ads.identifier;

public class IdentifierConstants {
    public static final int NONE;

    static {
        NONE = 0;
        IdentifierConstants.class.getClassLoader();
    }

    private IdentifierConstants() {
    }
}
