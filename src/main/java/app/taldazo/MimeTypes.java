/*
 * Holds a static lookup from file extension to MIME type string, filled once by the static
 * initializer when the class is first used. Keys are lowercase with no leading dot, and
 * HashMap.get is case-sensitive. Callers must therefore strip the dot and lowercase the extension:
 * "PNG" or ".png" returns null, as does any extension not listed here.
 */
package app.taldazo;

import java.util.HashMap;

public abstract class MimeTypes {

    /**
     * Raw HashMap keyed by String, so callers cast the value returned by get. Only the static
     * block below writes to it, and HashMap is not synchronized, so any later writes from several
     * threads need outside locking.
     */
    public static final HashMap mimeTypes = new HashMap();

    static {
        // Aliases share one type: jpg and jpeg, tif and tiff. Below, gz and gzip, htm and html,
        // and yml and yaml follow the same pattern.
        mimeTypes.put("jpg", "image/jpeg");
        mimeTypes.put("jpeg", "image/jpeg");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("gif", "image/gif");
        mimeTypes.put("bmp", "image/bmp");
        mimeTypes.put("ico", "image/vnd.microsoft.icon");
        mimeTypes.put("tiff", "image/tiff");
        mimeTypes.put("tif", "image/tiff");
        mimeTypes.put("svg", "image/svg+xml");

        // Audio group. m4a maps to an audio/ type, not a video/ one, so a lookup by extension
        // alone classifies it as audio.
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("wav", "audio/wav");
        mimeTypes.put("ogg", "audio/ogg");
        mimeTypes.put("flac", "audio/flac");
        mimeTypes.put("aac", "audio/aac");
        mimeTypes.put("m4a", "audio/mp4");

        mimeTypes.put("mp4", "video/mp4");
        mimeTypes.put("avi", "video/x-msvideo");
        mimeTypes.put("mkv", "video/x-matroska");
        mimeTypes.put("mov", "video/quicktime");
        mimeTypes.put("wmv", "video/x-ms-wmv");
        mimeTypes.put("webm", "video/webm");

        mimeTypes.put("pdf", "application/pdf");
        mimeTypes.put("doc", "application/msword");
        mimeTypes.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.put("xls", "application/vnd.ms-excel");
        mimeTypes.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.put("ppt", "application/vnd.ms-powerpoint");
        mimeTypes.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mimeTypes.put("txt", "text/plain"); // Plain text
        mimeTypes.put("rtf", "application/rtf"); // Rich Text Format
        mimeTypes.put("odt", "application/vnd.oasis.opendocument.text"); // OpenDocument Text
        mimeTypes.put("ods", "application/vnd.oasis.opendocument.spreadsheet"); // OpenDocument Spreadsheet

        mimeTypes.put("zip", "application/zip");
        mimeTypes.put("gz", "application/gzip");
        mimeTypes.put("gzip", "application/gzip");
        mimeTypes.put("tar", "application/x-tar");
        mimeTypes.put("rar", "application/x-rar-compressed");

        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("css", "text/css");
        // This value holds two types joined by ", ", so a caller that needs a single MIME type
        // must split it.
        mimeTypes.put("java", "text/x-java-source, text/java");
        mimeTypes.put("py", "text/x-python");
        mimeTypes.put("php", "application/x-httpd-php");
        mimeTypes.put("html", "text/html");
        mimeTypes.put("htm", "text/html");

        mimeTypes.put("json", "application/json");
        mimeTypes.put("xml", "application/xml");
        mimeTypes.put("yaml", "application/x-yaml");
        mimeTypes.put("yml", "application/x-yaml");

        // put replaces the value of an existing key, so a key listed twice would keep only the
        // last value given.
        mimeTypes.put("eot", "application/vnd.ms-fontobject");
        mimeTypes.put("ttf", "application/x-font-ttf");
        mimeTypes.put("woff", "font/woff");
        mimeTypes.put("woff2", "font/woff2");

    }
}
