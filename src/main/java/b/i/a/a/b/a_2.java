package b.i.a.a.b;

import b.i.a.a.d.RequestCall;

/**
 * GET request builder.
 */
public class a_2 extends b_2 {

    // Builds the call
    public RequestCall c() {
        // A URL never set with a() reaches RequestCall as null and ends in onError.
        return new RequestCall("GET", url);
    }
}
