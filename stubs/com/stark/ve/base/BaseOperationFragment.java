// Working replacement written for this app (not the original library): base of an editor's controls.
package com.stark.ve.base;

import androidx.fragment.app.Fragment;

/**
 * Lower part of a BaseVideoEditActivity: the controls of one edit; the activity reads them in
 * onExport().
 */
public abstract class BaseOperationFragment extends Fragment {
}
