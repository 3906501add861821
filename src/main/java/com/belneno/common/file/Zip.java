/*
 * Extracts a zip archive into a target directory, reading entry names as UTF-8. Each entry's path
 * is first resolved inside the target. Entries that would land outside the target are skipped,
 * directories are created, and file entries are copied over any existing file.
 */
package com.belneno.common.file;

import android.util.Log;

import com.belneno.common.log.LogToolKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zip {
    //解压“.zip”文件
    // Returns false when the archive is missing or corrupt or an entry cannot be written.
    public static boolean unzip(String filePath, String targetPath){
        try(ZipFile file = new ZipFile(filePath, StandardCharsets.UTF_8)) {
            Enumeration e = file.entries();
            File target = new File(targetPath);
            if (!target.exists()) {
                target.mkdirs();
            }
            // This canonical form is compared with each entry's canonical form, so symbolic links
            // and ".." segments are resolved before the comparison.
            String targetCanonicalPath = target.getCanonicalPath();
            byte[] buf = new byte[1024];
            while (e.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) e.nextElement();
                File entryFile = new File(target, zipEntry.getName());
                String entryCanonicalPath = entryFile.getCanonicalPath();
                // For example, with target /data/out, the entry "../evil" resolves to /data/evil
                // and is skipped. The added separator also stops /data/outside from matching the
                // prefix /data/out.
                if (!entryCanonicalPath.equals(targetCanonicalPath)
                        && !entryCanonicalPath.startsWith(targetCanonicalPath + File.separator)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    entryFile.mkdirs();
                    continue;
                } else {
                    // The parent is created here because a file entry may come before its
                    // directory entry, or the archive may have no directory entry at all.
                    File fileParent = entryFile.getParentFile();
                    if (!fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                }
                try (
                        FileOutputStream out = new FileOutputStream(entryFile);
                        InputStream input = file.getInputStream(zipEntry)
                ) {
                    int index = 0;
                    while ((index = input.read(buf)) > 0) {//读取数据
                        out.write(buf, 0, index);
                    }
                } catch (IOException ex) {
                    LogToolKt.errorLog(Log.getStackTraceString(ex), "ERROR");
                    // The first failed entry stops the extraction, and entries already written
                    // stay on disk.
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            LogToolKt.errorLog(Log.getStackTraceString(e), "ERROR");
            return false;
        }
    }
}
