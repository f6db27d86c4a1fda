package lib.support.app.status

/** Status-bar state a screen keeps: the bar height and whether its icons are dark. */
class StatusHelper(@JvmField var statusBarHeight: Int = 0, @JvmField var darkIcons: Boolean = false)
