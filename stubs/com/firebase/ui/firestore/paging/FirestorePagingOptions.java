// Stands in for the paged document list options: holds the owner, query, page config and model
// class set through Builder setLifecycleOwner(owner), setQuery(query, config, class), build().
package com.firebase.ui.firestore.paging;

import androidx.paging.PagedList;

import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {
    public final Object owner;
    public final Query query;
    public final PagedList.Config config;
    public final Class<T> modelClass;

    FirestorePagingOptions(Object owner, Query query, PagedList.Config config, Class<T> modelClass) {
        this.owner = owner;
        this.query = query;
        this.config = config;
        this.modelClass = modelClass;
    }

    public static class Builder<T> {
        private Object owner;
        private Query query;
        private PagedList.Config config;
        private Class<T> modelClass;

        public Builder<T> setLifecycleOwner(Object owner) {
            this.owner = owner;
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            this.query = query;
            this.config = config;
            this.modelClass = modelClass;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            // Nothing checks that setQuery was called, so the query may stay null; FirebaseUI's
            // build throws in that case.
            return new FirestorePagingOptions<>(owner, query, config, modelClass);
        }
    }
}
