/*
 * Empty public class with no members; unused warnings are suppressed.
 */
package com.garrenia.pharmacy;

@SuppressWarnings({"unused"})
public class DataBindingInfo {
}
