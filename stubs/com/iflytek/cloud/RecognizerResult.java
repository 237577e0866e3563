// Stand-in for iFlytek speech (com.iflytek.cloud), written from the project's calls:
// recognized text as the JSON the recognizer sends.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
