/*
 * Retrofit interface for one streaming GET to a caller-given URL, with the Accept-Encoding and
 * Range headers set by the caller. @Streaming lets the body be read as a stream rather than
 * buffered whole in memory.
 */
package cn.dorsavex.platform.library.base.network.dowload;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Header("Accept-Encoding") String acceptEncoding,
                                                @Header("RANGE") String range, @Url String url);
}
