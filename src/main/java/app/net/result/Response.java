package app.net.result;

/**
 * A network response, named by ResultSource.
 */
public class Response {
}
