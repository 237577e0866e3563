// Stand-in for flexbox-layout (com.google.android.flexbox, support RecyclerView), written from the project's calls:
// how items share a line's free space.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
