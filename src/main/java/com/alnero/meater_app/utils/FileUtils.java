/*
 * Stores and reads back cached firmware in the app's private files directory. setCacheVersions
 * writes both firmware images under the last path segment of their URLs, then writes the version
 * answer as JSON to versions.json. getFirmware reads an image back by the same derived name, so
 * getUrlLastPart must give the same result on both sides.
 */
package com.alnero.meater_app.utils;

import android.content.Context;

import com.alnero.meater_app.data.Versions;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The firmware cache: downloaded firmware files, named by the last part of their URL, and the
 * version answer they belong to, all in the app's private files.
 */
public class FileUtils {

    private static final String VERSIONS_FILE = "versions.json";

    /**
     * "https://host/fw/plus_1.2.bin" gives "plus_1.2.bin"; null gives null.
     */
    public static String getUrlLastPart(String url) {
        if (url == null) {
            return null;
        }
        // With no slash, lastIndexOf gives -1, so the whole string is returned.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * @return the cached file's bytes, or null when the file is not cached or cannot be read
     */
    public static ByteBuffer getFirmware(Context context, String fileName) {
        // A null or empty name means nothing is cached under it.
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        // The whole file is read into one array sized from its length.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than asked, so the loop continues until the array is
                // full. A -1 before that means the file got shorter during the read, and the
                // partial data is dropped.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
        } catch (IOException e) {
            MLdebug.e("[FileUtils] cannot read " + fileName, e.getMessage());
            return null;
        }
        return ByteBuffer.wrap(data);
    }

    /**
     * Writes the buffer's whole content, whatever its position.
     *
     * @return true when written
     */
    public static boolean writeFile(Context context, String fileName, ByteBuffer data) {
        if (fileName == null || fileName.isEmpty() || data == null) {
            return false;
        }
        // A duplicate has its own position, so rewinding it reads from the start without moving
        // the caller's buffer; e.g. a 100-byte buffer at position 10 still writes all 100 bytes.
        ByteBuffer all = data.duplicate();
        all.rewind();
        byte[] bytes = new byte[all.remaining()];
        all.get(bytes);
        // MODE_PRIVATE replaces any existing file of that name.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            MLdebug.e("[FileUtils] cannot write " + fileName, e.getMessage());
            return false;
        }
    }

    /**
     * Stores the version answer and both firmware files it names.
     */
    public static void setCacheVersions(Context context, Versions versions, ByteBuffer plusFirmware, ByteBuffer blockFirmware) {
        // Each write's result is ignored: a null URL or a null buffer simply skips that file, and
        // the version answer is written last either way.
        writeFile(context, getUrlLastPart(versions.firmwarePlusUrl), plusFirmware);
        writeFile(context, getUrlLastPart(versions.firmwareBlockUrl), blockFirmware);
        writeFile(context, VERSIONS_FILE, ByteBuffer.wrap(new Gson().toJson(versions).getBytes()));
    }
}
