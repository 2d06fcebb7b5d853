/*
 * Declares the Retrofit endpoints for chat: the message type list, paged message history, polling
 * for incoming messages, and sending a message. Each method is a Kotlin suspend function in Java
 * form, so the trailing Continuation receives the HTTP Response and the Object return follows the
 * coroutine calling convention. Every call sends the session token in the x-access-token header.
 */
package app.api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import uz.asaxiy.domain.profile.dto.chat.ChatMessage;
import uz.asaxiy.domain.profile.dto.chat.ChatMessageType;
import uz.asaxiy.domain.profile.dto.chat.SendMessageRequest;
import uz.asaxiy.utill.WrappedListResponse;
import uz.asaxiy.utill.WrappedResponse;

public interface ChatApi {
    @GET("chat/type-list")
    Object getMessageTypes(@Header("x-access-token") String authorization, Continuation<? super Response<WrappedListResponse<ChatMessageType>>> cont);

    @GET("chat/get-list")
    Object getMessagePage(@Header("x-access-token") String authorization, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super Response<WrappedListResponse<ChatMessage>>> cont);

    @POST("chat/send-message")
    Object sendMessage(@Header("x-access-token") String authorization, @Body SendMessageRequest request, Continuation<? super Response<WrappedResponse<Integer>>> cont);

    @GET("chat/on-message")
    Object getMessages(@Header("x-access-token") String authorization, Continuation<? super Response<WrappedListResponse<ChatMessage>>> cont);
}
