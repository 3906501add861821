// Stand-in for the OpenInstall SDK (not served here): the callback getInstall answers through.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
