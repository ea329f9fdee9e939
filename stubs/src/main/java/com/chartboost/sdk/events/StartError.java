// Stand-in for the Chartboost SDK (not served here): why starting the SDK failed.
package com.chartboost.sdk.events;

public final class StartError {
    public enum Code {
        /**
         * Only this code exists here, while the Chartboost SDK also defines others, such as
         * NETWORK_FAILURE.
         */
        INVALID_CREDENTIALS(1);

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

    public StartError(Code code, Exception exception) {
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
