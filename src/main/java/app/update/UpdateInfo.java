/*
 * Immutable record of one update, with the expected SHA-256, source URL and strategy all fixed by
 * the constructor.
 */
package app.update;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

public class UpdateInfo {

    public final String sha256;

    public final String sourceUrl;

    public final String updateStrategy;

    public UpdateInfo(String sha256, String sourceUrl, String updateStrategy) {
        this.sha256 = sha256;
        this.sourceUrl = sourceUrl;
        this.updateStrategy = updateStrategy;
    }


    // 逻辑方法 -------------------------------------------

    @NonNull
    @Override
    public String toString() {
        // Labels each field and joins them in the order strategy, sha256, sourceUrl.
        return CommonUtils.newBuilderWith("updateStrategy: ").append(updateStrategy)
                .append(" sha256:").append(sha256)
                .append(" sourceUrl:").append(sourceUrl)
                .toString();
    }
}
