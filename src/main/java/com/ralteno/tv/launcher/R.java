package com.ralteno.tv.launcher;

public final class R {
    private R() {}

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;
        public static int ic_banner = 0x7f0c0000;

        private mipmap() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f070062;
        public static int ic_launcher_foreground = 0x7f070063;
        public static int ic_banner_foreground = 0x7f07005b;
        public static int icon = 0x7f070064;
        public static int install = 0x7f070065;
        public static int internet = 0x7f070066;
        public static int permissions = 0x7f070074;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 0x7f0d001c;

        private string() {}
    }

    public static final class color {
        public static int background_color = 0x7f05001d;
        public static int foreground_color = 0x7f050032;
        public static int primary_color = 0x7f050046;
        public static int on_surface_color = 0x7f050045;

        private color() {}
    }

    public static final class style {
        public static int Theme_StremioLauncher = 0x7f0e010d;

        private style() {}
    }
}
