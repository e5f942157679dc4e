package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class id {

        public static final int compose_prefetch_scheduler = 2131427751;

        private id() {
        }
    }

    public static final class string {

        public static final int autofill = 2132089339;

        public static final int tooltip_description = 2132090834;

        public static final int tooltip_label = 2132090835;

        private string() {
        }
    }
}
