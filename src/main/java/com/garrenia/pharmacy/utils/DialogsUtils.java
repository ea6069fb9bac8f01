package com.garrenia.pharmacy.utils;

/**
 * Declares a public class with no fields, methods or constructors of its own.
 */
public class DialogsUtils {

}
