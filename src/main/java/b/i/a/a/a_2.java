package b.i.a.a;

/**
 * Entry point of the small HTTP helper: hands out request builders.
 */
public class a_2 {

    // GET request builder
    public static b.i.a.a.b.b_2 b() {
        // Each call returns a new builder, so no settings carry over between requests.
        return new b.i.a.a.b.a_2();
    }
}
