/*
 * Holds an Android Context and defines Message, a value type compared, hashed and printed by its
 * content and username. UploadRequest puts a Message's content into its upload payload. Companion
 * has no members.
 */
package app.logging;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Messenger {
  public static final Companion Companion = new Companion(null);

  public final Context context;

  public Messenger(Context context) {
    this.context = context;
  }

  public static final class Message {
    public final String content;
    public final String username;

    // The username argument and the default mask are not used; username is always null.
    public Message(String content, String username, int mask) {
      this.content = content;
      this.username = null;
    }

    @Override
    public boolean equals(Object obj) {
      // The same reference is equal at once; otherwise both fields must match, with areEqual
      // treating two nulls as equal.
      if (this != obj) {
        if (obj instanceof Message) {
          Message message = (Message) obj;
          if (Intrinsics.areEqual(this.content, message.content) && Intrinsics.areEqual(this.username,
              message.username)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      String str = this.content;
      int i = 0;
      // The content hash is multiplied by 31 and the username hash added, with null counting as 0:
      // content "a" (hash 97) and a null username give 97 * 31 + 0 = 3007.
      int hashCode = (str != null ? str.hashCode() : 0) * 31;
      String str2 = this.username;
      if (str2 != null) {
        i = str2.hashCode();
      }
      return hashCode + i;
    }

    @Override
    public String toString() {
      // Produces text such as Message(content=hi, username=null).
      StringBuilder builder = new StringBuilder("Message(content=");
      builder.append(this.content);
      builder.append(", username=");
      builder.append(this.username);
      builder.append(")");
      return builder.toString();
    }
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }
}
