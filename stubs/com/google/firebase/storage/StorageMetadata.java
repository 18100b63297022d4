// Stands in for the file store's StorageMetadata: a content type, set through
// new Builder().setContentType(type).build().
package com.google.firebase.storage;

public class StorageMetadata {
    public final String contentType;

    StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
