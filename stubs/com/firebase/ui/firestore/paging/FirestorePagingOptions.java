// Stands in for the paged document list options: holds the owner, query, page config and model
// class set through Builder a(owner), a(query, config, class), build().
package com.firebase.ui.firestore.paging;

import b.p.h_2.f_2;

import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {
    public final Object owner;
    public final Query query;
    public final f_2 config;
    public final Class<T> modelClass;

    FirestorePagingOptions(Object owner, Query query, f_2 config, Class<T> modelClass) {
        this.owner = owner;
        this.query = query;
        this.config = config;
        this.modelClass = modelClass;
    }

    public static class Builder<T> {
        private Object owner;
        private Query query;
        private f_2 config;
        private Class<T> modelClass;

        public Builder<T> a(Object owner) {
            this.owner = owner;
            return this;
        }

        public Builder<T> a(Query query, f_2 config, Class<T> modelClass) {
            this.query = query;
            this.config = config;
            this.modelClass = modelClass;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            return new FirestorePagingOptions<>(owner, query, config, modelClass);
        }
    }
}
