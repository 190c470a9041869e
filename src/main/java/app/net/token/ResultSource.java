/*
 * Deprecated source that returns an asynchronous Task of Response, choosing its behaviour by the
 * network flag.
 */
package app.net.token;

import app.net.result.Response;

import com.google.android.gms.tasks.Task;

@Deprecated
public interface ResultSource {

    Task<Response> fetch(boolean network);
}
