/*
 * Holds the raw outcome of a command: response body, numeric response code and error message. The
 * body starts as an empty string and the code as 0; CommandResultProcessor reads both to decide
 * success.
 */
package au.com.pelrilix.laframework.result;

public class BaseCommandResult {

    private String mErrorMessage;
    private String mResponse = "";
    private int mResponseCode;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getResponse() {
        return mResponse;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setResponse(String response) {
        this.mResponse = response;
    }

    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }
}
