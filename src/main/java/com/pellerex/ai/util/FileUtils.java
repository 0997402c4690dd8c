/*
 * Copies, deletes and hashes local files. Failures are logged or printed rather than thrown:
 * copyFile returns nothing, deleteFile returns false and getFileMd5 returns "".
 */
package com.pellerex.ai.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source means no copy is made and no error is raised, so callers cannot
            // tell from this method whether the copy happened.
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                // read returns -1 at end of file. Only byteread bytes are written each time, so
                // the last, partly filled buffer is copied correctly.
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 删除单个文件
     * sPath 被删除文件的路径
     */
    public static boolean deleteFile(String sPath) {
        // Only existing regular files are deleted; a directory or missing path returns false. The
        // LogUtils calls here do nothing, because every LogUtils method is empty.
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                LogUtils.logInfo("Copy_Delete.deleteSingleFile: 删除单个文件" + sPath + "成功！");
                return true;
            } else {
                LogUtils.logInfo("删除单个文件" + sPath + "失败！");
                return false;
            }
        } else {
            LogUtils.logInfo("删除单个文件失败：" + sPath + "不存在！");
            return false;
        }
    }

    /**
     * 获取文件的MD5值
     *
     * @param file
     * @return
     */
    public static String getFileMd5(File file) {
        try {
            int len;
            byte[] buf = new byte[1024];
            // The file is fed to the digest in 1024-byte chunks, so large files are never fully
            // loaded into memory.
            MessageDigest instance = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(file);
            while ((len = fis.read(buf)) != -1) {
                instance.update(buf, 0, len);
            }
            fis.close();
            // BigInteger with signum 1 reads the 16 digest bytes as a non-negative number. "%032X"
            // prints it as uppercase hex left-padded with zeros to 32 characters, so digests with
            // leading zero bytes keep their full length.
            return String.format("%032X", new BigInteger(1, instance.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
