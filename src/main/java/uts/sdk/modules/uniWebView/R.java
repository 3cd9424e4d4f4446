package uts.sdk.modules.uniWebView;

public final class R {
    private R() {
    }

    public static final class string {
        public static int uniappx_webview_certificate_continue = 2131755176;
        public static int uniappx_webview_choose_an_action = 2131755177;
        public static int uniappx_webview_no_camera_permission = 2131755178;
        public static int uniappx_webview_no_location_permission = 2131755179;
        public static int uniappx_webview_safety_warning = 2131755180;

        private string() {
        }
    }
}
