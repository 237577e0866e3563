// Stand-in for iFlytek speech (com.iflytek.cloud), written from the project's calls:
// the answer codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /**
     * Nothing was said.
     */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
