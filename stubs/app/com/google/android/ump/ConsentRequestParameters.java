/* Stand-in for the User Messaging Platform (not served): the request's parameters, none used here. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
