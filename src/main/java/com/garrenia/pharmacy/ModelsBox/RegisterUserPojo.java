/*
 * Gson model of the registration reply: status, message, and the new user id from "u_id" as an
 * Integer, unlike the login reply's string.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterUserPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("u_id")
    public Integer userId;
    @Expose
    @SerializedName("message")
    public String message;

}
