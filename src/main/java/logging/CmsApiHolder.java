/*
 * Fetches the CMS API service for a context once, at construction, and keeps it. A null context,
 * or a null service from CmsUtils, makes Kotlin's checks throw NullPointerException.
 */
package logging;

import android.content.Context;

import app.cms.CmsApi;
import app.cms.CmsUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CmsApiHolder {
    public final CmsApi cmsApi;

    public CmsApiHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CmsApi api = CmsUtils.getCmsApi(context);
        Intrinsics.checkNotNullExpressionValue(api, "getCmsApiService(context)");
        this.cmsApi = api;
    }
}
