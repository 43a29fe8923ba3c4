package com.belratix.android.model;

/**
 * One recommended item as a server reply hands it to a ResultCallback. No member of it is read yet.
 */
public class RecommendItem {
}
