/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.app.library.remote.data.model.bean;

public class BusinessTime {
}
