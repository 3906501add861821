/*
 * Holds the relative path Pictures/sbz/, built with the platform separator and ending in one.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public abstract class PictureDirectory {
    public final static String path = Environment.DIRECTORY_PICTURES +  File.separator + "sbz" + File.separator;

}
