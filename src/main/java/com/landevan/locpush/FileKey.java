package com.landevan.locpush;

/**
 * Immutable pair of file name and folder used as the key of a downloaded stream; FileWriteCallback
 * reads only fileName.
 */
public final class FileKey {
    public final String fileName;
    public final String folder;

    public FileKey(String fileName, String folder) {
        this.fileName = fileName;
        this.folder = folder;
    }
}
