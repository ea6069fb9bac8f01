/*
 * Retrofit interface for a multipart POST to uploadprescription carrying a file part and three
 * text parts, u_id, s_ad_id and payment, filled from userId, addreId and payType; Factory is
 * empty.
 */
package com.garrenia.pharmacy.utils;

import com.garrenia.pharmacy.ModelsBox.UploadPrecriptionPojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MyUploadPrecriptionService {

    class Factory {
    }

    @Multipart
    @POST("uploadprescription")
    Call<UploadPrecriptionPojo> uploadPrescription(@Part MultipartBody.Part file, @Part("u_id") RequestBody userId, @Part("s_ad_id") RequestBody addreId,
                                               @Part("payment") RequestBody payType);

}
