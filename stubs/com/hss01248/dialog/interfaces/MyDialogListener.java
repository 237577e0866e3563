// Stand-in for hss01248 DialogUtil / StyledDialog (com.hss01248.dialog), written from the project's calls:
// the two buttons of an alert.
package com.hss01248.dialog.interfaces;

public abstract class MyDialogListener {
    /**
     * The confirm button was pressed.
     */
    public abstract void onFirst();

    /**
     * The cancel button was pressed.
     */
    public abstract void onSecond();
}
