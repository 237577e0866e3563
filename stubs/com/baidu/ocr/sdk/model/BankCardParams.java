// Stand-in for Baidu OCR (com.baidu.ocr), written from the project's calls:
// the picture of a bank card to read.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
