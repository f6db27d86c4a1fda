package lib.support.app.status

/** Status-bar state holder a screen may keep. */
class StatusHelper
