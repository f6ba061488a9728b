/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): the ad error handed to
 * the listeners.
 */
package b.b.d.b;

public class m {
    // Set by tests only: every load then reports failure
    public static boolean sFailLoads = false;

    private final String mDesc;

    public m(String desc) {
        mDesc = desc;
    }

    // The error text
    public String c() {
        return mDesc;
    }
}
