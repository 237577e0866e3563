// Stand-in for the ZBar camera scanner (cn.bertsir.zbar), written from the project's calls: the
// camera preview that reads codes. There is no camera here, so start() finds none, the preview
// stays blank and no code is ever read.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    private ScanCallback callback;
    private boolean flash;
    private boolean previewing;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /**
     * False: no camera could be opened.
     */
    public boolean start() {
        previewing = false;
        return false;
    }

    public void stop() {
        previewing = false;
    }

    public void setFlash(boolean on) {
        this.flash = on && previewing;
    }
}
