// Stand-in for XPopup's popup settings (not served here): the fields as the app's callers name them (a..h); the stand-in reads none.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean a;
    public boolean b;
    public Object c;
    public Object d;
    public int e;
    public boolean f;
    public boolean g;
    public int h;
}
