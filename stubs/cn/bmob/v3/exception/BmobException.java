/*
 * Stand-in for the Bmob SDK and its cloud (cn.bmob.v3), which cannot be reached here: the error
 * that a data, user or file call answers.
 */
package cn.bmob.v3.exception;

/**
 * There is no getErrorCode() here, unlike the Bmob SDK's exception.
 */
public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ",errorMsg:" + getMessage();
    }
}
