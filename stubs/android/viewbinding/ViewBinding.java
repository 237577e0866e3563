// Stand-in for android.viewbinding.ViewBinding (the viewbinding artifact is not served): the
// interface that the served ViewDataBinding implements, giving access to the root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
