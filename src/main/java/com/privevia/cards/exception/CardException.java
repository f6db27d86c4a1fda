package com.privevia.cards.exception;

/**
 * A card response that could not be read.
 */
public class CardException extends Exception {

    public CardException(String message) {
        super(message);
    }
}
