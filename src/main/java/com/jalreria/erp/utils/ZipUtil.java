package com.jalreria.erp.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip
 */
public class ZipUtil {

    /**
     * 把 zipFile 解压到 folderPath 目录下，保留其中的目录结构
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        // Missing folders along folderPath are created before anything is extracted.
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The trailing separator keeps a sibling such as "out2" from passing the prefix check
        // meant for "out".
        String root = folder.getCanonicalPath() + File.separator;
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            // One buffer is reused for every entry.
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The canonical path resolves ".." and links, so the check below sees where the
                // entry really lands.
                File target = new File(folder, entry.getName());
                // entries may not point outside the target folder
                if (!target.getCanonicalPath().startsWith(root)) {
                    // Stops at the first bad entry; files already written stay on disk.
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An entry can arrive before its directory entry, or without one, so parents are
                // made here.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file at the target is overwritten.
                try (InputStream in = zf.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
