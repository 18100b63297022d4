// Stands in for the paging library's list config: page size, prefetch distance and placeholders,
// set through the builder a_2 (a(int) page size, b(int) prefetch, a(boolean) placeholders,
// a() builds).
package b.p.h_2;

public class f_2 {
    public final int pageSize;
    public final int prefetchDistance;
    public final boolean enablePlaceholders;

    f_2(int pageSize, int prefetchDistance, boolean enablePlaceholders) {
        this.pageSize = pageSize;
        this.prefetchDistance = prefetchDistance;
        this.enablePlaceholders = enablePlaceholders;
    }

    public static class a_2 {
        private int pageSize;
        private int prefetchDistance;
        private boolean enablePlaceholders = true;

        public a_2 a(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public a_2 b(int prefetchDistance) {
            this.prefetchDistance = prefetchDistance;
            return this;
        }

        public a_2 a(boolean enablePlaceholders) {
            this.enablePlaceholders = enablePlaceholders;
            return this;
        }

        public f_2 a() {
            return new f_2(pageSize, prefetchDistance, enablePlaceholders);
        }
    }
}
