package cn.dorsavex.whdxbase.blepen;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886177;

        private string() {
        }
    }
}
