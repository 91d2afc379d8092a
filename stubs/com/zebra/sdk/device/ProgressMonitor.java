// Stand-in for the card-printer SDK's progress callback (the SDK can't be had here): only what the project's files call.
package com.zebra.sdk.device;

public abstract class ProgressMonitor {
    public abstract void updateProgress(int bytesWritten, int totalBytes);
}
