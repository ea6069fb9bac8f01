/*
 * Gson model of a token reply: status, the order id from "ord_id" read as an Integer (list models
 * keep "or_id" as a string), an app id, the token string and a message.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTokenPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("ord_id")
    public Integer orderId;
    @Expose
    @SerializedName("app_id")
    public String appId;
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("message")
    public String message;

}
