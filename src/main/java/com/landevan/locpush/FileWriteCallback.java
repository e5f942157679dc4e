/*
 * Takes a map from FileKey to InputStream and writes each stream to a file in the app's external
 * files directory, named requestPrefix + "_" + the key's file name. Each entry is handled
 * separately. Null streams are skipped, and IO errors are logged before the loop moves on. Both
 * streams are closed in finally. completion.complete() runs once after the loop and also in
 * onFailure, so the Finisher is told in both outcomes.
 */
package com.landevan.locpush;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import tasks.Finisher;

public final class FileWriteCallback implements Callback {
    public final MessageAssetSource assetSource;
    public final int requestPrefix;
    public final Finisher completion;

    public FileWriteCallback(MessageAssetSource assetSource, int requestPrefix, Finisher completion) {
        this.assetSource = assetSource;
        this.requestPrefix = requestPrefix;
        this.completion = completion;
    }

    // Writes every downloaded stream into the app's external files directory.
    @Override
    public final void onSuccess(Object o) {
        Map<FileKey, InputStream> files = (Map<FileKey, InputStream>) o;
        for (Map.Entry<FileKey, InputStream> fileKeyInputStreamEntry : files.entrySet()) {
            // Example: prefix 12 and file name "banner.png" give "12_banner.png".
            String fileName = requestPrefix + "_" + fileKeyInputStreamEntry.getKey().fileName;
            InputStream inputStream = fileKeyInputStreamEntry.getValue();
            ContextHolder fileRepository = assetSource.contextHolder;
            if (inputStream == null || fileName == null) {
                continue;
            }
            OutputStream outputStream = null;
            // getExternalFilesDir can return null when storage is unavailable; the File is then
            // relative, and the check below compares against the canonical path of "".
            File directory = fileRepository.context.getExternalFilesDir(null);
            File file = new File(directory, fileName);
            try {
                // Rejects names whose canonical path falls outside the directory; for example, a
                // key name "/../../x" becomes "12_/../../x", which resolves above the directory.
                if (!isInsideDirectory(directory, file)) {
                    throw new IOException("File name leaves the target directory: " + fileName);
                }
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                int read;
                // Bytes are copied one at a time; the buffered output stream groups them so the
                // file is not written byte by byte.
                while ((read = inputStream.read()) != -1) {
                    outputStream.write(read);
                }
                outputStream.flush();
            } catch (IOException e) {
                Logger.Companion.e("FileRepository", e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.Companion.e("FileRepository", e);
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Logger.Companion.e("FileRepository", e);
                    }
                }
            }
        }
        completion.complete();
    }

    @Override
    public final void onFailure(Throwable e) {
        // A failed download writes nothing but still completes, so a caller waiting on the
        // Finisher is not left hanging.
        completion.complete();
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // The trailing separator stops a sibling such as ".../files2" from matching the base
        // ".../files".
        String basePath = (directory != null ? directory : new File("")).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
