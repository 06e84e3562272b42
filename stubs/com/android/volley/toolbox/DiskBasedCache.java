// Stand-in for Volley's disk cache.
package com.android.volley.toolbox;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps one file per request key in the folder of a CacheDirectorySupplier. */
public class DiskBasedCache {

    /** A response body and the time (ms) until which it is fresh. */
    public static class Entry {
        public final byte[] data;
        public final long expires;

        public Entry(byte[] data, long expires) {
            this.data = data;
            this.expires = expires;
        }

        public boolean isFresh() {
            return expires > System.currentTimeMillis();
        }
    }

    public final CacheDirectorySupplier folder;

    public DiskBasedCache(CacheDirectorySupplier folder) {
        this.folder = folder;
    }

    /** The stored entry for the key, or null. */
    public synchronized Entry get(String key) {
        File file = file(key);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (!in.readUTF().equals(key)) {
                return null;
            }
            long expires = in.readLong();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new Entry(data, expires);
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /**
     * Writes with no size limit and removes nothing; Volley's DiskBasedCache prunes old entries
     * once its files pass a maximum total size.
     */
    public synchronized void put(String key, Entry entry) {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeUTF(key);
            out.writeLong(entry.expires);
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            Log.w("DiskBasedCache", "cache write failed", e);
        }
    }

    private File file(String key) {
        return new File(folder.get(), Integer.toHexString(key.hashCode()));
    }
}
