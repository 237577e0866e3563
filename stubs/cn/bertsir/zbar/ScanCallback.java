// Stand-in for the ZBar camera scanner (cn.bertsir.zbar), written from the project's calls:
// gets each code read.
package cn.bertsir.zbar;

public interface ScanCallback {
    void onScanResult(String result);
}
