/*
 * Gson model of a reply carrying a status and a "detail" object (singular key) whose one field is
 * a key string.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorpayApiPojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("detail")
    public Detail detail;

    public class Detail {
        @Expose
        @SerializedName("key")
        public String key;

    }

}
