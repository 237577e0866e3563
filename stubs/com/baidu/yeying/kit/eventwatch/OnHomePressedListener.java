// Stand-in for the missing classes of the vendored YeYing customer-service kit (com.baidu.yeying.kit), written from the calls of its in-tree files:
// told when the home key is pressed, briefly or long.
package com.baidu.yeying.kit.eventwatch;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
