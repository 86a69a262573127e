/*
 * Runs API requests end to end inside the test application. The app's API service sends a request
 * with headers from RequestHeaders to the in-process server, and its answer is parsed into an
 * ApiResponse. The header builders are checked for how they sign requests, with and without a
 * stored token and user id. Each test starts the server and resets it first.
 */
package com.cp99.tz01.lottery.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.entity.ApiResponse;
import com.cp99.tz01.lottery.entity.helpCenter.AppReleaseResult;
import com.cp99.tz01.lottery.entity.request.ChannelPackRequest;
import com.cp99.tz01.lottery.util.RequestHeaders;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.api.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubApiServer server;

    @Before
    public void setUp() {
        // Reset clears calls and data left by earlier tests.
        server = StubApiServer.start();
        server.reset();
    }

    @Test
    public void encryptedRequestReachesTheStandInAndTheAnswerIsParsed() {
        ChannelPackRequest request = new ChannelPackRequest();
        request.setPackName("com.tg9.xwc.cash");
        request.setChannel("review");

        ApiResponse<AppReleaseResult> response = ApiManager.getInstance().getApiService()
                .getAppRelease(RequestHeaders.buildHeaders(context), request).blockingFirst();

        assertEquals(0, response.getCode());
        // The server's release for this package and channel answers index way "03".
        assertEquals("03", response.getData().getIndexWay());
        List<StubApiServer.Call> calls = server.calls("api/v2/app/getAppRlease");
        assertEquals("com.tg9.xwc.cash", calls.get(0).str("packName"));
    }

    @Test
    public void unknownChannelAnswersNoData() {
        ChannelPackRequest request = new ChannelPackRequest();
        // Only the channel is set, to one the server has no release for; the answer is still code
        // 0, but with null data.
        request.setChannel("nobody");

        ApiResponse<AppReleaseResult> response = ApiManager.getInstance().getApiService()
                .getAppRelease(RequestHeaders.buildHeaders(context), request).blockingFirst();

        assertEquals(0, response.getCode());
        assertNull(response.getData());
    }

    @Test
    public void plainHeadersSignTheTimestampAlone() {
        AppSettings.TokenPrefs.save("token-1", context);
        Map<String, String> headers = RequestHeaders.buildHeaders(context);

        // The plain sign is the MD5 hex of the timestamp followed by the salt, leaving out the
        // token even though one is stored, and no userId header is added.
        assertEquals(DigestUtils.md5Hex(headers.get("timestamp") + "YOUR_SIGN_SALT"), headers.get("sign"));
        assertFalse(headers.containsKey("userId"));
        // the session key goes out RSA-encrypted under the 1024-bit public key
        assertEquals(128, Base64.decodeBase64(headers.get("key")).length);
    }

    @Test
    public void signedHeadersSignTimestampAndStoredToken() {
        AppSettings.TokenPrefs.save("token-1", context);
        AppSettings.UserIdPrefs.save("10001", context);
        Map<String, String> headers = RequestHeaders.buildSignedHeaders(context);

        // The signed variant appends the stored token after the salt, here timestamp, salt, then
        // token-1, and adds the stored user id as a header.
        assertEquals(DigestUtils.md5Hex(headers.get("timestamp") + "YOUR_SIGN_SALT" + "token-1"),
                headers.get("sign"));
        assertEquals("10001", headers.get("userId"));
    }
}
