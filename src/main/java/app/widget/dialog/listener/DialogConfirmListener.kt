package app.widget.dialog.listener

/** Listener a dialog host keeps for the confirm button. */
interface DialogConfirmListener
