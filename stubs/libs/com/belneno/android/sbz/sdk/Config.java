// Stand-in for the SBZ SDK's settings (the maker's SDK is never fetched): kept as given, read by nothing.
package com.belneno.android.sbz.sdk;

public class Config {
    public final String name;
    public final boolean debug;
    private boolean release;

    public Config(String name, boolean debug) {
        this.name = name;
        this.debug = debug;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }
}
