/*
 * Stand-in for the TopOn ad SDK (not served, ad services are not rebuilt): the ad info handed to
 * the listeners.
 */
package b.b.d.b;

public class a_2 {
    private final String mPlacementId;

    public a_2(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo:" + mPlacementId;
    }
}
