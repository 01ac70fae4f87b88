// Working replacement written for this app (not the original library): audio extraction callbacks.
package com.stark.ve.core;

/**
 * Callbacks of EpVideoEditor.videoExtractAudio; same methods as EditorListener.
 */
public interface ExtractAudioCallback extends EditorListener {
}
