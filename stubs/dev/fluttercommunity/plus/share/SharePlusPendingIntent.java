// Stand-in for share_plus's SharePlusPendingIntent receiver, which no registry here serves.
package dev.fluttercommunity.plus.share;

/** a: the last share result. */
public final class SharePlusPendingIntent {
    public static String a = "";
}
