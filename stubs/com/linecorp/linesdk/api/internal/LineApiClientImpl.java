// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.api.internal;

import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.internal.InternalAccessToken;
import com.linecorp.linesdk.internal.nwclient.TalkApiClient;

/** The LINE API client; its Talk API client is public here, as the code's merged lambdas reach it. */
public class LineApiClientImpl {
    /** A call made with the signed-in user's access token. */
    public interface APIWithAccessToken<T> {
        LineApiResponse<T> call(InternalAccessToken accessToken);
    }

    public final TalkApiClient talkApiClient;

    public LineApiClientImpl(TalkApiClient talkApiClient) {
        this.talkApiClient = talkApiClient;
    }
}
