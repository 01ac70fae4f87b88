// Working replacement written for this app (not the original library): second name of the editor.
package com.stark.ve;

import com.stark.ve.core.epeditor.EpVideoEditor;

/**
 * Other name for the editor: the same object as EditorManager.editor.
 */
public class VeUtil {
    public static final EpVideoEditor editor = EditorManager.editor;
}
