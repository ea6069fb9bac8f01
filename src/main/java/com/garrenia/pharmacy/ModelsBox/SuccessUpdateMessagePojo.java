/*
 * Gson model of the profile-update reply: status, message, top-level "barcode" and "path" strings,
 * and a "details" object with role, name, email, mobile, barcode, barcode text, address and
 * profile picture.
 */
package com.garrenia.pharmacy.ModelsBox;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessUpdateMessagePojo {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("details")
    public Details details;
    @Expose
    @SerializedName("barcode")
    public String barcode;
    @Expose
    @SerializedName("path")
    public String path;
    @Expose
    @SerializedName("message")
    public String message;

    public class Details {

        @Expose
        @SerializedName("role")
        public String role;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("barcode")
        public String barcode;
        @Expose
        @SerializedName("barcode_text")
        public String barcodeText;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("profile_pic")
        public String profilePic;

    }

}
