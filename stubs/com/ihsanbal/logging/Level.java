// Stand-in for LoggingInterceptor (com.ihsanbal.logging), written from the project's calls: how
// much of each call is logged.
package com.ihsanbal.logging;

public enum Level {
    /**
     * Method, address, response code and time.
     */
    BASIC
}
