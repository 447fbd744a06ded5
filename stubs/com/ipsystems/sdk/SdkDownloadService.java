// Stand-in for the download service of the IP Systems SDK (com.ipsystems.sdk, not served here): a plain stand-in, not the library.
package com.ipsystems.sdk;

import com.google.android.exoplayer2.offline.DownloadService;

/**
 * The SDK's media download service. Like the stand-in {@link DownloadService} it keeps no
 * downloads: removing finds nothing to remove.
 */
public class SdkDownloadService extends DownloadService {
}
