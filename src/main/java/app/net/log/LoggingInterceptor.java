package app.net.log;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.text.TextHelpers;

import i.h.f_2;
import i.p.d_2;

import java.io.EOFException;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import k.a0;
import k.c0;
import k.g0;
import k.h0;
import k.i0;
import k.j0;
import k.m0.e.g_2;
import k.u;
import k.v;
import k.w;
import k.x;

import l.e_2;
import l.h_2;
import l.t;

public class LoggingInterceptor implements w {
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
    public h0 a(w.a chain) throws IOException {
        g_2 realChain = (g_2) chain;
        c0 req = realChain.f;
        long t1 = Thread.currentThread().getId();
        String body = getRequestBody(req);
        logger.log(LogType.INFO, "Запрос#:", t1, body, "\n===================================================================\n");
        // The URL is rewritten only after setBaseUrl has stored a non-empty base. Otherwise the
        // request goes out unchanged.
        if (scheme != null && host != null) {
            v url = req.b_3; // request url
            String gresturl = url.j;
            String newHost;
            // Both branches drop the scheme and swap the old ":port" for the stored one. The
            // branch for other ports also strips "host/", leaving only the path after the stored
            // scheme.
            if (port == 80) {
                newHost = gresturl.replace(url.b_3, "").replace(TextHelpers.newBuilderFromString(":").append(req.b_3.f).toString(), TextHelpers.newBuilderFromString(":").append(port).toString());
            } else {
                newHost = gresturl.replace(url.b_3, "").replace(req.b_3.e_4 + "/", "").replace(TextHelpers.newBuilderFromString(":").append(req.b_3.f).toString(), TextHelpers.newBuilderFromString(":").append(port).toString());
            }
            req = newRequestBuilder(req, newHost);
        }
        h0 res = realChain.d(req);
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
        switch (res.U) {
            case 404:
            case 500:
            case 501:
            case 502:
            case 503:
                throw new IOException(TextHelpers.appendIntAndString(TextHelpers.newBuilderFromString("Server error code: "), res.U, " with error message: "));
        }
        return res;
    }

    /**
     * The string is parsed before the emptiness check. An empty string leaves the stored scheme,
     * host and port as they were.
     */
    public void setBaseUrl(String baseUrl) {
        logger.log(LogType.INFO, "BaseInterceptor", baseUrl);
        v httpUrl = v.h(baseUrl);
        if (!baseUrl.isEmpty()) {
            scheme = httpUrl.b_3;
            host = httpUrl.e_4;
            port = httpUrl.f;
        }
    }

    /**
     * Method, headers, body and tags are copied from the original request. Only the URL is
     * replaced.
     */
    private c0 newRequestBuilder(c0 request, String newHost) {
        new LinkedHashMap<>();
        String m = request.c;
        g0 bod = request.e_4;
        Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(request.f);
        u.a builder = request.d.e();
        String full = TextHelpers.appendTwoToString(new StringBuilder(), scheme, newHost);
        // web socket schemes are sent as their http counterparts
        if (d_2.u(full, "ws:", true)) {
            full = TextHelpers.newBuilderFromString("http:").append(full.substring(3)).toString();
        } else if (d_2.u(full, "wss:", true)) {
            full = TextHelpers.newBuilderFromString("https:").append(full.substring(4)).toString();
        }

        v.a parsed = new v.a();
        parsed.e(null, full);
        v newUrl = parsed.b();
        u headers = builder.c();

        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = f_2.O;
        } else {
            // Tags are copied into an unmodifiable map, so later changes to the original map do
            // not reach the new request.
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new c0(newUrl, m, headers, bod, immutableTags);
    }

    /**
     * Only an IOException is caught here, and it turns into the text "did not work". Anything else
     * propagates to the caller.
     */
    private String getRequestBody(c0 request) {
        String body;
        try {
            // same steps as rebuilding the request before its body is read
            new LinkedHashMap<>();
            v url = request.b_3;
            g0 requestBody = request.e_4;
            Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(request.f);
            u.a headers = request.d.e();
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            headers.c();
            if (!tags.isEmpty()) {
                Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            final e_2 buffer = new e_2();
            requestBody.d(buffer);
            // Only the &lt;, &gt; and &quot; entities are turned back into characters for the log.
            body = buffer.o().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"");
        } catch (final IOException e) {
            body = "did not work";
        }
        return body;
    }

    private String getResponseBody(h0 response) throws Exception {
        // same checks as rebuilding the response
        c0 request = response.O;
        a0 protocol = response.P;
        int code = response.U;
        String message = response.Q;
        u.a headers = response.W.e();
        i0 responseBody = response.Y;
        // These mirror the checks for a valid response. Any failure throws, and the caller logs it
        // instead of the body.
        if (code < 0) {
            throw new IllegalStateException("code < 0: " + code);
        }
        if (request == null) {
            throw new IllegalStateException("request == null");
        }
        if (protocol == null) {
            throw new IllegalStateException("protocol == null");
        }
        if (message == null) {
            throw new IllegalStateException("message == null");
        }
        headers.c();

        // gets the raw body response, at most 12288 bytes of it, without consuming it
        h_2 peeked = responseBody.d().peek();
        e_2 buffer = new e_2();
        peeked.request(12288L);
        long read;
        // Copies up to the buffered byte count, capped at 12288. If the source ends early, an
        // EOFException is thrown.
        for (long remaining = Math.min(12288L, peeked.m().P); remaining > 0L; remaining -= read) {
            read = peeked.B0(buffer, remaining);
            if (read == -1L) {
                throw new EOFException();
            }
        }
        x contentType = responseBody.c();
        long size = buffer.P;
        h_2 source = g.a.a.f.a.h(new j0(buffer, contentType, size).Q);
        t bufferedSource = (t) source;
        bufferedSource.O.l0(bufferedSource.Q);
        String contentString = bufferedSource.O.o().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"");
        bufferedSource.close();
        return contentString;
    }

}
