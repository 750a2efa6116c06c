/*
 * Action mode callback that passes each call on to the callback it wraps.
 */
package compat;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * The wrapper adds no behaviour of its own, so the menu items, clicks and teardown all come from
 * wrapped.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final ActionMode.Callback wrapped;

    /**
     * textView is accepted but neither stored nor used; wrapped must not be null, because every
     * callback dereferences it.
     */
    public ActionModeCallbackWrapper(ActionMode.Callback callback, TextView textView) {
        this.wrapped = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.wrapped.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.wrapped.onDestroyActionMode(mode);
    }
}
