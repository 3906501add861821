// Stand-in for the OpenInstall SDK (not served here): the install parameters as text ("" when none).
package com.fm.openinstall.model;

public class AppData {
    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{data=" + data + "}";
    }
}
