package com.baidu.yeying.kit;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int back = 2131230831;
        public static final int back2x = 2131230832;

        private drawable() {
        }
    }

    public static final class id {
        public static final int album_button = 2131296316;
        public static final int bar_back = 2131296352;
        public static final int cammera_button = 2131296544;
        public static final int cancel_button = 2131296547;
        public static final int selectView = 2131299060;
        public static final int title_bar = 2131299325;
        public static final int toolbar_title = 2131299331;
        public static final int yy_webview = 2131300695;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_yeying = 2131427425;

        private layout() {
        }
    }

    public static final class style {
        public static final int YeYingTheme = 2131755482;

        private style() {
        }
    }
}
