/*
 * Runs REST commands over HttpURLConnection and hands each result to a CommandResultProcessor.
 * execute dispatches by method type to builders that form the URL. sendHttpRequest then opens the
 * connection, applies global headers from HeaderManager followed by per-command headers, and
 * writes the body. It reads the response or 4xx error body into a BaseCommandResult and stores
 * selected response headers back into HeaderManager. HTTPS depends on static SSL state shared by
 * every instance, so initSSLSocketFactory must succeed before any HTTPS request; failures come
 * back as result codes rather than exceptions.
 */
package au.com.pelrilix.laframework.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import au.com.pelrilix.laframework.command.RESTCommand;
import au.com.pelrilix.laframework.result.BaseCommandResult;
import au.com.pelrilix.laframework.result.CommandResultProcessor;
import au.com.pelrilix.laframework.service.BreadcrumbsService;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class RESTClient extends BaseClient {

    private static final String TAG = "RESTClient";
    private static final String NETWORK_REQUEST = "network-request";
    /**
     * Milliseconds, used through getTimeout for both the connect and read timeouts.
     */
    private static final int NETWORK_TIMEOUT = 30000;
    /**
     * Set by sendHttpRequest itself when an IllegalStateException occurs, for example HTTPS before
     * the socket factory is initialised.
     */
    private final static int UNAUTHORIZED = 401;
    /**
     * Set by sendHttpRequest itself when an IOException occurs while opening the connection or
     * writing the body.
     */
    private final static int CONNECTION_TIMED_OUT = 522;

    private BreadcrumbsService mBreadcrumbsService;
    private CommandResultProcessor mResultProcessor;

    /**
     * Static, so shared by all instances; null until initSSLSocketFactory succeeds.
     */
    static SSLSocketFactory sSocketFactory;
    /**
     * Null unless allowSelfSignedSSLCertificates was called; while null, connections keep their
     * default verifier.
     */
    static HostnameVerifier hostnameVerifier;

    private final Charset charset;
    private boolean mIsToAddTimeStamp;

    /**
     * Disables hostname verification for HTTPS connections, e.g. for servers with self-signed SSL certificates
     */
    public static void allowSelfSignedSSLCertificates() {
        // Takes effect for every later HTTPS connection from any instance.
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String string, SSLSession session) {
                // Always return true, meaning every hostname is accepted
                return true;
            }
        };
    }

    /**
     * Initialise the SSL socket factory
     */
    public static void initSSLSocketFactory(TrustManager[] trustManagers) {
        Log.d(TAG, "Initialising SSL Context");
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and random source leave those at the context defaults; only the
            // trust managers are supplied.
            sslContext.init(null, trustManagers, null);
            sSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, "Could not load SSL certificates", e);
        }
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        return sSocketFactory;
    }

    /**
     * Use if no timestamp is required
     */
    public RESTClient(CommandResultProcessor resultProcessor, BreadcrumbsService breadcrumbsService) {
        this(resultProcessor, breadcrumbsService, false);
    }

    public RESTClient(CommandResultProcessor resultProcessor, BreadcrumbsService breadcrumbsService, boolean addTimestamp) {
        this.mResultProcessor = resultProcessor;
        this.mBreadcrumbsService = breadcrumbsService;
        // Used only to encode the request body.
        this.charset = Charset.forName("UTF-8");
        this.mIsToAddTimeStamp = addTimestamp;
    }

    @Override
    public boolean execute(RESTCommand command) {

        // Runs synchronously on the calling thread before passing the result on; true is returned
        // even when the request failed.
        BaseCommandResult result = executeCommand(command);
        mResultProcessor.process(command, result);

        return true;
    }


    public BaseCommandResult executeCommand(RESTCommand command) {
        DebugUtil.BELogD(TAG, "executingCommand " + command.getClass().getSimpleName());
        // Method types: 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE, 4 = PATCH
        if (command.getMethodType() == 0) {
            return executeGet(command);
        } else if (command.getMethodType() == 1) {
            return executePost(command);
        } else if (command.getMethodType() == 2) {
            return executePut(command);
        } else if (command.getMethodType() == 4) {
            return executePatch(command);
        } else if (command.getMethodType() == 3) {
            return executeDelete(command);
        }
        // Any other method type sends nothing and yields an empty result.
        return new BaseCommandResult();
    }

    public BaseCommandResult executePost(RESTCommand command) {
        // POST, PUT and PATCH send the body string to the full URL, with the timestamp parameter
        // when enabled.
        return sendHttpRequest(buildCommandUrl(command), command.getBodyString(), command.getCustomHeaders(), command.getMethodType(), command.shouldAddGlobalHeader());
    }


    public BaseCommandResult executePut(RESTCommand command) {
        return sendHttpRequest(buildCommandUrl(command), command.getBodyString(), command.getCustomHeaders(), command.getMethodType(), command.shouldAddGlobalHeader());
    }

    public BaseCommandResult executePatch(RESTCommand command) {
        return sendHttpRequest(buildCommandUrl(command), command.getBodyString(), command.getCustomHeaders(), command.getMethodType(), command.shouldAddGlobalHeader());
    }

    public BaseCommandResult executeGet(RESTCommand command) {
        // Builds the URL from base, path and query string directly, so GET never gets the
        // timestamp parameter; it sends no body.
        return sendHttpRequest(command.getBaseUrl() + command.getUrl() + command.getQueryString(), "", command.getCustomHeaders(), command.getMethodType(), command.shouldAddGlobalHeader());
    }

    public BaseCommandResult executeDelete(RESTCommand command) {
        // Sends no body, though the URL may carry a timestamp.
        return sendHttpRequest(buildCommandUrl(command), "", command.getCustomHeaders(), command.getMethodType(), command.shouldAddGlobalHeader());
    }

    /**
     * Fetches an image with a plain GET and re-encodes it as PNG. Returns null if the data cannot
     * be decoded as a bitmap or connecting fails, including HTTPS before the socket factory is
     * set.
     */
    public byte[] getByte(String url) {
        try {
            URLConnection connection = getConnection(new URL(url), 0);
            connection.connect();

            Bitmap bmp = BitmapFactory.decodeStream(connection.getInputStream());
            if (bmp != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                return byteArray;
            }

        } catch (IOException e) {
            DebugUtil.BELogE(TAG, e);
        } catch (IllegalStateException e) {
            DebugUtil.BELogE(TAG, e);
        }

        return null;
    }

    /**
     * body must be non-null for method types 1, 2 and 4, since it is measured and written; headers
     * may be null. A result is always returned instead of an exception being thrown.
     */
    public BaseCommandResult sendHttpRequest(String url, String body, Map<String, String> headers, int methodType, boolean isToAddHeader) {
        InputStream is = null;

        BaseCommandResult commandResult = new BaseCommandResult();
        HttpURLConnection connection;
        try {
            URL serverUrl = new URL(url);

            DebugUtil.BELogD(TAG, url + " - Started ");
            mBreadcrumbsService.customVar(NETWORK_REQUEST, url);

            connection = getConnection(serverUrl, methodType);

            // A known length lets the body stream without buffering and must be set before the
            // connection is used; method 2 gets no fixed length.
            if ((methodType == 1 || methodType == 4) && !body.isEmpty()) {
                connection.setFixedLengthStreamingMode(body.getBytes().length);
            }

            // Add global headers. Global in the sense that these headers may need to be shared across multiple HTTP requests
            if (isToAddHeader) {
                HeaderManager.getInstance().setRequestPropertiesForConnection(connection);
            }

            // Applied after the global headers, so a per-command header with the same name
            // replaces the global value.
            if (headers != null) {
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }

            // Write data
            if (methodType == 1 || methodType == 2 || methodType == 4) {
                // Opening the output stream connects, so every header must already be set.
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                wr.write(body.getBytes(charset));
                wr.flush();
                wr.close();
            }
        } catch (IOException e) {
            // Any IOException in this phase, including a malformed URL, is reported as this code
            // with a fixed message.
            commandResult.setResponseCode(CONNECTION_TIMED_OUT);
            commandResult.setErrorMessage("No network connection. Check your connection");
            DebugUtil.BELogE(TAG, e);
            return commandResult;
        } catch (IllegalStateException e) {
            commandResult.setResponseCode(UNAUTHORIZED);
            commandResult.setErrorMessage(e.getMessage());
            DebugUtil.BELogE(TAG, e);
            return commandResult;
        }

        try {
            try {
                // Get Response
                commandResult.setResponseCode(connection.getResponseCode());

                is = connection.getInputStream();
            } catch (Exception e) {
                // getInputStream throws for error statuses; the code already recorded decides
                // whether an error body can be read.
                DebugUtil.BELogE(TAG, url + " code:" + commandResult.getResponseCode() + " - with error");

                // Only 4xx bodies are read: 404 yields response text, while 500 leaves it unset
                // and only logs the status message.
                if (commandResult.getResponseCode() >= 400 && commandResult.getResponseCode() <= 499) {
                    is = connection.getErrorStream();
                } else {
                    try {
                        DebugUtil.BELogE(TAG, url + " code:" + commandResult.getResponseCode() + " - with error");
                        DebugUtil.BELogD(TAG, connection.getResponseMessage());
                    } catch (IOException e1) {
                        DebugUtil.BELogE(TAG, e);
                    }
                }

            }
        } catch (IllegalStateException e) {
            commandResult.setResponseCode(UNAUTHORIZED);
            commandResult.setErrorMessage(e.getMessage());
            DebugUtil.BELogE(TAG, e);
            return commandResult;
        }

        // Listed response headers are stored even for error responses, so later requests that add
        // global headers resend them.
        try {
            // Extract headers
            HeaderManager.getInstance().extractHeaders(connection);


            if (is != null) {
                // is stays null when no body was available, leaving the response text unset.
                commandResult.setResponse(convertStreamToString(is));
            }
            DebugUtil.BELogD(TAG, url + " - Done");

            // Called only after the body has been fully read into the result.
            connection.disconnect();

            return commandResult;
        } catch (IllegalStateException e) {
            commandResult.setResponseCode(UNAUTHORIZED);
            commandResult.setErrorMessage(e.getMessage());
            DebugUtil.BELogE(TAG, e);
            return commandResult;
        }


    }

    /**
     * Method type 0 leaves the default GET; only POST, PUT and PATCH enable output.
     */
    private HttpURLConnection getConnection(URL url, int methodType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(getTimeout());
        connection.setReadTimeout(getTimeout());
        connection.setDoInput(true);

        // HTTPS setup runs before any request, so a missing socket factory surfaces here as an
        // IllegalStateException.
        if (connection instanceof HttpsURLConnection) {
            initHttpsConnection(((HttpsURLConnection) connection));
        }

        if (methodType == 1) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
        } else if (methodType == 2) {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
        } else if (methodType == 4) {
            connection.setRequestMethod("PATCH");
            connection.setDoOutput(true);
        } else if (methodType == 3){
            connection.setRequestMethod("DELETE");
        }
        return connection;
    }

    /**
     * Precondition: initSSLSocketFactory has succeeded; the custom hostname verifier is applied
     * only if one was installed.
     */
    public void initHttpsConnection(HttpsURLConnection connection) {
        if (sSocketFactory == null) {
            throw new IllegalStateException("SslSocketFactory has not been initialized.");
        }

        if (hostnameVerifier != null) {
            connection.setHostnameVerifier(hostnameVerifier);
        }
        connection.setSSLSocketFactory(sSocketFactory);
    }


    /**
     * Reads line by line and appends a newline after each, so CRLF endings become LF and non-empty
     * output ends with a newline. On a read error the text gathered so far is returned, and the
     * stream is closed in every case.
     */
    private String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * getConnection calls this for both timeouts, so a subclass override changes both.
     */
    public int getTimeout() {
        return NETWORK_TIMEOUT;
    }

    /**
     * With timestamps on, appends d= and the current time in milliseconds, joined by & if a query
     * exists: x?a=1 becomes x?a=1&d=1234 and x becomes x?d=1234, making each URL unique.
     */
    private String buildCommandUrl(RESTCommand command) {
        StringBuilder builder = new StringBuilder(command.getFullUrl());
        if (mIsToAddTimeStamp) {
            String currentUrl = builder.toString();
            if (currentUrl.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }

            builder.append("d=");
            builder.append(System.currentTimeMillis());
        }
        return builder.toString();

    }
}
