/*
 * Gives every binding in this package the same empty ViewDataBinding behaviour; subclasses call
 * this constructor first, then fill their final view fields by id.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: they only hold views found by id in a plain layout, so there
 * are no variables or expressions to run. The root is tagged so DataBindingUtil.bind(root) finds
 * the binding again.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(View root) {
        // Passes no binding component and zero local fields, which is why onFieldChange never has
        // an observable field to report.
        super((Object) null, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers that no variable with that id is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
