package com.dormetra.townsearch;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int base_slide_top_in = 2130771968;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2130837504;
        public static final int colorPrimary = 2130837505;
        public static final int colorPrimaryDark = 2130837506;
        public static final int lan = 2130837507;
        public static final int transparent = 2130837508;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int widget_margin = 2130903040;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg = 2130968577;
        public static final int bg_radius = 2130968578;
        public static final int google_icon = 2130968579;
        public static final int ic_launcher_background = 2130968580;
        public static final int ic_launcher_foreground = 2130968581;
        public static final int ic_mic = 2130968582;
        public static final int xiaoguo = 2130968583;
    }

    public static final class id {
        private id() {
        }

        public static final int TableLayout01 = 2131034112;
        public static final int editText = 2131034113;
        public static final int img = 2131034114;
        public static final int layout = 2131034115;
        public static final int yuyin = 2131034116;
    }

    public static final class layout {
        private layout() {
        }

        public static final int act_pop_up = 2131099648;
        public static final int act_search = 2131099649;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131165184;
        public static final int ic_launcher_round = 2131165185;
    }

    public static final class string {
        private string() {
        }

        public static final int a = 2131230720;
        public static final int app_name = 2131230721;
        public static final int b = 2131230722;
        public static final int c = 2131230723;
        public static final int d = 2131230724;
        public static final int e = 2131230725;
        public static final int f = 2131230726;
        public static final int g = 2131230727;
        public static final int n = 2131230728;
        public static final int o = 2131230729;
        public static final int search = 2131230730;
        public static final int t = 2131230731;
        public static final int w = 2131230732;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_notAnimation = 2131296256;
        public static final int notAnimation = 2131296257;
        public static final int transparent = 2131296258;
    }

    public static final class xml {
        private xml() {
        }

        public static final int town_search_info = 2131361792;
    }
}
