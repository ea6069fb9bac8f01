/*
 * Declares no fields, so parsing a reply into it keeps no values.
 */
package com.garrenia.pharmacy.ModelsBox;

public class UploadImagePojo {

}
