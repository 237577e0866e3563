// Stand-in for SwitchLayout (com.tandong.switchlayout), written from the project's calls: the
// screens that play an enter and an exit animation implement this.
package com.tandong.switchlayout;

public interface SwichLayoutInterFace {
    void setEnterSwichLayout();

    void setExitSwichLayout();
}
