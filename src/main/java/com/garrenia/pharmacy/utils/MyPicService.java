/*
 * Retrofit interface for a multipart POST to profileimage that sends a file part plus the user id
 * as part u_id; the nested Factory is empty.
 */
package com.garrenia.pharmacy.utils;

import com.garrenia.pharmacy.ModelsBox.SuccessUpdateMessagePojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface  MyPicService {
    class Factory {
    }

    @Multipart
    @POST("profileimage")
    Call<SuccessUpdateMessagePojo> uploadProfileImage(@Part MultipartBody.Part file, @Part("u_id") RequestBody userId);

}
