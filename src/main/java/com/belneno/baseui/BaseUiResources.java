/*
 * Holds integer resource ids in nested holder classes, one per resource kind (launcher and toolbar
 * icons, and one dialog style), laid out like an Android R class. The fields are static but not
 * final.
 */
package com.belneno.baseui;

public final class BaseUiResources {
    private BaseUiResources() {}

    public static final class mipmap {
        public static int ic_launcher = 2131623983;

        public static int ic_launcher_round = 2131623984;

        public static int icon_back = 2131623986;

        public static int icon_close = 2131623987;

        public static int icon_more = 2131623989;

        private mipmap() {}
    }

    public static final class style {
        public static int mDialog = 2131952753;

        private style() {}
    }
}
