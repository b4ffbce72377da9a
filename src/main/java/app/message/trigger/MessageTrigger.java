/*
 * Keeps the in-app message campaigns, decides which logged events trigger them and saves state to
 * app-private storage. Campaign JSON goes through updateCache into loadMessages, whose static
 * parse helpers build each Message tree; updateCache then writes the same JSON to a private file.
 * Events collect in pendingEvents until matchEvents compares them with each campaign's event name
 * and moves the matches into triggeredEvents. record counts closes of each campaign's message and
 * rewrites the whole seen-count file on every call. matchEvents, loadMessages and record
 * synchronize on this object.
 */
package app.message.trigger;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.message.model.Campaign;
import app.message.model.Message;
import app.sdk.base.logging.Logger;

/**
 * The in-app message campaigns fetched from the message server, the events logged since (pending
 * until matched) and the campaigns they triggered, plus how often each message has been seen.
 */
public class MessageTrigger {
    /**
     * Used for the preferences read in the constructor and for the two private cache files.
     */
    public final Context context;
    /**
     * Keyed by campaign id in the order the server listed them; a repeated id keeps its first
     * position but takes the later campaign.
     */
    public final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    /**
     * Keyed by campaign id, so each campaign holds only its latest triggering event.
     */
    public final Map<String, EventRecord> triggeredEvents = new LinkedHashMap<>();
    /**
     * Events not yet compared with the campaigns; matchEvents empties it on each call.
     */
    public final List<EventRecord> pendingEvents = new ArrayList<>();
    /**
     * Seen counts keyed by the campaign id given to record; this class only adds and updates
     * entries.
     */
    public final Map<String, SeenMessage> seenMessages = new HashMap<>();
    /** Time of the last "#session" event, the "last app open". */
    public long sessionTime;

    /**
     * Restores sessionTime from private preferences; it is 0 when nothing was stored.
     */
    public MessageTrigger(Context context) {
        this.context = context;
        this.sessionTime = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE).getLong("session_time", 0L);
    }

    public int campaignCount() {
        return campaigns.size();
    }

    /**
     * Moves the pending events to the campaigns they trigger; true when some campaign is
     * triggered.
     */
    public synchronized boolean matchEvents() {
        // Every pending event is checked against every campaign, so one event can trigger several
        // campaigns, and a campaign matched twice keeps the later event in list order. Example:
        // pending [a at 10, a at 20] and campaign X with event a leave X's entry at time 20.
        for (EventRecord record : pendingEvents) {
            for (Campaign campaign : campaigns.values()) {
                // Campaigns without an event name never match.
                if (campaign.event != null && campaign.event.equals(record.event)) {
                    triggeredEvents.put(campaign.id, new EventRecord(record.event, record.time, campaign.id));
                }
            }
        }
        // Unmatched events are dropped here, not kept for campaigns loaded later.
        pendingEvents.clear();
        // True whenever triggeredEvents holds any entry, including ones left from earlier calls,
        // not only those added now.
        return !triggeredEvents.isEmpty();
    }

    /** Takes the server's answer as the campaigns and keeps it for the next start. */
    public boolean updateCache(String json) {
        // If parsing fails nothing is written, but loadMessages has already cleared or partly
        // refilled the campaigns by then.
        if (!loadMessages(json)) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            // The JSON string itself is serialized, so reading it back takes an ObjectInputStream
            // and a String cast; MODE_PRIVATE replaces any earlier file.
            out = new ObjectOutputStream(context.openFileOutput("com.galdetor.message.ia_message_cache", Context.MODE_PRIVATE));
            out.writeObject(json);
        } catch (Throwable tx) {
            Logger.logException(tx);
            return false;
        } finally {
            app.util.CacheStore.closeQuietly(out);
        }
        logState("updateCache");
        return true;
    }

    /** Replaces the campaigns with those in json ({"campaigns": [...]}); false when it does not parse. */
    public synchronized boolean loadMessages(String json) {
        // Cleared first, so a null or unparsable input leaves no campaigns, and a failure partway
        // through the list keeps only the items before it.
        campaigns.clear();
        if (json == null) {
            return false;
        }
        try {
            // A missing or non-array campaigns key yields true with no campaigns.
            JSONArray list = new JSONObject(json).optJSONArray("campaigns");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Campaign campaign = new Campaign();
                // getString throws when id is missing, which ends the whole load with false.
                campaign.id = item.getString("id");
                // Optional keys fall back to defaults: campaign_id to id, the strings to null,
                // priority and timestamp to 0.
                campaign.campaignId = item.optString("campaign_id", campaign.id);
                campaign.messageId = item.optString("message_id", null);
                campaign.name = item.optString("name", null);
                campaign.priority = item.optInt("priority");
                campaign.timestamp = item.optLong("timestamp");
                campaign.event = item.optString("event", null);
                // An unknown enum name or color in content throws from the helpers and fails the
                // whole load.
                campaign.content = parseMessage(item.optJSONObject("content"));
                campaigns.put(campaign.id, campaign);
            }
            return true;
        } catch (Throwable tx) {
            Logger.logException(tx);
            return false;
        }
    }

    /**
     * Counts one close of a campaign's message at time and keeps the counts for the next start;
     * closing for good counts as maxCount at once. Gives the campaign's count.
     */
    public synchronized int record(String campaignId, Message.CloseType closeType, int maxCount, long time) {
        // A campaign seen for the first time starts from a zero count.
        SeenMessage seen = seenMessages.get(campaignId);
        if (seen == null) {
            seen = new SeenMessage();
            seenMessages.put(campaignId, seen);
        }
        // Example: count 1 and maxCount 3 give max(3, 2) = 3 for CLOSE_FOREVER and 2 for any other
        // close type; a count already above maxCount still grows by one.
        seen.count = closeType == Message.CloseType.CLOSE_FOREVER ? Math.max(maxCount, seen.count + 1) : seen.count + 1;
        seen.lastTime = time;
        // The whole map is written each time, each entry in SeenMessage's count:lastTime form, so
        // after a good write the file matches memory.
        HashMap<String, String> cache = new HashMap<>();
        for (Map.Entry<String, SeenMessage> entry : seenMessages.entrySet()) {
            cache.put(entry.getKey(), entry.getValue().toString());
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(context.openFileOutput("com.galdetor.message.seen_message_cache", Context.MODE_PRIVATE));
            out.writeObject(cache);
        } catch (Throwable tx) {
            // A failed write is only logged; the new count stays in memory and is still returned.
            Logger.logException(tx);
        } finally {
            app.util.CacheStore.closeQuietly(out);
        }
        return seen.count;
    }

    public void logState(String from) {
        // The message string is built only when debug logging is on.
        if (Logger.isDebugEnabled()) {
            Logger.debug("IAMessageTrigger", from + ": campaigns=" + campaigns.keySet() + " seen=" + seenMessages.keySet()
                    + " pending=" + pendingEvents.size() + " triggered=" + triggeredEvents.keySet());
        }
    }

    /**
     * Builds the Message tree from one content object; absent parts stay null, and null input
     * gives null.
     */
    public static Message parseMessage(JSONObject json) {
        if (json == null) {
            return null;
        }
        Message message = new Message();
        JSONObject banner = json.optJSONObject("banner");
        if (banner != null) {
            message.banner = new Message.Banner();
            // valueOf throws IllegalArgumentException for a name not in Layout2; an absent type
            // means TEXT_IMAGE.
            message.banner.type = Message.Layout2.valueOf(banner.optString("type", "TEXT_IMAGE"));
            // An absent banner color means white.
            message.banner.color = parseColor(banner.optString("color", null), Color.WHITE);
        }
        message.header = parseText(json.optJSONObject("header"));
        message.footer = parseText(json.optJSONObject("footer"));
        JSONObject image = json.optJSONObject("image");
        if (image != null) {
            message.image = new Message.Image();
            message.image.url = image.optString("url", null);
            message.image.target = image.optString("target", null);
            message.image.closeType = parseCloseType(image.optString("close_type", null));
        }
        JSONArray actions = json.optJSONArray("actions");
        if (actions != null) {
            message.actions = new ArrayList<>();
            for (int i = 0; i < actions.length(); i++) {
                // optJSONObject gives null for an item that is not an object, so the list can hold
                // null actions.
                message.actions.add(parseAction(actions.optJSONObject(i)));
            }
        }
        message.lastAction = parseAction(json.optJSONObject("last_action"));
        JSONObject timing = json.optJSONObject("timing");
        if (timing != null) {
            message.timing = new Message.Timing();
            message.timing.count = parseColor(timing.optString("background", null), 0x5f000000);
            message.timing.type = parseCloseType(timing.optString("close_type", null));
        }
        JSONObject closing = json.optJSONObject("closing");
        if (closing != null) {
            message.closing = new Message.Closing();
            message.closing.type = parseCloseType(closing.optString("close_type", null));
            // An absent max_count means 1.
            message.closing.maxCount = closing.optInt("max_count", 1);
        }
        return message;
    }

    public static Message.TextBlock parseText(JSONObject json) {
        if (json == null) {
            return null;
        }
        Message.TextBlock text = new Message.TextBlock();
        // Defaults: empty text, black, size 14, style 0 and CENTER alignment; an unknown alignment
        // name throws.
        text.text = json.optString("text", "");
        text.color = parseColor(json.optString("color", null), Color.BLACK);
        text.size = (float) json.optDouble("size", 14);
        text.style = json.optInt("style");
        text.alignment = Message.Alignment.valueOf(json.optString("alignment", "CENTER"));
        return text;
    }

    public static Message.Action parseAction(JSONObject json) {
        if (json == null) {
            return null;
        }
        Message.Action action = new Message.Action();
        action.text = parseText(json.optJSONObject("text"));
        // An absent color means a transparent background.
        action.backgroundColor = parseColor(json.optString("color", null), Color.TRANSPARENT);
        action.target = json.optString("target", null);
        action.closeType = parseCloseType(json.optString("close_type", null));
        return action;
    }

    public static Message.CloseType parseCloseType(String name) {
        // A null name stays null; an unknown name throws IllegalArgumentException.
        return name != null ? Message.CloseType.valueOf(name) : null;
    }

    public static int parseColor(String color, int defaultColor) {
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything it does not recognize.
        return color != null ? Color.parseColor(color) : defaultColor;
    }

    /** An event logged while the app runs; campaignId is set once it triggered a campaign. */
    public static class EventRecord {
        public final String event;
        public final long time;
        public final String campaignId;

        public EventRecord(String event, long time, String campaignId) {
            this.event = event;
            this.time = time;
            this.campaignId = campaignId;
        }
    }

    /** How often a message was seen and when last, kept as "count:lastTime". */
    public static class SeenMessage {
        public int count;
        public long lastTime;

        /**
         * Example: "3:120" gives count 3 and lastTime 120; a value without a colon throws
         * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
         */
        public static SeenMessage parse(String value) {
            SeenMessage seen = new SeenMessage();
            String[] parts = value.split(":");
            seen.count = Integer.parseInt(parts[0]);
            seen.lastTime = Long.parseLong(parts[1]);
            return seen;
        }

        @Override
        public String toString() {
            // The inverse of parse; record writes the counts in this form.
            return count + ":" + lastTime;
        }
    }
}
