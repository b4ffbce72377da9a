/*
 * Plain holder whose three public fields carry a notification's title, body and optional image
 * URL.
 */
package app.message.model;

/**
 * A push message's notification, parsed from the push data.
 */
public class Payload {
    public String title;
    public String body;
    /** Big picture of the notification; null for a text-only one. */
    public String imageUrl;
}
