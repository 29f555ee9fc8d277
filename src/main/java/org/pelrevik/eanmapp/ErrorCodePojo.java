package org.pelrevik.eanmapp;

/**
 * One entry of ErrorCodeList: a result code of the RCH service, its English message, its type and
 * its message in the local language.
 */
public class ErrorCodePojo {
    private String errorCode;
    private String errorMessage;
    private String errorType;
    private String errorMessageLocal;

    public ErrorCodePojo(String errorCode, String errorMessage, String errorType, String errorMessageLocal) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorType = errorType;
        this.errorMessageLocal = errorMessageLocal;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorMessageLocal() {
        return errorMessageLocal;
    }
}
