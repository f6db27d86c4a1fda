package app.pay.ui2;

/**
 * Shared codes for view types and footer actions. Apart from zero, each is a distinct power of
 * two.
 */
public interface ActionCodes {
 Integer TYPE_NONE = 0;
 Integer ACTION_SELECT = 1;
 Integer TYPE_ACCOUNT = 2;
 Integer ACTION_CLOSE = 8;
 Integer ACTION_CONFIRM = 16;
 Integer ACTION_RETRY = 32;
}
