/*
 * A plain mutable holder with no methods. Fields are set directly, and any field left unset stays
 * null or zero.
 */
package app.message.model;

/**
 * One in-app message campaign as the message server sends it: which message to show and how it
 * ranks against other triggered campaigns (lower priority first, then the newer timestamp).
 */
public class Campaign {
    public String id;
    public String campaignId;
    public String messageId;
    public String name;
    public Message content;
    public int priority;
    public long timestamp;
    /** Event whose logging shows this campaign. */
    public String event;
}
