package app.net.token;

import app.base.task.Task;
import app.net.result.Response;

/**
 * Deprecated; the network flag is passed to each implementation of fetch.
 */
@Deprecated
public interface ResultSource {

    Task<Response> fetch(boolean network);
}
