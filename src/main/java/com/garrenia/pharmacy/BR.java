/*
 * Declares an empty public class named BR with no members.
 */
package com.garrenia.pharmacy;

public class BR {
}
