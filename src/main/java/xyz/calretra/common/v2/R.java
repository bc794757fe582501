package xyz.calretra.common.v2;

public final class R {
    private R() {
        // Hide the private constructor to prevent the object of this class from being created
    }
    /**
     * 这个类包含字符串资源
     */
    public static final class string {
        private string() {
            // Hide the private constructor to prevent the object of this class from being created
        }

        public static final int calretra_image_load_failed = 2131820590;

        public static final int calretra_server_not_response = 2131820592;

        public static final int calretra_server_unknown_exception = 2131820593;
    }
}
