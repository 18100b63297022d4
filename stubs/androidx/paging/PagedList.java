// Stands in for the paging library's PagedList; only its Config is used: page size, prefetch
// distance and placeholders, set through Config.Builder (setPageSize, setPrefetchDistance,
// setEnablePlaceholders, build).
package androidx.paging;

public class PagedList {
    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
        }

        public static class Builder {
            private int pageSize;
            private int prefetchDistance;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            /**
             * Unlike the library's build, an unset page size stays 0 without an exception, and an
             * unset prefetch distance stays 0 instead of taking the page size.
             */
            public Config build() {
                return new Config(pageSize, prefetchDistance, enablePlaceholders);
            }
        }
    }
}
