/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.app.library.remote.data.model.bean;

public class Position {



}
