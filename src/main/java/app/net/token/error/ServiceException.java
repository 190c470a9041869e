/*
 * Exception type that carries only a message, passed up to BaseException.
 */
package app.net.token.error;

import app.net.BaseException;

public class ServiceException extends BaseException {

    public ServiceException(String message) {
        super(message);
    }
}
