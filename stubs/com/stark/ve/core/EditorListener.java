// Working replacement written for this app (not the original library): editor callbacks.
package com.stark.ve.core;

/**
 * Result of one editor job, delivered on the main thread. Progress is a percentage (0..100).
 */
public interface EditorListener {
    void onSuccess(String outPath);

    void onFail(String msg);

    void onProgress(int percent);
}
