/*
 * Wraps one int status code, fixed when built and read back with getCode.
 */
package au.com.pelrilix.laframework.command;

/**
 * The HTTP status code of a finished command, as handed to callbacks that report a
 * (response code, data) pair.
 */
public final class ResponseCode {

    private final int mCode;

    public ResponseCode(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
