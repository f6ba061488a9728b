package b.i.a.a.b;

/**
 * Base of the request builders: holds what every request needs.
 */
public abstract class b_2 {
    protected String url;

    // Sets the URL
    public b_2 a(String url) {
        // Returns the builder itself so further settings can follow in one chain.
        this.url = url;
        return this;
    }
}
