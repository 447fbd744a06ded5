package app.cms;

import ga.a_2;
import ga.c_2;
import ga.e_2;
import ga.f_2;
import ga.h_2;
import ga.k_2;
import ga.o_2;
import ga.p_2;
import ga.t_2;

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
 * Each method binds one endpoint name to a typed response. Several names appear more than once
 * under different annotations, one per operation, so match a call by annotation and name together.
 * Names differ in case ("news", "ePlanList", "Setbiometrics") and must keep their exact spelling.
 */
public interface CmsApi {

    /**
     * This is the only call here whose response type is a plain String rather than a response
     * class.
     */
    @f_2("GetVersion")
    da.b_2<String> getVersion();

    /**
     * All ten device fields are strings, including resolution and dpi, so callers format any
     * numbers themselves.
     */
    @f_2("DeviceReg")
    da.b_2<DeviceRegResponse> getDeviceReg(@t_2("device_id") String deviceId,
                                            @t_2("language") String language,
                                            @t_2("os_type") String osType,
                                            @t_2("os_version") String osVersion,
                                            @t_2("screen_resolution") String screenResolution,
                                            @t_2("screen_dpi") String screenDpi,
                                            @t_2("device_vendor") String deviceVendor,
                                            @t_2("device_model") String deviceModel,
                                            @t_2("device_token") String deviceToken,
                                            @t_2("device_reset") String deviceReset);

    /**
     * Every method that binds c_2 parameters also carries e_2, and none of the a_2 body methods
     * do. Keep the two paired when adding a field.
     */
    @e_2
    @o_2("appversioninfo")
    da.b_2<AppVersionInfoResponse> getAppVersionInfo(@c_2("app_version") String appVersion,
                                                      @c_2("os") String os);

    @f_2("Banner")
    da.b_2<GetBannerResponse> getBanner();

    @f_2("FetchAppSsoClientData")
    da.b_2<FetchAppSSOResponse> fetchAppSsoClientData();

    @f_2("MemberLogin")
    da.b_2<MemberLoginResponse> memberLogin(@t_2("code") String code,
                                             @t_2("redirect_uri") String redirectUri);

    @f_2("LoginURL")
    da.b_2<LoginUrlResponse> getLoginUrl(@t_2("redirect_uri") String redirectUri,
                                          @t_2("login_way") String loginWay);

    @o_2("SetAppSso")
    da.b_2<SetSSOResponse> setAppSso(@a_2 SetSSORequestBody setSSORequestBody);

    @o_2("LogoutAppSso")
    da.b_2<LogoutAppSSOResponse> logoutAppSso(@a_2 LogoutAPPSSORequestBody logoutAppSSORequestBody);

    @o_2("RenewAppSso")
    da.b_2<RenewAppSSOResponse> renewAppSso(@a_2 RenewAPPSSORequestBody renewAppSSORequestBody);

    @f_2("MemberLogout")
    da.b_2<SimpleResponse> memberLogout();

    @f_2("RenewAccessToken")
    da.b_2<RenewAccessTokenResponse> renewAccessToken();

    @f_2("MemberNick")
    da.b_2<GetMemberNickResponse> getMemberNick();

    /**
     * MemberNick is read by getMemberNick and written here under the same endpoint name.
     */
    @e_2
    @p_2("MemberNick")
    da.b_2<SimpleResponse> updateMemberNick(@c_2("nickname") String nickname);

    /**
     * MemberReadList appears three times: here with p_2, then with ga.b_2 and with o_2. The delete
     * variant binds its id with t_2 rather than c_2.
     */
    @e_2
    @p_2("MemberReadList")
    da.b_2<SimpleResponse> updateMemberReadList(@c_2("custom_type_id") String customTypeId,
                                                 @c_2("custom_type_name") String customTypeName);

    @ga.b_2("MemberReadList")
    da.b_2<SimpleResponse> deleteMemberReadList(@t_2("custom_type_id") String customTypeId);

    /**
     * This is the only method that sets an explicit header string alongside e_2.
     */
    @e_2
    @k_2("Content-Type: application/x-www-form-urlencoded;charset=UTF8")
    @o_2("MemberReadList")
    da.b_2<SimpleResponse> createMemberReadList(@c_2("custom_type_name") String customTypeName);

    /**
     * The customTypeId argument is sent under the key "id", not "custom_type_id".
     */
    @f_2("ListMemberReadList")
    da.b_2<ListMemberReadListResponse> listMemberReadList(@t_2("id") String customTypeId,
                                                      @t_2("last_updated_time") String lastUpdatedTime);

    /**
     * This shares its endpoint name with listMemberReadList but is reached through p_2 with a
     * request body.
     */
    @p_2("ListMemberReadList")
    da.b_2<SimpleResponse> updateMemberReadListOrder(@a_2 EditMemberReadListOrderRequestBody editMemberReadListOrderRequestBody);

    /**
     * checkPrivatePass and verifyPrivatePass bind the same endpoint and the same "password" key.
     * Only the parameter names differ, and the one named id still carries the password.
     */
    @f_2("VerifyPrivatePass")
    da.b_2<SimpleResponse> checkPrivatePass(@t_2("password") String password);

    @f_2("VerifyPrivatePass")
    da.b_2<SimpleResponse> verifyPrivatePass(@t_2("password") String id);

    @e_2
    @o_2("SetPrivatePass")
    da.b_2<SimpleResponse> setPrivatePass(@c_2("password") String password);

    @o_2("ForgetPrivatePass")
    da.b_2<SimpleResponse> forgetPrivatePass();

    @o_2("Setbiometrics")
    da.b_2<SetBiometricsResponse> setBiometrics(@a_2 SetBiometricsRequestBody setBiometricsRequestBody);

    @o_2("Renewbiometrics")
    da.b_2<RenewBiometricsResponse> renewBiometrics(@a_2 RenewBiometricsRequestBody renewBiometricsRequestBody);

    @f_2("Entrance")
    da.b_2<GetEntranceResponse> getEntrance();

    @f_2("news")
    da.b_2<GetNewsResponse> getNews(@t_2("last_updated_time") String lastUpdatedTime);

    @f_2("TopBook")
    da.b_2<GetTopBookResponse> getTopBook(@t_2("cat") String cat,
                                           @t_2("sub") String sub);

    @f_2("classification")
    da.b_2<GetClassificationResponse> getClassification(@t_2("cat") String cat);

    /**
     * Paging here uses offset plus page_size, while getNextBuyList uses page plus page_rows
     * instead.
     */
    @f_2("ListBookAndDrm")
    da.b_2<ListBookAndDrmResponse> listBookAndDrm(@t_2("page_size") int pageSize,
                                                   @t_2("last_updated_time") String lastUpdatedTime,
                                                   @t_2("simple_mode") String simpleMode,
                                                   @t_2("offset") int offset,
                                                   @t_2("sort_order") String sortOrder,
                                                   @t_2("sync") String sync,
                                                   @t_2("workerID") String workerID,
                                                   @t_2("appVersion") String appVersion);

    @f_2("BookInfo")
    da.b_2<BookInfoResponse> getBookInfo(@t_2("book_uni_id") String bookUniId);

    @f_2("BookDownLoadURL")
    da.b_2<BookDownLoadURLResponse> getBookDownloadUrl(@t_2("book_uni_id") String bookUniId);

    @f_2("BookUniId")
    da.b_2<BookUniIdResponse> getBookUniId(@t_2("isTrial") String isTrial,
                                            @t_2("item") String item);

    /**
     * The book ids travel as one string under the singular key book_uni_id.
     */
    @f_2("ListDRM")
    da.b_2<ListDRMResponse> listDrm(@t_2("book_uni_id") String bookUniIds,
                                     @t_2("last_updated_time") String lastUpdatedTime,
                                     @t_2("offset") int offset,
                                     @t_2("page_size") int pageSize);

    @f_2("SearchBook")
    da.b_2<SearchBookResponse> searchBook(@t_2("page_size") int pageSize,
                                           @t_2("offset") int offset,
                                           @t_2("eplanid") String eplanid,
                                           @t_2("search_keyword") String searchKeyword,
                                           @t_2("simple_mode") String simpleMode,
                                           @t_2("sort_order") String sortOrder,
                                           @t_2("search_type") String searchType);

    /**
     * Offset and page size are ints, and every filter, including type and color, is a string.
     */
    @f_2("MemberBookNotes")
    da.b_2<MemberBookNotesResponse> getMemberBookNotes(@t_2("page_size") int pageSize,
                                                               @t_2("last_updated_time") String lastUpdatedTime,
                                                               @t_2("book_uni_id") String bookUniId,
                                                               @t_2("type") String type,
                                                               @t_2("color") String color,
                                                               @t_2("offset") int offset,
                                                               @t_2("sort_order") String sortOrder,
                                                               @t_2("sync") String sync);

    @f_2("ePlanList")
    da.b_2<GetEPlanListResponse> getEPlanList(@t_2("subscribe") String subscribe);

    @o_2("eplanDownloadLog")
    da.b_2<SimpleResponse> postEPlanDownloadLog(@a_2 EPlanDownloadLogRequestBody ePlanDownloadLogRequestBody);

    /**
     * This list is paged by page number, unlike the offset-based lists above.
     */
    @f_2("nextbuy")
    da.b_2<GetNextBuyListResponse> getNextBuyList(@t_2("orderby") String orderBy,
                                                   @t_2("page_rows") int pageRows,
                                                   @t_2("page") int page,
                                                   @t_2("qcats") String qcats);

    /**
     * nextbuy is read, added to and deleted from under one name. Both write calls pass items as a
     * single string.
     */
    @e_2
    @o_2("nextbuy")
    da.b_2<SimpleResponse> postNextBuy(@c_2("items") String items);

    @ga.b_2("nextbuy")
    da.b_2<SimpleResponse> deleteNextBuy(@t_2("items") String items);

    @e_2
    @o_2("rprodDispatch")
    da.b_2<SimpleResponse> postRprodDispatch(@c_2("eplanid") String eplanid,
                                              @c_2("item") String item,
                                              @c_2("request_id") String requestId,
                                              @c_2("request_time") String requestTime);

    /**
     * This uses the same four keys as postRprodDispatch, bound with t_2 instead of c_2.
     */
    @ga.b_2("rprodDispatch")
    da.b_2<SimpleResponse> deleteRprodDispatch(@t_2("eplanid") String eplanid,
                                                @t_2("item") String item,
                                                @t_2("request_id") String requestId,
                                                @t_2("request_time") String requestTime);

    @e_2
    @o_2("freeBook")
    da.b_2<ReceiveFreeBookResponse> receiveFreeBook(@c_2("item") String item,
                                                    @c_2("id") String id,
                                                    @c_2("ip") String ip,
                                                    @c_2("device") String device);

    /**
     * freeBook is listed here with f_2 and claimed with o_2 in receiveFreeBook.
     */
    @f_2("freeBook")
    da.b_2<FreeBookResponse> getFreeBook(@t_2("page_size") int pageSize,
                                          @t_2("offset") int offset,
                                          @t_2("cat") String cat,
                                          @t_2("sort_order") String sortOrder,
                                          @t_2("sub") String sub);

    /**
     * The reading-statistics calls from here on pass member_id explicitly.
     */
    @e_2
    @o_2("EBookReadingGoalToday")
    da.b_2<EBookReadingGoalTodayResponse> getEBookReadingGoalToday(@c_2("member_id") String memberId,
                                                             @c_2("date") String date);

    /**
     * The trigger argument is sent under the key "os_type".
     */
    @e_2
    @p_2("EBookReviewEvent")
    da.b_2<SimpleResponse> postEBookReviewEvent(@c_2("member_id") String memberId,
                                                        @c_2("os_type") String trigger,
                                                        @c_2("trigger_sys") String triggerSys,
                                                        @c_2("trigger_rule") String triggerRule,
                                                        @c_2("event_time") String eventTime);

    @e_2
    @o_2("EBookReadingTrend")
    da.b_2<EBookReadingTrendResponse> getEBookReadingTrend(@c_2("member_id") String member_id,
                                                            @c_2("type") String type,
                                                            @c_2("date") String date);

    @e_2
    @o_2("EBookBestPrivaDex")
    da.b_2<EBookBestPrivaDexResponse> getEBookBestPrivaDex(@c_2("member_id") String member_id);

    @f_2("RecommendBook")
    da.b_2<RecommendBookResponse> recommendBook(@t_2("type") String type,
                                                            @t_2("cat") String cat,
                                                            @t_2("limit") String limit);

    @o_2("UpdateBookReadList")
    da.b_2<SimpleResponse> updateBookReadList(@a_2 UpdateBookReadListRequestBody updateBookReadListRequestBody);

    @o_2("BookReadProgress")
    da.b_2<BookReadProgressResponse> postBookReadProgress(@a_2 BookReadProgressRequestBody bookReadProgressRequestBody);

    /**
     * BookReadFinish is set through p_2 and cleared by a DELETE that still carries the same body
     * type.
     */
    @p_2("BookReadFinish")
    da.b_2<SimpleResponse> updateBookReadFinish(@a_2 BookReadFinishRequestBody bookReadFinishRequestBody);

    @h_2(method = "DELETE", path = "BookReadFinish", hasBody = true)
    da.b_2<SimpleResponse> deleteBookReadFinish(@a_2 BookReadFinishRequestBody bookReadFinishRequestBody);

    @o_2("LogMemberActivity")
    da.b_2<SimpleResponse> logMemberActivity(@a_2 LogMemberActivityRequestBody logMemberActivityRequestBody);

    @p_2("EBookPrivaDex")
    da.b_2<SimpleResponse> postEBookPrivaDex(@a_2 EBookPrivaDexRequestBody eBookPrivaDexRequestBody);

    /**
     * ask_update_version is a boolean, the only c_2 value that is not a string.
     */
    @e_2
    @p_2("BookVersionAllowUpgrade")
    da.b_2<SimpleResponse> updateBookVersionAllowUpgrade(@c_2("book_uni_id") String book_uni_id,
                                                          @c_2("ask_update_version") boolean ask_update_version);


    /**
     * Both TrialBooks calls send a bare list of strings as the body, with no wrapper object.
     */
    @h_2(method = "DELETE", path = "TrialBooks", hasBody = true)
    da.b_2<SimpleResponse> deleteTrialBooks(@a_2 List<String> request_body);

    @o_2("TrialBooks")
    da.b_2<SimpleResponse> createTrialBooks(@a_2 List<String> request_body);

    @o_2("MemberEpubBookNote")
    da.b_2<SimpleResponse> postMemberEpubBookNote(@a_2 MemberEpubBookNoteRequestBody memberEpubBookNoteRequestBody);

    @f_2("ListMessage")
    da.b_2<ListMessageResponse> listMessage(@t_2("start_time") String start_time,
                                             @t_2("end_time") String end_time);
}
