// Stand-in for hss01248 DialogUtil / StyledDialog (com.hss01248.dialog), written from the project's calls:
// the pick of one line of a choice dialog.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(CharSequence text, int position);
}
