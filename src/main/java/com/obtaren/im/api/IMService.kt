package com.obtaren.im.api

import com.obtaren.api.base.ApiResult
import com.obtaren.im.api.bean.ApiChatHistoryListBean
import com.obtaren.im.bean.Msg
import com.obtaren.user.api.bean.ApiImageUploadBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Customer-service chat over HTTP: the member's history in a group, the bot's answer to a FAQ
 * question, and the upload of an image to send.
 */
interface IMService {

    /** A page (from 1) of the member's chat in the group, newest page first. */
    @FormUrlEncoded
    @POST("im/getHistoryChatList")
    fun getHistoryChatList(@Field("page") page: Int, @Field("pageSize") pageSize: Int, @Field("group") group: String?): Observable<ApiResult<ApiChatHistoryListBean>>

    /** The bot's answer to a question (a message from the bot). */
    @FormUrlEncoded
    @POST("im/findAnswer")
    fun findAnswer(@Field("questionId") questionId: String, @Field("group") group: String?): Observable<ApiResult<Msg>>

    /** Uploads an image file (the part "file"); the answer's name is the path a chat sends. */
    @Multipart
    @POST("upload/image")
    fun uploadImage(@Query("token") token: String?, @Part file: MultipartBody.Part): Observable<ApiResult<ApiImageUploadBean>>
}
