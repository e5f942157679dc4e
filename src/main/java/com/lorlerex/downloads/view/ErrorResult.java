/*
 * Download result that carries the exception passed to its constructor.
 */
package com.lorlerex.downloads.view;

public final class ErrorResult extends DownloadResult {

    public final Exception exception;
    public ErrorResult(Exception exception)
    {
        this.exception = exception;
    }
}
