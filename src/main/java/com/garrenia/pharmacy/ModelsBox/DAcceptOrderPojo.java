/*
 * Gson model of the accept-order reply; only a numeric status and a message are read from the
 * JSON.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAcceptOrderPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("message")
    public String message;

    public class Details {

    }

}
