// Stand-in for the wheel picker ("loopView") of the scan-appending dialogs, whose library is not
// served: written from the project's calls on top of the platform NumberPicker. It shows the list
// as a looping wheel, tells the scroll listener of every item passed and the loop listener of the
// item the wheel settles on.
package loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    /** Told the index of an item in the list set by setDataList. */
    public interface LoopListener {
        void onItemSelect(LoopView view, int selectItem);
    }

    private LoopListener scrollListener;
    private LoopListener loopListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (scrollListener != null) {
                scrollListener.onItemSelect(this, newVal);
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && loopListener != null) {
                loopListener.onItemSelect(this, getValue());
            }
        });
    }

    public void setDataList(List<String> list) {
        int position = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, list.size() - 1));
        setDisplayedValues(list.isEmpty() ? null : list.toArray(new String[0]));
        setWrapSelectorWheel(list.size() > 2);
        setValue(Math.min(position, getMaxValue()));
    }

    public void setInitPosition(int position) {
        if (position > getMaxValue()) {
            setMaxValue(position);
        }
        setValue(position);
    }

    public void setScrollListener(LoopListener listener) {
        scrollListener = listener;
    }

    public void setLoopListener(LoopListener listener) {
        loopListener = listener;
    }
}
