// Stands in for the file store's task base; only its snapshot b_2 is used: b() bytes sent,
// c() total bytes.
package com.google.firebase.storage;

public class i0 {
    public static class b_2 {
        private final long sent, total;

        b_2(long sent, long total) {
            this.sent = sent;
            this.total = total;
        }

        public long b() {
            return sent;
        }

        public long c() {
            return total;
        }
    }
}
