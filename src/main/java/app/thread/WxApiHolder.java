/*
 * Static helpers for the app, in four groups: a lazily created main-thread executor beside public
 * context and WeChat API fields, file creation and stream-to-file writing, MD5 hex digests with
 * PNG and QR bitmap output, and ZIP-related helpers for full reads, attribute bytes, name decoding
 * and DOS timestamps. Most methods stand alone. writeStreamToFile closes its streams through
 * closeAll. applyFileAttributes tests bits through isBitSet and addPermissionIfBitSet, and
 * createQrBitmap rethrows through sneakyThrow. The only shared state is the three public static
 * fields, and getMainHandler publishes mainHandler.
 */
package app.thread;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.AbstractFileHeader;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.util.InternalZipConstants;

import R.Logger;

/**
 * Declared abstract with only static members, so it is used through the class and never
 * instantiated.
 */
public abstract class WxApiHolder
{
    public static Context appContext;

    /**
     * 微信 Api
     */
    public static IWXAPI wxApi;

    /**
     * 主线程
     */
    public static volatile MainThreadExecutor mainHandler;

    /**
     * Double-checked locking: the volatile field makes a fully constructed executor visible to
     * other threads, and the lock keeps a single executor even when several threads race on first
     * use.
     */
    public static MainThreadExecutor getMainHandler() {
        if (mainHandler == null) {
            synchronized (WxApiHolder.class) {
                if (mainHandler == null) {
                    mainHandler = new MainThreadExecutor(Looper.getMainLooper());
                }
            }
        }

        return mainHandler;
    }

    /**
     * The authority is the package name plus .fileprovider, so it must match a declared
     * FileProvider whose configured paths cover the file.
     */
    public static Uri getFileUri(Activity pageContext, File file) {
        return FileProvider.getUriForFile(
                pageContext,
                pageContext.getPackageName() + ".fileprovider",
                file);
    }

    /**
     * Returns null for a null root. Otherwise it creates the directory and the file if absent and
     * returns the File even when creation failed, because exceptions are only logged. The second
     * argument is joined as the file name, e.g. ("/sdcard/app", "a.png") gives /sdcard/app/a.png.
     */
    public static File createFile(String fileRootPath, String fileExtension) {
        if (fileRootPath == null)
            return null;

        File file = null;
        try {
            File fileDir = new File(fileRootPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            file = new File(fileRootPath + "/" + fileExtension);

            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            Logger.logError("createFile", Log.getStackTraceString(e));
        }

        return file;
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each byte as two
     * lowercase hex digits, giving 32 characters. If MD5 is unavailable, b stays empty and an
     * empty string is returned.
     */
    public static String md5Hex(String message) {
        byte[] b = new byte[0];

        try {
            b = MessageDigest.getInstance("MD5").digest(message.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        char[] out = new char[b.length << 1];
        int j = 0;
        for (int i = 0; i < b.length; i++) {
            // Masking with 240 before the shift keeps the sign extension of a negative byte out of
            // the high nibble, e.g. byte 0xA5 gives 'a' here and '5' below.
            out[j++] = Character.forDigit((240 & b[i]) >>> 4, 16);
            out[j++] = Character.forDigit(15 & b[i], 16);
        }

        return new String(out);
    }

    /**
     * Writes the bitmap as PNG, a lossless format for which the quality value 100 has no effect.
     * Every error is printed and swallowed, so the caller cannot tell whether the write succeeded.
     */
    public static void saveBitmap(String tempPath, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File f = new File(tempPath);
            if (!f.exists()) {
                File tempDir = f.getParentFile();
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                    // createNewFile runs only when the parent directory was missing; in the other
                    // case FileOutputStream creates the file itself.
                    f.createNewFile();
                }
            }
            out = new FileOutputStream(tempPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Closes each non-null item in order; the first IOException ends the loop, so items after it
     * are not closed.
     */
    public static void closeAll(Closeable ...closeable) {

        try {
            for (Closeable item : closeable) {
                if (item != null) {
                    item.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without writing when the path is null, empty or the literal text "null", when
     * it names something other than a file, or when the parent directory or the file cannot be
     * created. Otherwise it copies the stream in 1024-byte chunks and returns true.
     */
    public static boolean writeStreamToFile(String destinationPath, ByteArrayInputStream is) {

        OutputStream os = null;

        // Create the parent directory and then the file
        if (destinationPath == null || destinationPath.length() == 0 || "null".equals(destinationPath)) {
            return false;
        }

        File file = new File(destinationPath);

        if (file != null) {
            if (file.exists()) {
                if (!file.isFile()) {
                    return false;
                }
            } else {
                File parentDir = file.getParentFile();
                if (parentDir != null) {
                    if (parentDir.exists()) {
                        if (!parentDir.isDirectory()) {
                            return false;
                        }
                    } else {
                        if (!parentDir.mkdirs()) {
                            return false;
                        }
                    }

                    try {
                        // createNewFile returns false if the file appeared after the exists check
                        // above, and that is treated as failure.
                        if (!file.createNewFile()) {
                            return false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }

        try {
            // Append is false, so any existing content is overwritten rather than extended.
            os = new BufferedOutputStream(new FileOutputStream(file, false));

            byte[] buf = new byte[1024];

            for (int n; (n = is.read(buf, 0, buf.length)) != -1; ) {
                os.write(buf, 0, n);
            }

            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally{
            // Also closes the caller's input stream; closeAll catches any IOException, so closing
            // os a second time cannot escape.
            closeAll(is, os);
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. The result is length, fewer bytes
     * when the stream ends early, or -1 if it ends before any byte, e.g. asking 10 bytes from a
     * stream with 4 left returns 4. A length of 0 returns 0 before the buffer-size check.
     */
    public static int readFully(InputStream stream, byte[] buffer, int offset, int length) throws IOException {

        if (offset < 0) {
            throw new IllegalArgumentException("Negative offset");
        } else if (length < 0) {
            throw new IllegalArgumentException("Negative length");
        } else if (length == 0) {
            return 0;
        } else if ((offset + length) > buffer.length) {

            throw new IllegalArgumentException("Length greater than buffer size");
        }

        int readLength = 0;

        while (readLength != length) {
            int read;
            if ((read = stream.read(buffer, offset + readLength, length - readLength)) == -1) {
                if (readLength == 0)
                    return -1;
                else
                    return readLength;
            } else {
                readLength += read;
            }
        }

        return readLength;
    }

    /**
     * Demands a completely filled buffer: after the first read it makes up to 14 more reads for
     * the remainder, stopping at end of stream. It throws unless exactly buffer.length bytes
     * arrived, e.g. an 8-byte buffer filled by reads of 3 then 5 returns 8.
     */
    public static int readFullyOrThrow(PushbackInputStream stream, byte[] buffer) throws IOException {

        int readLength = stream.read(buffer);

        if (readLength == -1) {
            throw new IOException("Unexpected EOF reached when trying to read stream");
        }

        if (readLength != buffer.length) {
            if (readLength < 0) {
                throw new IOException("Invalid readLength");
            } else if (readLength == 0) {
                readLength = 0;
            } else {
                int secondReadLength;
                int bufLength = buffer.length - readLength;
                secondReadLength = 0;

                for (int i = 1; readLength < buffer.length && secondReadLength != -1 && i < 15; ++i) {

                    secondReadLength = stream.read(buffer, readLength, bufLength);

                    if (secondReadLength > 0) {
                        readLength += secondReadLength;
                        bufLength -= secondReadLength;
                    }
                }
            }


            if (readLength == buffer.length) {
                return readLength;
            } else {
                throw new IOException("Cannot read fully into byte buffer");
            }
        } else {
            return readLength;
        }
    }

    /**
     * data is sign-extended to long, so positions 0 to 7 test the byte's own bits and positions 8
     * to 63 all read its sign bit.
     */
    public static boolean isBitSet(byte data, int bitPos) {
        return (data & (1L << bitPos)) != 0;
    }

    public static void addPermissionIfBitSet(byte data, int bitPos, HashSet permissionSet, PosixFilePermission permission) {
        if (isBitSet(data, bitPos)) {
            permissionSet.add(permission);
        }
    }

    /**
     * On Windows, bits 0, 1, 2 and 5 of the first byte set read-only, hidden, system and archive.
     * On macOS or Linux, bytes 2 and 3 read little-endian hold the nine rwx bits, e.g. 0xA4 and
     * 0x01 give 0x1A4, octal 644: owner read-write, group and others read. There the array needs
     * at least four bytes. Null or empty input, other systems and IOExceptions leave the file
     * unchanged.
     */
    public static void applyFileAttributes(Path path, byte[] attributes) {

        if (attributes != null && attributes.length != 0) {
            try {
                if (System.getProperty("os.name").toLowerCase().contains("win")) {
                    if (attributes[0] != 0) {
                        LinkOption[] options = {LinkOption.NOFOLLOW_LINKS};
                        DosFileAttributeView dosView = Files.getFileAttributeView(path, DosFileAttributeView.class, options);
                        if (dosView != null) {
                            try {
                                dosView.setReadOnly(isBitSet(attributes[0], 0));
                                dosView.setHidden(isBitSet(attributes[0], 1));
                                dosView.setSystem(isBitSet(attributes[0], 2));
                                dosView.setArchive(isBitSet(attributes[0], 5));
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else if (System.getProperty("os.name").toLowerCase().contains("mac") || System.getProperty("os.name").toLowerCase().contains("nux")) {
                    // Skipped when both bytes are zero, so the file keeps the permissions it was
                    // created with.
                    if (attributes[2] != 0 || attributes[3] != 0) {
                        HashSet permissions = new HashSet();
                        addPermissionIfBitSet(attributes[3], 0, permissions, PosixFilePermission.OWNER_READ);
                        addPermissionIfBitSet(attributes[2], 7, permissions, PosixFilePermission.OWNER_WRITE);
                        addPermissionIfBitSet(attributes[2], 6, permissions, PosixFilePermission.OWNER_EXECUTE);
                        addPermissionIfBitSet(attributes[2], 5, permissions, PosixFilePermission.GROUP_READ);
                        addPermissionIfBitSet(attributes[2], 4, permissions, PosixFilePermission.GROUP_WRITE);
                        addPermissionIfBitSet(attributes[2], 3, permissions, PosixFilePermission.GROUP_EXECUTE);
                        addPermissionIfBitSet(attributes[2], 2, permissions, PosixFilePermission.OTHERS_READ);
                        addPermissionIfBitSet(attributes[2], 1, permissions, PosixFilePermission.OTHERS_WRITE);
                        addPermissionIfBitSet(attributes[2], 0, permissions, PosixFilePermission.OTHERS_EXECUTE);
                        // Replaces the whole permission set, so any permission whose bit is clear
                        // is removed.
                        Files.setPosixFilePermissions(path, permissions);
                    }
                }
            } catch (IOException ignored) {
            }

        }
    }

    public static void assertMainThread() {
        // A thread without a looper gets null from myLooper, which also fails this check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    /**
     * With unicode the chars are encoded as UTF-8, so a char may take several bytes. Without it,
     * or if encoding throws, each char keeps only its low 8 bits, e.g. U+00E9 becomes 0xE9 and
     * U+4E2D becomes 0x2D.
     */
    public static byte[] toBytes(char[] chars, boolean unicode) {
        byte[] b;
        if (unicode) {
            try {
                ByteBuffer encoded = InternalZipConstants.CHARSET_UTF_8.encode(CharBuffer.wrap(chars));
                // The encoded buffer's limit marks the encoded length, and its backing array may
                // be longer, so only limit bytes are copied.
                b = new byte[encoded.limit()];
                encoded.get(b);
            } catch (Exception e) {
                b = new byte[chars.length];

                for(int i = 0; i < chars.length; ++i) {
                    b[i] = (byte)chars[i];
                }
            }
        } else {
            b = new byte[chars.length];

            for(int i = 0; i < chars.length; ++i) {
                b[i] = (byte)chars[i];
            }
        }

        return b;
    }

    /**
     * An explicit charset wins, then UTF-8 when unicode is set. Otherwise the bytes decode as code
     * page 437, the ZIP default for non-UTF-8 names, falling back to the platform default when
     * Cp437 is unsupported.
     */
    public static String decodeBytes(byte[] data, boolean unicode, Charset specifiedCharset) {
        String message = null;
        if (specifiedCharset != null) {
            message = new String(data, specifiedCharset);
        } else if (unicode) {
            return new String(data, InternalZipConstants.CHARSET_UTF_8);
        } else {
            try {
                message = new String(data, "Cp437");
            } catch (UnsupportedEncodingException e) {
                message = new String(data);
            }
        }

        return message;
    }

    /**
     * Unpacks an MS-DOS date-time from the low 32 bits in the default time zone. Bits 25-31 hold
     * the year since 1980, 21-24 the month, 16-20 the day, 11-15 the hour, 5-10 the minute and 0-4
     * the seconds halved. Calendar months count from zero, hence the minus one, e.g. year field 40
     * gives 2020, month field 3 gives Calendar month 2 and seconds field 5 gives 10.
     */
    public static long dosDateTimeToMillis(long dosTime) {
        Calendar cal = Calendar.getInstance();
        cal.set((int)((dosTime >> 25 & 127L) + 1980L), (int)((dosTime >> 21 & 15L) - 1L), (int)(dosTime >> 16 & 31L), (int)(dosTime >> 11 & 31L), (int)(dosTime >> 5 & 63L), (int)(dosTime << 1 & 62L));
        // Field 14 is Calendar.MILLISECOND; clearing it keeps the current milliseconds from
        // getInstance out of the result.
        cal.set(14, 0);
        // Bits above 31 are added as extra milliseconds; a plain 32-bit DOS value adds nothing.
        return cal.getTime().getTime() + (dosTime >> 32);
    }

    /**
     * Encodes the content with ZXing and paints each set module opaque black and each clear one
     * opaque white. WriterException is rethrown unchanged, and any other failure is wrapped in one
     * first, all without a checked throws clause.
     */
    public static Bitmap createQrBitmap(String content, BarcodeFormat barcodeFormat, int width, int height, Hashtable hints) {
        BitMatrix matrix;
        try {

            MultiFormatWriter writer = new MultiFormatWriter();
            matrix = writer.encode(content, barcodeFormat, width, height, hints);
        } catch (WriterException e) {
            // sneakyThrow always throws; the throw keyword here only tells the compiler this path
            // ends, so matrix is assigned whenever execution continues.
            throw sneakyThrow(e);
        } catch (Exception e) {
            throw sneakyThrow(new WriterException(e));
        }

        final int BLACK = 0xff000000;
        final int WHITE = 0xFFFFFFFF;

        // The encoded matrix may differ in size from the requested width and height, so its own
        // dimensions size the bitmap.
        width = matrix.getWidth();
        height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int i = 0; i < height; i++) {
            // Row-major layout: module (j, i) goes to i * width + j, matching the stride passed to
            // setPixels.
            int offSet = i * width;

            for (int j = 0; j < width; j++) {
                pixels[offSet + j] = matrix.get(j, i) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * Returns siblings whose names start with this file's name up to its last dot, plus a dot,
     * sorted by path. For data.zip that matches data.z01, data.zip and data.backup.txt; for a name
     * without a dot, e.g. readme, it matches readme.txt but not readme itself. The file must have
     * a parent, and an empty array is returned when listing fails.
     */
    public static File[] listFilesWithSameName(File originalFile) {
        String originalFileName = originalFile.getName();

        int splitIndex = originalFileName.lastIndexOf(".");

        String noExtensionFileName = null;
        if (splitIndex != -1) {
            noExtensionFileName = originalFileName.substring(0, splitIndex);
        } else {
            noExtensionFileName = originalFileName;
        }

        final String prefix = noExtensionFileName + ".";
        File[] files = originalFile.getParentFile().listFiles((dir, name) -> name.startsWith(prefix));

        if (files == null) {
            return new File[0];
        }

        Arrays.sort(files);

        return files;
    }

    public static CompressionMethod getCompressionMethod(AbstractFileHeader header) throws ZipException {
        // For AES-encrypted entries the header holds a placeholder method, so the real one is read
        // from the AES extra data record, and a missing record raises ZipException.
        if (header.getCompressionMethod() != CompressionMethod.AES_INTERNAL_ONLY) {
            return header.getCompressionMethod();
        } else if (header.getAesExtraDataRecord() == null) {
            throw new ZipException("AesExtraDataRecord not present in local header for aes encrypted data");
        } else {
            return header.getAesExtraDataRecord().getCompressionMethod();
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under type erasure, so the Throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
