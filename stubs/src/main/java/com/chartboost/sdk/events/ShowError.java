// Stand-in for the Chartboost SDK (not served here): why showing an ad failed.
package com.chartboost.sdk.events;

public final class ShowError {
    public enum Code {
        NO_CACHED_AD(4);

        private final int errorCode;

        Code(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    private final Code code;
    private final Exception exception;

    public ShowError(Code code, Exception exception) {
        this.code = code;
        this.exception = exception;
    }

    public Code getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}
