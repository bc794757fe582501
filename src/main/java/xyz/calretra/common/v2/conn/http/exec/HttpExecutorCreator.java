/*
 * Maps a request's method to its executor: POST to PostExecutor, GET to GetExecutor and DOWNLOAD
 * to LocalIOExecutor. A null request or any other method yields null, which callers must check.
 */
package xyz.calretra.common.v2.conn.http.exec;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.http.IRequest;
import xyz.calretra.common.v2.conn.http.RequestMethod;

public class HttpExecutorCreator {

    public static IBaseHttpExecutor createHttpExecutor(IRequest request , IBaseHttpResponseCallback callback) {
        if (request != null) {
            RequestMethod method = request.getRequestMethod();
            if (RequestMethod.POST == method) {
                return new PostExecutor(request, callback);
            } else if (RequestMethod.GET == method) {
                return new GetExecutor(request, callback);
            } else if (RequestMethod.DOWNLOAD == method) {
                return new LocalIOExecutor(request, callback);
            }
        }
        return null;
    }
}
