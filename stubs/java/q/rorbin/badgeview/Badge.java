// Stand-in for q.rorbin:badgeview (BadgeView): not served on Maven Central; only the members this app calls.
package q.rorbin.badgeview;

public interface Badge {
    Badge bindTarget(android.view.View targetView);
    Badge setBadgeNumber(int badgeNum);
    int getBadgeNumber();
}
