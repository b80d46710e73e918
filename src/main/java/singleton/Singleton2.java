/*
 * Creates one shared instance on the first getInstance call and returns that same instance
 * afterwards, unless the public field is reassigned.
 */
package singleton;

public class Singleton2 {

    public static Singleton2 instance;

    private Singleton2() {}


    public static Singleton2 getInstance() {
        if (instance == null) {
            instance = new Singleton2();
        }
        return instance;
    }
}
