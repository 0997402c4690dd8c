/*
 * Formats a byte count as a short string in B, KB, MB or GB using powers of 1024 and one decimal
 * place.
 */
package com.pellerex.ai.util;

import java.text.DecimalFormat;

public class FileSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_GB = 4;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;

    /**
     * 转换文件大小<br>
     * 1TB = 1024GB<br>
     * 1GB = 1024MB<br>
     * 1MB = 1024KB<br>
     * 1KB = 1024B<br>
     *
     * @param fileSize
     * @return B/KB/MB/GB
     */
    public static String formatFileSize(long fileSize) {
        // The pattern "#.0" always prints one decimal: 5 gives "5.0B" and 1536 gives "1.5KB".
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString = "0B";
        // Zero returns "0B" rather than "0.0B". Negative counts fall into the next branch, so -5
        // becomes "-5.0B".
        if (fileSize == 0) {
            return fileSizeString;
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            // 1048576 is 1024² and 1073741824 is 1024³. For example, 1572864 bytes becomes
            // "1.5MB". Anything from 1 GB upward, including terabytes, is shown in GB.
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}
