// Stands in for the file store's metadata: a content type, set through the builder
// b_2().e(type).a().
package com.google.firebase.storage;

public class i_2 {
    public final String contentType;

    i_2(String contentType) {
        this.contentType = contentType;
    }

    public static class b_2 {
        private String contentType;

        public b_2 e(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public i_2 a() {
            return new i_2(contentType);
        }
    }
}
