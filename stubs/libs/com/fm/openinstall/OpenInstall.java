// Stand-in for the OpenInstall SDK (not served here): install parameters are the track data set at start, empty unless set.
package com.fm.openinstall;

import android.content.ClipData;
import android.content.Context;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {
    private static volatile String trackData = "";

    private OpenInstall() {
    }

    public static void preInit(Context context) {
    }

    public static void init(Context context) {
    }

    /** Keeps the clip's text as the install parameters; null clears them. */
    public static void setTrackData(ClipData data) {
        trackData = OpenInstallHelper.isTrackData(data) ? data.getItemAt(0).getText().toString() : "";
    }

    /**
     * Answers at once here; the SDK first asks its server, then calls back.
     */
    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData(trackData));
    }
}
