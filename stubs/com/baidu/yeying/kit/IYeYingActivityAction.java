// Stand-in for the missing classes of the vendored YeYing customer-service kit (com.baidu.yeying.kit), written from the calls of its in-tree files:
// what the page's bridge may ask of the screen that shows it.
package com.baidu.yeying.kit;

import android.content.ClipboardManager;
import android.content.Intent;

public interface IYeYingActivityAction {
    void close();

    void setHeaderBar(int height, String title);

    void openActivityPage(Intent intent);

    void selectPic();

    ClipboardManager getClipboardManager();
}
