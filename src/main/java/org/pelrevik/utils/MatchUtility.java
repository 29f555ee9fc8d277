package org.pelrevik.utils;

import java.util.Locale;

/**
 * How alike two person names are, for comparing the RCH name with the ABHA name.
 */
public class MatchUtility {

    /**
     * Similarity of the two names as a percentage text from "0" to "100": one minus the edit
     * distance over the longer length, after case, dots and repeated spaces are ignored.
     */
    public static String matchScore(String first, String second) {
        String a = normalise(first);
        String b = normalise(second);
        int longer = Math.max(a.length(), b.length());
        if (longer == 0) {
            return "0";
        }
        double score = (longer - editDistance(a, b)) * 100.0 / longer;
        return String.valueOf(Math.round(score * 100) / 100.0);
    }

    private static String normalise(String name) {
        return name == null ? "" : name.toLowerCase(Locale.ENGLISH).replace('.', ' ').trim().replaceAll("\\s+", " ");
    }

    private static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
