/*
 * Names the numeric codes of the cloud's error answers; callers compare getCode() with
 * ErrorStatus.code, and a code with no constant here, such as 0, matches none.
 */
package com.alnero.meater_app.network;

/**
 * Error codes in the cloud's error answers (MeaterCloudAccountResponse.ErrorStatus.code). Code 1,
 * wrong email or password, is compared as a plain number by its callers.
 */
public enum CloudErrorCode {
    NO_ACCOUNT(2),
    DISALLOWED_PASSWORD(3),
    INTERNAL_ERROR(5),
    USER_MUST_ADD_PASSWORD(10);

    private final int code;

    CloudErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
