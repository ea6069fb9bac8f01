package com.garrenia.pharmacy;

public final class BuildConfig {
}
