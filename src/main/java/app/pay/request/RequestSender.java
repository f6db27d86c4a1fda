package app.pay.request;

/** Sends one command body to the payment server and gives back the reply (null when none). */
public interface RequestSender {
    String sendRequest(String message);
}
