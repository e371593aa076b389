package au.com.pelrilix.laframework;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2132082764;

        private string() {}
    }
}
