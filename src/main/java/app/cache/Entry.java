package app.cache;

import java.io.File;

/**
 * One cache key, with one clean file and one .tmp dirty file per value index, valueCount of each.
 */
public final class Entry {
    // entry key
    public final String key;

    /**
     * Lengths of this entry's files.
     */
    public final long[] lengths;

    /** Whether this entry has readable values. */
    public boolean readable;

    /** The ongoing edit or null if this entry is not being edited. */
    public Editor currentEditor;

    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final DiskCache cache;


    public Entry(DiskCache cache, String nodeName) {
        this.cache = cache;
        this.key = nodeName;
        int i = cache.valueCount;
        File file = cache.directory;
        this.lengths = new long[i];
        this.cleanFiles = new File[i];
        this.dirtyFiles = new File[i];
        // For key "abc" and valueCount 2 the files are abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int j = 0; j < i; j++) {
            sb.append(j);
            this.cleanFiles[j] = new File(file, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[j] = new File(file, sb.toString());
            // Cuts back to "key." so the next index starts from the bare prefix.
            sb.setLength(length);
        }
    }
    /** Returns the lengths, each preceded by a space. */
    public String getLengthsAsString() {
        // Lengths {12, 0} give " 12 0"; an empty array gives "".
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ').append(j);
        }
        return sb.toString();
    }
}
