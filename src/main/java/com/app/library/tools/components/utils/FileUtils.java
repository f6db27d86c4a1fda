/*
 * Resolves a content Uri to a file path by querying the content resolver for the media DATA column
 * and reading that column from the first row.
 */
package com.app.library.tools.components.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Description: 处理文件请求相关工具类
 */
public class FileUtils {

    /**
     * 根据 Uri 获取真实路径
     */
    public static String getFilePathFromContentUri(Context context, Uri contentUri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // 获取cursor
        Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
        // The query can return null, so the method returns before the try block, whose finally
        // would call close on the cursor.
        if (cursor == null) {
            return null;
        }
        String filePath = null;
        try {
            // 游标定位到第一个位置
            if (cursor.moveToFirst()) {
                // 获取字段在cursor中的索引值
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // 根据索引值获取路径
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            }
        } finally {
            cursor.close();
        }

        return filePath;
    }

}
