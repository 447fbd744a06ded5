/*
 * Declares the HTTP contract of the content service as a Retrofit interface: each method pairs one
 * relative path and verb with a typed Call, and nothing is sent until a caller executes or
 * enqueues that Call. Parameters travel in one of three ways: as URL query pairs, as form-encoded
 * fields, or as a request object or string list that the building factory's converter serializes.
 * No path has a leading slash, so each one resolves against the base URL of whichever factory
 * creates the implementation. CmsUtils builds two such implementations from separate factories.
 * Several paths are shared by more than one verb, so the annotation, not the path, decides which
 * operation runs.
 */
package app.cms;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.util.List;

import tw.com.dordalor.lib_cms_api.request.BookReadFinishRequestBody;
import tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody;
import tw.com.dordalor.lib_cms_api.request.EBookPrivaDexRequestBody;
import tw.com.dordalor.lib_cms_api.request.EPlanDownloadLogRequestBody;
import tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody;
import tw.com.dordalor.lib_cms_api.request.LogMemberActivityRequestBody;
import tw.com.dordalor.lib_cms_api.request.LogoutAPPSSORequestBody;
import tw.com.dordalor.lib_cms_api.request.MemberEpubBookNoteRequestBody;
import tw.com.dordalor.lib_cms_api.request.RenewAPPSSORequestBody;
import tw.com.dordalor.lib_cms_api.request.RenewBiometricsRequestBody;
import tw.com.dordalor.lib_cms_api.request.SetBiometricsRequestBody;
import tw.com.dordalor.lib_cms_api.request.SetSSORequestBody;
import tw.com.dordalor.lib_cms_api.request.UpdateBookReadListRequestBody;
import tw.com.dordalor.lib_cms_api.response.AppVersionInfoResponse;
import tw.com.dordalor.lib_cms_api.response.BookDownLoadURLResponse;
import tw.com.dordalor.lib_cms_api.response.BookInfoResponse;
import tw.com.dordalor.lib_cms_api.response.BookReadProgressResponse;
import tw.com.dordalor.lib_cms_api.response.BookUniIdResponse;
import tw.com.dordalor.lib_cms_api.response.DeviceRegResponse;
import tw.com.dordalor.lib_cms_api.response.EBookBestPrivaDexResponse;
import tw.com.dordalor.lib_cms_api.response.EBookReadingGoalTodayResponse;
import tw.com.dordalor.lib_cms_api.response.EBookReadingTrendResponse;
import tw.com.dordalor.lib_cms_api.response.FetchAppSSOResponse;
import tw.com.dordalor.lib_cms_api.response.FreeBookResponse;
import tw.com.dordalor.lib_cms_api.response.GetBannerResponse;
import tw.com.dordalor.lib_cms_api.response.GetClassificationResponse;
import tw.com.dordalor.lib_cms_api.response.GetEPlanListResponse;
import tw.com.dordalor.lib_cms_api.response.GetEntranceResponse;
import tw.com.dordalor.lib_cms_api.response.GetMemberNickResponse;
import tw.com.dordalor.lib_cms_api.response.GetNewsResponse;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;
import tw.com.dordalor.lib_cms_api.response.GetTopBookResponse;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;
import tw.com.dordalor.lib_cms_api.response.ListDRMResponse;
import tw.com.dordalor.lib_cms_api.response.ListMemberReadListResponse;
import tw.com.dordalor.lib_cms_api.response.ListMessageResponse;
import tw.com.dordalor.lib_cms_api.response.LoginUrlResponse;
import tw.com.dordalor.lib_cms_api.response.LogoutAppSSOResponse;
import tw.com.dordalor.lib_cms_api.response.MemberBookNotesResponse;
import tw.com.dordalor.lib_cms_api.response.MemberLoginResponse;
import tw.com.dordalor.lib_cms_api.response.ReceiveFreeBookResponse;
import tw.com.dordalor.lib_cms_api.response.RecommendBookResponse;
import tw.com.dordalor.lib_cms_api.response.RenewAccessTokenResponse;
import tw.com.dordalor.lib_cms_api.response.RenewAppSSOResponse;
import tw.com.dordalor.lib_cms_api.response.RenewBiometricsResponse;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;
import tw.com.dordalor.lib_cms_api.response.SetBiometricsResponse;
import tw.com.dordalor.lib_cms_api.response.SetSSOResponse;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Holds no state. Each call to an implementation method yields a fresh Call that can run only
 * once, so a retry needs clone() or a new method call.
 */
public interface CmsApi {

    /**
     * The raw response body comes back as a String with no response model around it, so the
     * factory's converters must be able to produce a String.
     */
    @GET("GetVersion")
    Call<String> getVersion();

    /**
     * Registers the device by sending all ten descriptors as query parameters on a GET. Any
     * argument passed as null is left out of the URL, so the server sees that key missing rather
     * than empty.
     */
    @GET("DeviceReg")
    Call<DeviceRegResponse> getDeviceReg(@Query("device_id") String deviceId,
                                            @Query("language") String language,
                                            @Query("os_type") String osType,
                                            @Query("os_version") String osVersion,
                                            @Query("screen_resolution") String screenResolution,
                                            @Query("screen_dpi") String screenDpi,
                                            @Query("device_vendor") String deviceVendor,
                                            @Query("device_model") String deviceModel,
                                            @Query("device_token") String deviceToken,
                                            @Query("device_reset") String deviceReset);

    /**
     * Every method that binds Field parameters also carries FormUrlEncoded, and none of the Body body methods
     * do. Keep the two paired when adding a field.
     */
    @FormUrlEncoded
    @POST("appversioninfo")
    Call<AppVersionInfoResponse> getAppVersionInfo(@Field("app_version") String appVersion,
                                                      @Field("os") String os);

    @GET("Banner")
    Call<GetBannerResponse> getBanner();

    @GET("FetchAppSsoClientData")
    Call<FetchAppSSOResponse> fetchAppSsoClientData();

    /**
     * Both values go in the query string of a GET.
     */
    @GET("MemberLogin")
    Call<MemberLoginResponse> memberLogin(@Query("code") String code,
                                             @Query("redirect_uri") String redirectUri);

    @GET("LoginURL")
    Call<LoginUrlResponse> getLoginUrl(@Query("redirect_uri") String redirectUri,
                                          @Query("login_way") String loginWay);

    @POST("SetAppSso")
    Call<SetSSOResponse> setAppSso(@Body SetSSORequestBody setSSORequestBody);

    @POST("LogoutAppSso")
    Call<LogoutAppSSOResponse> logoutAppSso(@Body LogoutAPPSSORequestBody logoutAppSSORequestBody);

    @POST("RenewAppSso")
    Call<RenewAppSSOResponse> renewAppSso(@Body RenewAPPSSORequestBody renewAppSSORequestBody);

    @GET("MemberLogout")
    Call<SimpleResponse> memberLogout();

    @GET("RenewAccessToken")
    Call<RenewAccessTokenResponse> renewAccessToken();

    @GET("MemberNick")
    Call<GetMemberNickResponse> getMemberNick();

    /**
     * Shares its path with getMemberNick: the GET reads the nickname and this PUT form-encodes the
     * new one.
     */
    @FormUrlEncoded
    @PUT("MemberNick")
    Call<SimpleResponse> updateMemberNick(@Field("nickname") String nickname);

    /**
     * MemberReadList appears three times: here with PUT, then with DELETE and with POST. The delete
     * variant binds its id with Query rather than Field.
     */
    @FormUrlEncoded
    @PUT("MemberReadList")
    Call<SimpleResponse> updateMemberReadList(@Field("custom_type_id") String customTypeId,
                                                 @Field("custom_type_name") String customTypeName);

    @DELETE("MemberReadList")
    Call<SimpleResponse> deleteMemberReadList(@Query("custom_type_id") String customTypeId);

    /**
     * This is the only method that sets an explicit header string alongside FormUrlEncoded.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF8")
    @POST("MemberReadList")
    Call<SimpleResponse> createMemberReadList(@Field("custom_type_name") String customTypeName);

    /**
     * The Java parameter customTypeId is sent under the key id, not custom_type_id as in the
     * update and delete calls on MemberReadList.
     */
    @GET("ListMemberReadList")
    Call<ListMemberReadListResponse> listMemberReadList(@Query("id") String customTypeId,
                                                      @Query("last_updated_time") String lastUpdatedTime);

    /**
     * This shares its endpoint name with listMemberReadList but is reached through PUT with a
     * request body.
     */
    @PUT("ListMemberReadList")
    Call<SimpleResponse> updateMemberReadListOrder(@Body EditMemberReadListOrderRequestBody editMemberReadListOrderRequestBody);

    /**
     * checkPrivatePass, verifyPassword and verifyPrivatePass build the same GET request with one
     * password query value, so they differ only in the name callers use.
     */
    @GET("VerifyPrivatePass")
    Call<SimpleResponse> checkPrivatePass(@Query("password") String password);

    /** The same endpoint once more, under the name the read lists' password check calls it by. */
    @GET("VerifyPrivatePass")
    Call<SimpleResponse> verifyPassword(@Query("password") String password);

    /**
     * The parameter is named id here, but it is still sent under the password key.
     */
    @GET("VerifyPrivatePass")
    Call<SimpleResponse> verifyPrivatePass(@Query("password") String id);

    /**
     * Unlike the three verify methods, this sends the password as a form field in a POST body.
     */
    @FormUrlEncoded
    @POST("SetPrivatePass")
    Call<SimpleResponse> setPrivatePass(@Field("password") String password);

    /**
     * A POST with no parameters and no body.
     */
    @POST("ForgetPrivatePass")
    Call<SimpleResponse> forgetPrivatePass();

    @POST("Setbiometrics")
    Call<SetBiometricsResponse> setBiometrics(@Body SetBiometricsRequestBody setBiometricsRequestBody);

    @POST("Renewbiometrics")
    Call<RenewBiometricsResponse> renewBiometrics(@Body RenewBiometricsRequestBody renewBiometricsRequestBody);

    @GET("Entrance")
    Call<GetEntranceResponse> getEntrance();

    @GET("news")
    Call<GetNewsResponse> getNews(@Query("last_updated_time") String lastUpdatedTime);

    @GET("TopBook")
    Call<GetTopBookResponse> getTopBook(@Query("cat") String cat,
                                           @Query("sub") String sub);

    @GET("classification")
    Call<GetClassificationResponse> getClassification(@Query("cat") String cat);

    /**
     * pageSize and offset are primitive ints, so they are always sent, 0 included. The String
     * filters drop out of the URL when null.
     */
    @GET("ListBookAndDrm")
    Call<ListBookAndDrmResponse> listBookAndDrm(@Query("page_size") int pageSize,
                                                   @Query("last_updated_time") String lastUpdatedTime,
                                                   @Query("simple_mode") String simpleMode,
                                                   @Query("offset") int offset,
                                                   @Query("sort_order") String sortOrder,
                                                   @Query("sync") String sync,
                                                   @Query("workerID") String workerID,
                                                   @Query("appVersion") String appVersion);

    @GET("BookInfo")
    Call<BookInfoResponse> getBookInfo(@Query("book_uni_id") String bookUniId);

    @GET("BookDownLoadURL")
    Call<BookDownLoadURLResponse> getBookDownloadUrl(@Query("book_uni_id") String bookUniId);

    /**
     * isTrial is a String, so the caller decides its exact text.
     */
    @GET("BookUniId")
    Call<BookUniIdResponse> getBookUniId(@Query("isTrial") String isTrial,
                                            @Query("item") String item);

    /**
     * The book ids arrive as one String, so several ids must already be joined into a single
     * value. It is sent as one book_uni_id query pair.
     */
    @GET("ListDRM")
    Call<ListDRMResponse> listDrm(@Query("book_uni_id") String bookUniIds,
                                     @Query("last_updated_time") String lastUpdatedTime,
                                     @Query("offset") int offset,
                                     @Query("page_size") int pageSize);

    /**
     * The two int values always appear in the URL. Each of the five Strings appears only when it
     * is non-null.
     */
    @GET("SearchBook")
    Call<SearchBookResponse> searchBook(@Query("page_size") int pageSize,
                                           @Query("offset") int offset,
                                           @Query("eplanid") String eplanid,
                                           @Query("search_keyword") String searchKeyword,
                                           @Query("simple_mode") String simpleMode,
                                           @Query("sort_order") String sortOrder,
                                           @Query("search_type") String searchType);

    @GET("MemberBookNotes")
    Call<MemberBookNotesResponse> getMemberBookNotes(@Query("page_size") int pageSize,
                                                               @Query("last_updated_time") String lastUpdatedTime,
                                                               @Query("book_uni_id") String bookUniId,
                                                               @Query("type") String type,
                                                               @Query("color") String color,
                                                               @Query("offset") int offset,
                                                               @Query("sort_order") String sortOrder,
                                                               @Query("sync") String sync);

    @GET("ePlanList")
    Call<GetEPlanListResponse> getEPlanList(@Query("subscribe") String subscribe);

    @POST("eplanDownloadLog")
    Call<SimpleResponse> postEPlanDownloadLog(@Body EPlanDownloadLogRequestBody ePlanDownloadLogRequestBody);

    /**
     * nextbuy serves three verbs. GET pages the list with page_rows and page, POST adds items as a
     * form field, and DELETE removes items named in the query.
     */
    @GET("nextbuy")
    Call<GetNextBuyListResponse> getNextBuyList(@Query("orderby") String orderBy,
                                                   @Query("page_rows") int pageRows,
                                                   @Query("page") int page,
                                                   @Query("qcats") String qcats);

    @FormUrlEncoded
    @POST("nextbuy")
    Call<SimpleResponse> postNextBuy(@Field("items") String items);

    @DELETE("nextbuy")
    Call<SimpleResponse> deleteNextBuy(@Query("items") String items);

    /**
     * All four values go as form fields, and any null one is left out of the encoded body.
     */
    @FormUrlEncoded
    @POST("rprodDispatch")
    Call<SimpleResponse> postRprodDispatch(@Field("eplanid") String eplanid,
                                              @Field("item") String item,
                                              @Field("request_id") String requestId,
                                              @Field("request_time") String requestTime);

    /**
     * This uses the same four keys as postRprodDispatch, bound with Query instead of Field.
     */
    @DELETE("rprodDispatch")
    Call<SimpleResponse> deleteRprodDispatch(@Query("eplanid") String eplanid,
                                                @Query("item") String item,
                                                @Query("request_id") String requestId,
                                                @Query("request_time") String requestTime);

    @FormUrlEncoded
    @POST("freeBook")
    Call<ReceiveFreeBookResponse> receiveFreeBook(@Field("item") String item,
                                                    @Field("id") String id,
                                                    @Field("ip") String ip,
                                                    @Field("device") String device);

    /**
     * freeBook is listed here with GET and claimed with POST in receiveFreeBook.
     */
    @GET("freeBook")
    Call<FreeBookResponse> getFreeBook(@Query("page_size") int pageSize,
                                          @Query("offset") int offset,
                                          @Query("cat") String cat,
                                          @Query("sort_order") String sortOrder,
                                          @Query("sub") String sub);

    /**
     * Named as a getter but sent as a form-encoded POST, so the member id and date travel in the
     * body rather than the URL. getEBookReadingTrend and getEBookBestPrivaDex work the same way.
     */
    @FormUrlEncoded
    @POST("EBookReadingGoalToday")
    Call<EBookReadingGoalTodayResponse> getEBookReadingGoalToday(@Field("member_id") String memberId,
                                                             @Field("date") String date);

    /**
     * Goes out as PUT despite the post prefix. The Java parameter trigger is bound to the os_type
     * key, and the other four names match their keys.
     */
    @FormUrlEncoded
    @PUT("EBookReviewEvent")
    Call<SimpleResponse> postEBookReviewEvent(@Field("member_id") String memberId,
                                                        @Field("os_type") String trigger,
                                                        @Field("trigger_sys") String triggerSys,
                                                        @Field("trigger_rule") String triggerRule,
                                                        @Field("event_time") String eventTime);

    @FormUrlEncoded
    @POST("EBookReadingTrend")
    Call<EBookReadingTrendResponse> getEBookReadingTrend(@Field("member_id") String member_id,
                                                            @Field("type") String type,
                                                            @Field("date") String date);

    @FormUrlEncoded
    @POST("EBookBestPrivaDex")
    Call<EBookBestPrivaDexResponse> getEBookBestPrivaDex(@Field("member_id") String member_id);

    /**
     * limit is a String, unlike the int page sizes elsewhere, so a null limit is left out of the
     * URL entirely.
     */
    @GET("RecommendBook")
    Call<RecommendBookResponse> recommendBook(@Query("type") String type,
                                                            @Query("cat") String cat,
                                                            @Query("limit") String limit);

    @POST("UpdateBookReadList")
    Call<SimpleResponse> updateBookReadList(@Body UpdateBookReadListRequestBody updateBookReadListRequestBody);

    @POST("BookReadProgress")
    Call<BookReadProgressResponse> postBookReadProgress(@Body BookReadProgressRequestBody bookReadProgressRequestBody);

    /**
     * BookReadFinish is set through PUT and cleared by a DELETE that still carries the same body
     * type.
     */
    @PUT("BookReadFinish")
    Call<SimpleResponse> updateBookReadFinish(@Body BookReadFinishRequestBody bookReadFinishRequestBody);

    /**
     * Retrofit's DELETE annotation allows no Body. HTTP with hasBody set to true is what lets this
     * DELETE carry the same body type as the PUT.
     */
    @HTTP(method = "DELETE", path = "BookReadFinish", hasBody = true)
    Call<SimpleResponse> deleteBookReadFinish(@Body BookReadFinishRequestBody bookReadFinishRequestBody);

    @POST("LogMemberActivity")
    Call<SimpleResponse> logMemberActivity(@Body LogMemberActivityRequestBody logMemberActivityRequestBody);

    /**
     * Despite the post prefix, this goes out as PUT with a serialized body.
     */
    @PUT("EBookPrivaDex")
    Call<SimpleResponse> postEBookPrivaDex(@Body EBookPrivaDexRequestBody eBookPrivaDexRequestBody);

    /**
     * ask_update_version is a boolean, the only Field value that is not a string.
     */
    @FormUrlEncoded
    @PUT("BookVersionAllowUpgrade")
    Call<SimpleResponse> updateBookVersionAllowUpgrade(@Field("book_uni_id") String book_uni_id,
                                                          @Field("ask_update_version") boolean ask_update_version);


    /**
     * Both TrialBooks calls send the bare list of strings as the body, serialized by the factory's
     * converter. The DELETE again goes through HTTP with hasBody set to true.
     */
    @HTTP(method = "DELETE", path = "TrialBooks", hasBody = true)
    Call<SimpleResponse> deleteTrialBooks(@Body List<String> request_body);

    @POST("TrialBooks")
    Call<SimpleResponse> createTrialBooks(@Body List<String> request_body);

    @POST("MemberEpubBookNote")
    Call<SimpleResponse> postMemberEpubBookNote(@Body MemberEpubBookNoteRequestBody memberEpubBookNoteRequestBody);

    /**
     * Either time may be null, in which case its key is left out of the query.
     */
    @GET("ListMessage")
    Call<ListMessageResponse> listMessage(@Query("start_time") String start_time,
                                             @Query("end_time") String end_time);
}
