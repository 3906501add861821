// Stand-in for the OpenInstall SDK (not served here): track data is a clip whose text is a JSON object.
package com.fm.openinstall;

import android.content.ClipData;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenInstallHelper {
    private OpenInstallHelper() {
    }

    public static boolean isTrackData(ClipData data) {
        if (data == null || data.getItemCount() == 0 || data.getItemAt(0).getText() == null) {
            return false;
        }
        try {
            new JSONObject(data.getItemAt(0).getText().toString());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
