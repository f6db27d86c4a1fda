/*
 * Logs each HTTP message under the fixed tag HttpLog, URL-decoded as UTF-8, and ignores the tag
 * argument.
 */
package app.net.logging;

import androidx.annotation.NonNull;

import com.privevia.log.LogUtil;

import java.net.URLDecoder;

/**
 * <p>描述:HTTP日志输出，先对内容做URL解码再打印，解码失败时打印原文</p>
 *
 */
public class UrlDecodingLogger implements HttpLogging.HttpLogListener {

    @Override
    public void log(@NonNull String tag, @NonNull String msg) {
        try {
            LogUtil.i("HttpLog", URLDecoder.decode(msg, "UTF-8"));
        } catch (Exception e) {
            // A malformed escape, such as a lone trailing %, makes decoding throw, so the raw text
            // is logged instead.
            LogUtil.i("HttpLog", msg);
            LogUtil.e("HttpLog", "文件信息不打印");
        }
    }

}
