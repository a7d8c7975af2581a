/*
 * Builds text and numeric IDs by joining timestamps, zero-padded numbers, fixed digit strings and
 * values from per-kind IntSequence counters, and reads some fields back from fixed positions.
 * Every method that touches the shared formatters or counters is static synchronized, so they all
 * share the class lock. The parse methods depend on the fixed layouts the generators produce.
 * Those layouts hold only while each numeric argument fits its padded width, since
 * StringTools.format pads but never cuts.
 */
package com.quarebex.platform.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统内各种ID的定义，生成等功能函数.
 */
public final class IDTools {
    private static final int FIX_NUMBER9999 = 9999;

    private static final int FIX_NUMBER1000 = 1000;

    private static final int FIX_NUMBER999 = 999;

    private static final int FIX_NUMBER99 = 99;

    private static final int FIX_NUMBER18 = 18;

    private static final int FIX_NUMBER19 = 19;

    private static final int FIX_NUMBER20 = 20;

    private static final int FIX_NUMBER21 = 21;

    private static final int FIX_NUMBER2 = 2;

    private static final int FIX_NUMBER3 = 3;

    private static final int FIX_NUMBER4 = 4;

    private static final int FIX_NUMBER5 = 5;

    /**
     * Twelve-digit timestamp used by most generators. SimpleDateFormat is not thread-safe, so its
     * callers hold the class lock while formatting.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyMMddHHmmss");

    /**
     * Six-digit time of day, used only by the biz and app IDs.
     */
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("HHmmss");

    /**
     * Each ID kind draws from its own sequence, so generating a biz ID does not advance the app,
     * file or any other counter.
     */
    private static IntSequence bizSeqID = new IntSequence(1, FIX_NUMBER9999);

    private static IntSequence appSeqID = new IntSequence(1, FIX_NUMBER9999);

    private static IntSequence fileSeqID = new IntSequence(1, FIX_NUMBER9999);

    private static IntSequence sessSeqID = new IntSequence(1, FIX_NUMBER9999);

    private static IntSequence msgSeqID = new IntSequence(1, FIX_NUMBER9999);

    private static IntSequence userSeqID = new IntSequence(1, FIX_NUMBER999);

    private static IntSequence batchSeqID = new IntSequence(0, FIX_NUMBER999);

    private static IntSequence timerSeqID = new IntSequence(0, FIX_NUMBER999);

    private static IntSequence cntSeqID = new IntSequence(0, FIX_NUMBER9999);

    private static IntSequence mmSeqID = new IntSequence(0, FIX_NUMBER99);

    private IDTools() {
    }

    public static synchronized long generateTimerID(long firstTime) {
        // Example: firstTime 5 and a counter value 42 give 5042; the counter stays in the last
        // three decimal places only while it is below 1000.
        return firstTime * FIX_NUMBER1000 + timerSeqID.getNextValue();
    }

    public static synchronized String generateBizID() {
        long current = System.currentTimeMillis();
        // Six time digits plus four counter digits; for example, 14:03:09 with counter 12 gives
        // "1403090012". Two calls in the same second differ only in the counter.
        return sdf1.format(new Date(current))
                + StringTools.format(bizSeqID.getNextValue(),
                        FIX_NUMBER4);
    }

    public static synchronized String generateAppID() {
        long current = System.currentTimeMillis();
        return sdf1.format(new Date(current))
                + StringTools.format(appSeqID.getNextValue(),
                        FIX_NUMBER4);
    }

    /**
     * Layout: module (2), manager (2), manager type (1), session type (1), yyMMddHHmmss (12) and
     * counter (4), 22 characters in all. For example, module 3, manager 7 and types 1 and 2 start
     * the ID with "030712".
     */
    public static synchronized String generateSessionID(int moduleID,
            int mgrID, int mgrType, int sessionType) {
        long current = System.currentTimeMillis();
        String ret = StringTools.format(moduleID, FIX_NUMBER2)
                + StringTools.format(mgrID, FIX_NUMBER2)
                + StringTools.format(mgrType, 1)
                + StringTools.format(sessionType, 1) + sdf.format(
                        new Date(current))
                + StringTools.format(sessSeqID.getNextValue(),
                        FIX_NUMBER4);
        return ret;
    }

    /**
     * These four readers take fixed positions of the session layout. A module or manager ID above
     * 99, or a type above 9, shifts every later field. Non-digits throw NumberFormatException, and
     * a too-short ID throws StringIndexOutOfBoundsException.
     */
    public static int getModuleIDFromSession(String sessionID) {
        return Integer.parseInt(sessionID.substring(0, FIX_NUMBER2));
    }

    public static int getManagerIDFromSession(String sessionID) {
        return Integer.parseInt(sessionID.substring(FIX_NUMBER2, FIX_NUMBER4));
    }

    public static int getManagerTypeFromSession(String sessionID) {
        return Integer.parseInt(sessionID.substring(FIX_NUMBER4,
                FIX_NUMBER5));
    }

    public static int getSessionType(String sessionID) {
        return Integer.parseInt(sessionID.substring(FIX_NUMBER5,
                FIX_NUMBER5 + 1));
    }

    /**
     * Not synchronized because it only concatenates, putting the slide type character in front of
     * the prefix.
     */
    public static String generateSlideID(String fileIDPrefix,
            char slideType) {
        return "" + slideType + fileIDPrefix;
    }

    /**
     * Takes the table ID from the user ID and builds the prefix with it. The nested synchronized
     * call re-enters the class lock it already holds.
     */
    public static synchronized String generateFileIDPrefix(String userID,
            int moduleID) {
        String tableID = getTableIDFromUserID(userID);
        return generateFileIDPrefixByTableId(tableID, moduleID);

    }

    public static synchronized String generateFileIDPrefixByTableId(
            String tableID, int moduleID) {
        // Prefix layout: timestamp (12), module (4), "01", table ID and counter (4); with a
        // two-character table ID the prefix is 24 characters long.
        long current = System.currentTimeMillis();
        String ret = sdf.format(new Date(current));

        return ret
                + StringTools.format(moduleID, FIX_NUMBER4) + "01" + tableID
                + StringTools.format(fileSeqID.getNextValue(), FIX_NUMBER4);

    }

    public static String generateFileID(String userID, int moduleID,
            char fileCatalog) {
        // With the one-character catalog in front, the table ID sits at indexes 19-20 (1 + 12 + 4
        // + 2 = 19), which is what getTableIDFromFileID reads back.
        return fileCatalog + generateFileIDPrefix(userID, moduleID) + "00";
    }

    public static char getTypeFromFileID(String fileID) {
        return fileID.charAt(0);
    }

    /**
     * Timestamp (12), module (2), manager (2) and counter (4): 20 characters when the IDs fit.
     */
    public static synchronized String generateMsgID(int moduleID, int mngID) {
        long current = System.currentTimeMillis();
        String ret = sdf.format(new Date(current));
        return ret
                + StringTools.format(moduleID, FIX_NUMBER2)
                + StringTools.format(mngID, FIX_NUMBER2)
                + StringTools.format(msgSeqID.getNextValue(),
                        FIX_NUMBER4);
    }

    /**
     * Timestamp (12), module (4), fixed "0100" and counter (3): 23 characters. Read through
     * getTableIDFromUserID, indexes 18-19 are the "00" of "0100", so such an ID yields table ID
     * "00".
     */
    public static synchronized String generateAdminID(int moduleID) {
        long current = System.currentTimeMillis();
        String ret = sdf.format(new Date(current));
        return ret + StringTools.format(moduleID, FIX_NUMBER4)
                + "0100"
                + StringTools.format(userSeqID.getNextValue(), FIX_NUMBER3);
    }

    /**
     * The user ID needs at least 20 characters, otherwise substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String getTableIDFromUserID(String userID) {
        return userID.substring(FIX_NUMBER18, FIX_NUMBER20);
    }

    public static String getTableIDFromFileID(String fileID) {
        return fileID.substring(FIX_NUMBER19, FIX_NUMBER21);
    }

    /**
     * Catalog character, timestamp (12), module (4) and counter (4): 21 characters.
     */
    public static synchronized String generateContentID(int moduleID, char fileCatalog) {
        long current = System.currentTimeMillis();
        String ret = fileCatalog + sdf.format(new Date(current));
        return ret
                + StringTools.format(moduleID, FIX_NUMBER4)
                + StringTools.format(cntSeqID.getNextValue(),
                        FIX_NUMBER4);

    }

    /**
     * Appends a two-digit counter to the given session ID.
     */
    public static synchronized String generateMmSerial(String sessionID) {
        String ret = sessionID
                + StringTools.format(mmSeqID.getNextValue(), FIX_NUMBER2);
        return ret;
    }

    /**
     * Timestamp (12) plus a three-digit counter, 15 characters in all.
     */
    public static synchronized String generateBatchID() {
        long current = System.currentTimeMillis();
        return sdf.format(new Date(current))
                + StringTools.format(batchSeqID.getNextValue(),
                        FIX_NUMBER3);
    }
}
