/*
 * A plain data model for one in-app message. Nested classes group its banner, texts, image,
 * buttons and close rules, all with public mutable fields. The only logic is hasCloseAction and
 * the mapping from Alignment to Gravity. Unset object fields stay null and numbers 0, except
 * TextBlock's alignment, which starts at CENTER.
 */
package app.message.model;

import android.view.Gravity;

import java.util.List;

/**
 * Content of an in-app message: its banner (layout and colour), header and footer texts, image,
 * buttons and the ways it can be closed.
 */
public class Message {
    /** How an action closes the message: not at all, for now, or for good. */
    public enum CloseType {
        NONE, CLOSE, CLOSE_FOREVER
    }

    /** Order of image and title in the message. */
    public enum Layout2 {
        TEXT_IMAGE, IMAGE_TEXT
    }

    /** Text alignment; gravity is the android.view.Gravity value it stands for. */
    public enum Alignment {
        /**
         * START and END follow layout direction, so LEFT and RIGHT swap in right-to-left locales;
         * each is also centred vertically.
         */
        LEFT(Gravity.START | Gravity.CENTER_VERTICAL),
        CENTER(Gravity.CENTER),
        RIGHT(Gravity.END | Gravity.CENTER_VERTICAL);

        public final int gravity;

        Alignment(int gravity) {
            this.gravity = gravity;
        }
    }

    public static class Banner {
        public Layout2 type;
        public int color;
    }

    /** A text with its colour, size in sp, style bits (1 bold, 2 underline) and alignment. */
    public static class TextBlock {
        public String text;
        public int color;
        public float size;
        /**
         * Style is a set of bits: for example, 3 means bold and underlined.
         */
        public int style;
        public Alignment alignment = Alignment.CENTER;
    }

    public static class Image {
        public String url;
        /** Link opened when the image is tapped. */
        public String target;
        public CloseType closeType;
    }

    /** A button: its text, colour, link and close type. */
    public static class Action {
        public TextBlock text;
        public int backgroundColor;
        public String target;
        public CloseType closeType;

        /**
         * This only tests that a close type is set, so a button with NONE still counts as having a
         * close action.
         */
        public boolean hasCloseAction() {
            return closeType != null;
        }
    }

    /** Background behind the message (count: colour, or alpha only to dim) and outside taps. */
    public static class Timing {
        public int count;
        public CloseType type;
    }

    /** Back-press close type and how many closes stop the message for good. */
    public static class Closing {
        public CloseType type;
        public int maxCount;
    }

    public Banner banner;
    public TextBlock header;
    public TextBlock footer;
    public Image image;
    public List<Action> actions;
    /** Main button under the image. */
    public Action lastAction;
    public Timing timing;
    public Closing closing;
}
