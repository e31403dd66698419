package app.net.log;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.text.TextHelpers;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

public class LoggingInterceptor implements Interceptor {
    public final LogManager logger;

    public String scheme;
    public String host;
    public int port;

    public LoggingInterceptor(LogManager logger) {
        this.logger = logger;
    }

    /**
     * The request body is logged before any rewrite, so the log shows the original target.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request req = realChain.request();
        long t1 = Thread.currentThread().getId();
        String body = getRequestBody(req);
        logger.log(LogType.INFO, "Запрос#:", t1, body, "\n===================================================================\n");
        // The URL is rewritten only after setBaseUrl has stored a non-empty base. Otherwise the
        // request goes out unchanged.
        if (scheme != null && host != null) {
            HttpUrl url = req.url(); // request url
            // The stored scheme, host and port take the old ones' place; the path and query stay.
            String newHost = url.newBuilder().scheme(scheme).host(host).port(port).build().toString().substring(scheme.length());
            req = newRequestBuilder(req, newHost);
        }
        Response res = realChain.proceed(req);
        // A failure while logging the response is printed and logged at both INFO and ERROR. It
        // never stops the response from being returned.
        try {
            String bodyLog = getResponseBody(res);
            logger.log(LogType.INFO, "Ответ:", t1, bodyLog, "\n===================================================================\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.log(LogType.INFO, "Ответ:", t1, ex);
            logger.log(LogType.ERROR, "Ответ:", t1, ex);
        }
        // Only 404 and 500 to 503 become an IOException, after the body was logged. Every other
        // code, including other 4xx, is returned to the caller.
        switch (res.code()) {
            case 404:
            case 500:
            case 501:
            case 502:
            case 503:
                res.close();
                throw new IOException(TextHelpers.appendIntAndString(TextHelpers.newBuilderFromString("Server error code: "), res.code(), " with error message: "));
        }
        return res;
    }

    /**
     * The string is parsed before the emptiness check. An empty string leaves the stored scheme,
     * host and port as they were.
     */
    public void setBaseUrl(String baseUrl) {
        logger.log(LogType.INFO, "BaseInterceptor", baseUrl);
        HttpUrl httpUrl = HttpUrl.parse(baseUrl);
        if (!baseUrl.isEmpty()) {
            scheme = httpUrl.scheme();
            host = httpUrl.host();
            port = httpUrl.port();
        }
    }

    /**
     * Method, headers, body and tags are copied from the original request. Only the URL is
     * replaced.
     */
    private Request newRequestBuilder(Request request, String newHost) {
        String full = TextHelpers.appendTwoToString(new StringBuilder(), scheme, newHost);
        // web socket schemes are sent as their http counterparts (Request.Builder.url does it)
        return request.newBuilder().url(full).build();
    }

    /**
     * Only an IOException is caught here, and it turns into the text "did not work". Anything else
     * propagates to the caller.
     */
    private String getRequestBody(Request request) {
        String body;
        try {
            // same steps as rebuilding the request before its body is read
            RequestBody requestBody = request.newBuilder().build().body();

            final Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Only the &lt;, &gt; and &quot; entities are turned back into characters for the log.
            body = buffer.readUtf8().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"");
        } catch (final IOException e) {
            body = "did not work";
        }
        return body;
    }

    private String getResponseBody(Response response) throws Exception {
        // same checks as rebuilding the response: any failure throws, and the caller logs it
        // instead of the body.
        ResponseBody responseBody = response.newBuilder().build().body();

        // gets the raw body response, at most 12288 bytes of it, without consuming it
        BufferedSource peeked = responseBody.source().peek();
        Buffer buffer = new Buffer();
        peeked.request(12288L);
        long read;
        // Copies up to the buffered byte count, capped at 12288. If the source ends early, an
        // EOFException is thrown.
        for (long remaining = Math.min(12288L, peeked.getBuffer().size()); remaining > 0L; remaining -= read) {
            read = peeked.read(buffer, remaining);
            if (read == -1L) {
                throw new EOFException();
            }
        }
        MediaType contentType = responseBody.contentType();
        long size = buffer.size();
        BufferedSource bufferedSource = Okio.buffer(ResponseBody.create(buffer, contentType, size).source());
        String contentString = bufferedSource.readUtf8().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"");
        bufferedSource.close();
        return contentString;
    }

}
