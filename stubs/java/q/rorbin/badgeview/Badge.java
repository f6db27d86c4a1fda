// Stand-in for BadgeView (q.rorbin:badgeview, not served on Maven Central): only the members this app calls.
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {
    Badge bindTarget(View view);
    Badge setBadgeNumber(int number);
    int getBadgeNumber();
    Badge setBadgeGravity(int gravity);
    Badge setBadgeTextSize(float size, boolean isSpValue);
    Badge setBadgeBackground(Drawable drawable);
    Badge setExactMode(boolean isExact);
}
