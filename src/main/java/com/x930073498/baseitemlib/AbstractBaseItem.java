/*
 * Gives BaseItem implementations no-op defaults, so subclasses override only the hooks they need.
 */
package com.x930073498.baseitemlib;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractBaseItem implements BaseItem {
    @Override
    public int getVariableId() {
        // Returns -1, which matches none of the BR ids (0 to 19).
        return -1;
    }

    @Override
    public void onBindView(ViewDataBinding viewDataBinding, int position) {

    }

    @Override
    public void attachToParent(View itemView) {
    }
}
