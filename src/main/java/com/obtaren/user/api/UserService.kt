package com.obtaren.user.api

import com.obtaren.api.base.ApiResult
import com.obtaren.api.bean.BaseApiDataBean
import com.obtaren.user.api.bean.ApiAddressListDataBean
import com.obtaren.user.api.bean.ApiAreaListBean
import com.obtaren.user.api.bean.ApiAuthCode
import com.obtaren.user.api.bean.ApiIndexMineDataBean
import com.obtaren.user.api.bean.ApiImageUploadBean
import com.obtaren.user.api.bean.ApiFAQGoodsListBean
import com.obtaren.user.api.bean.ApiFavoriteGoodsCategoryListBean
import com.obtaren.user.api.bean.ApiFavoriteGoodsListBean
import com.obtaren.user.api.bean.ApiFavoriteStoreListBean
import com.obtaren.user.api.bean.ApiGoodsBrowseListBean
import com.obtaren.user.api.bean.ApiMemberAssetsBean
import com.obtaren.user.api.bean.ApiMemberVoucherListBean
import com.obtaren.user.api.bean.ApiMemberRechargeVoucherBean
import com.obtaren.user.api.bean.ApiPointLogBean
import com.obtaren.user.api.bean.ApiMemberDetailBean
import com.obtaren.user.api.bean.ApiMessageListBean
import com.obtaren.user.api.bean.ApiWalletBean
import com.obtaren.common.widget.guide.bean.UserGuideBean
import com.obtaren.user.bean.MessageCountJson
import com.obtaren.user.bean.MemberInfo
import com.obtaren.common.bean.AppVersion
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The member's account: login, detail, verify codes (type 1 register, 3 forgot password, 5 the
 * old mobile, 4 the new mobile), register, password and mobile changes, logout. The dealer forms
 * take the same arguments.
 */
interface UserService {

    @FormUrlEncoded
    @POST("member/login")
    fun login(@Field("account") account: String, @Field("password") password: String): Observable<ApiResult<MemberInfo>>

    @GET("member/detail")
    fun getMemberDetail(): Observable<ApiResult<ApiMemberDetailBean>>

    @GET("member/dealerDetail")
    fun getDealerMemberDetail(): Observable<ApiResult<ApiMemberDetailBean>>

    /** Sends a verify code of the type to the mobile. */
    @FormUrlEncoded
    @POST("member/sendVerifyCode")
    fun getRegisterVerifyCode(@Field("mobile") mobile: String, @Field("type") type: Int): Observable<ApiResult<ApiAuthCode>>

    @FormUrlEncoded
    @POST("member/checkVerifyCode")
    fun checkVerifyCode(@Field("verifyCode") verifyCode: String,
                        @Field("mobile") mobile: String,
                        @Field("type") type: Int): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/checkInvitationCode")
    fun checkInvitationCode(@Field("invitationCode") invitationCode: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/register")
    fun register(@Field("verifyCode") verifyCode: String,
                 @Field("mobile") mobile: String,
                 @Field("password") password: String,
                 @Field("type") type: Int,
                 @Field("invitationCode") invitationCode: String): Observable<ApiResult<MemberInfo>>

    /** Sets a new password for the mobile with a forgot-password verify code. */
    @FormUrlEncoded
    @POST("member/updatePassword")
    fun updatePassword(@Field("mobile") mobile: String,
                       @Field("verifyCode") verifyCode: String?,
                       @Field("password") password: String,
                       @Field("password2") password2: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/dealerUpdatePassword")
    fun updateDealerPassword(@Field("mobile") mobile: String,
                             @Field("verifyCode") verifyCode: String?,
                             @Field("password") password: String,
                             @Field("password2") password2: String): Observable<ApiResult<BaseApiDataBean>>

    /** Moves the signed-in member to a new mobile: the old mobile's code, the new mobile and its code. */
    @FormUrlEncoded
    @POST("member/bindNewMobile")
    fun bindNewMobile(@Field("oldVerifyCode") oldVerifyCode: String,
                      @Field("mobile") mobile: String,
                      @Field("verifyCode") verifyCode: String): Observable<ApiResult<BaseApiDataBean>>

    @FormUrlEncoded
    @POST("member/dealerBindNewMobile")
    fun dealerBindNewMobile(@Field("oldVerifyCode") oldVerifyCode: String,
                            @Field("mobile") mobile: String,
                            @Field("verifyCode") verifyCode: String): Observable<ApiResult<BaseApiDataBean>>

    /** Ends the session of the request's token. */
    @FormUrlEncoded
    @POST("member/logout")
    fun logout(@Field("fcmToken") fcmToken: String): Observable<ApiResult<BaseApiDataBean>>

    /** The mine screen's data: the member's details, order counts, vouchers. */
    @GET("member/index")
    fun getUserInfo(): Observable<ApiResult<ApiIndexMineDataBean>>

    @GET("member/messageCount")
    fun getMemberMessageCount(): Observable<ApiResult<MessageCountJson>>

    /** The member's notices of a push type (1001 payment, 1002 refund, 1003 express), newest first; listing marks them read. */
    @GET("member/message/list")
    fun getMemberMessageList(@Query("type") type: String, @Query("page") page: Int): Observable<ApiResult<ApiMessageListBean>>

    @GET("member/wallet")
    fun getWallet(@Query("storehouseId") storehouseId: String): Observable<ApiResult<ApiWalletBean>>

    @GET("member/dealerWallet")
    fun getDealerWallet(@Query("storehouseId") storehouseId: String): Observable<ApiResult<ApiWalletBean>>

    /** The signed-in member's saved addresses. */
    @GET("member/address/list")
    fun getAddressList(): Observable<ApiResult<ApiAddressListDataBean>>

    @FormUrlEncoded
    @POST("member/address/delete")
    fun delAddress(@Field("addressId") addressId: String): Observable<ApiResult<BaseApiDataBean>>

    /** Saves a new address (realName, areaId1-3, areaId, areaInfo, address, mobPhone, telPhone, isDefault); answers its addressId. */
    @FormUrlEncoded
    @POST("member/address/add")
    fun createAddress(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<BaseApiDataBean>>

    /** Changes the address of the params' addressId, with the fields of createAddress. */
    @FormUrlEncoded
    @POST("member/address/edit")
    fun updateAddress(@FieldMap params: HashMap<String, Any>): Observable<ApiResult<BaseApiDataBean>>

    /** The areas under parentId; parentId 0 gives the provinces. */
    @GET("area/list")
    fun getAreaList(@Query("parentId") parentId: String): Observable<ApiResult<ApiAreaListBean>>

    @GET("area/dealerList")
    fun getAreaListOfDealer(@Query("parentId") parentId: String): Observable<ApiResult<ApiAreaListBean>>

    /** The member's own area: province, city and district ids with their names. */
    @FormUrlEncoded
    @POST("member/edit/address")
    fun updateMemberAddress(@Field("areaId1") provinceId: String,
                            @Field("areaId2") cityId: String,
                            @Field("areaId3") areaId: String,
                            @Field("areaInfo") areaInfo: String?): Observable<ApiResult<BaseApiDataBean>>

    /** The birthday as "yyyy-MM-dd HH:mm:ss.S". */
    @FormUrlEncoded
    @POST("member/edit/birthday")
    fun updateMemberBirthday(@Field("birthday") birthday: String): Observable<ApiResult<BaseApiDataBean>>

    /** 1 man, 2 woman. */
    @FormUrlEncoded
    @POST("member/edit/sex")
    fun updateMemberSex(@Field("memberSex") memberSex: String): Observable<ApiResult<BaseApiDataBean>>

    /** The name an uploaded image is kept under. */
    @FormUrlEncoded
    @POST("member/edit/avatar")
    fun updateMemberAvatar(@Field("avatar") avatar: String): Observable<ApiResult<BaseApiDataBean>>

    /** Uploads an image file (the part "file"); answers the name it is kept under and its URL. */
    @Multipart
    @POST("upload/image")
    fun uploadImage(@Query("token") token: String?, @Part file: MultipartBody.Part): Observable<ApiResult<ApiImageUploadBean>>

    // The member's lists: vouchers, points, questions, browse history, favourites. A page is 20
    // entries unless the call names another size.

    @GET("member/voucher/list")
    fun getMemberVoucherList(@Query("page") page: Int): Observable<ApiResult<ApiMemberVoucherListBean>>

    /** The address of the dealer's third-party top-up page, signed for the member ("url"). */
    @GET("member/dealerAccessKey")
    fun getDealerAccessKey(@Query("flang") flang: String, @Query("type") type: Int, @Query("mobile") mobile: String): Observable<ApiResult<AppVersion>>

    /** The member's vouchers for the store (the top-ups' store). */
    @GET("member/voucher/rechargeList")
    fun getRechargeVoucherList(@Query("storeId") storeId: String): Observable<ApiResult<ApiMemberRechargeVoucherBean>>

    /** Collects the voucher of the template for the signed-in member, once. */
    @FormUrlEncoded
    @POST("member/voucher/receive")
    fun receiveVoucher(@Field("templateId") templateId: String): Observable<ApiResult<BaseApiDataBean>>

    @GET("member/asset")
    fun getAsset(): Observable<ApiResult<ApiMemberAssetsBean>>

    @GET("member/asset")
    fun getAsset(@Query("type") type: String): Observable<ApiResult<ApiMemberAssetsBean>>

    @GET("member/point/log")
    fun getPointLog(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiPointLogBean>>

    /** The member's questions: all (""), "replied" or "noreply". */
    @GET("member/consult/list")
    fun getFAQList(@Query("page") page: Int, @Query("replyState") replyState: String): Observable<ApiResult<ApiFAQGoodsListBean>>

    @GET("member/browse/list")
    fun getGoodsBrowseList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<ApiResult<ApiGoodsBrowseListBean>>

    @POST("member/browse/clear")
    fun clearAllGoodsBrowse(): Observable<ApiResult<BaseApiDataBean>>

    /** Favourite goods by sort type ("1" all, "2" cheaper than when favoured, "3" on promotion), of one category or all. */
    @GET("member/favorites/goods/list")
    fun getFavGoodsList(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                        @Query("type") type: String, @Query("categoryId") categoryId: String?): Observable<ApiResult<ApiFavoriteGoodsListBean>>

    @GET("member/favorites/goods/dealerList")
    fun getDealerFavGoodsList(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                              @Query("type") type: String, @Query("categoryId") categoryId: String?): Observable<ApiResult<ApiFavoriteGoodsListBean>>

    /** Removes the favourite goods of the comma-joined commonIds. */
    @FormUrlEncoded
    @POST("member/favorites/goods/delete")
    fun delFavGoods(@Field("commonIds") commonIds: String): Observable<ApiResult<BaseApiDataBean>>

    @GET("member/favorites/goods/categoryList")
    fun getFavGoodsCategoryList(): Observable<ApiResult<ApiFavoriteGoodsCategoryListBean>>

    @GET("member/favorites/store/list")
    fun getFavStoreList(@Query("page") page: Int): Observable<ApiResult<ApiFavoriteStoreListBean>>

    /** Removes the favourite stores of the comma-joined storeIds. */
    @FormUrlEncoded
    @POST("member/favorites/store/delete")
    fun delFavStore(@Field("storeIds") storeIds: String): Observable<ApiResult<BaseApiDataBean>>

    @GET("member/userGuide")
    fun getUserGuide(): Observable<ApiResult<UserGuideBean>>
}
