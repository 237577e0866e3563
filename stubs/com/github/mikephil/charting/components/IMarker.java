// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the project's calls:
// the view drawn over a selected entry.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Only refreshContent here. The library's interface also declares offset and draw methods.
 */
public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);
}
