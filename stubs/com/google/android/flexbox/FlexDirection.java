// Stand-in for flexbox-layout (com.google.android.flexbox, support RecyclerView), written from the project's calls:
// the direction items are placed in.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
