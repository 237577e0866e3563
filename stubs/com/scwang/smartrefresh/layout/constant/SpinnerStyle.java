// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the project's calls:
// how a header or footer moves while pulled; this stand-in shows it in place for every style.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
