// Stand-in for flexbox-layout (com.google.android.flexbox, support RecyclerView), written from the project's calls:
// whether items wrap onto new lines.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
