// Working replacement written for this app (not the original library): holder of the video editor.
package com.stark.ve;

import com.stark.ve.core.epeditor.EpVideoEditor;

/**
 * Holds the one video editor of the app. VeUtil.editor is the same object.
 */
public class EditorManager {
    public static final EpVideoEditor editor = new EpVideoEditor();
}
