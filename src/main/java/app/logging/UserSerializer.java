/*
 * Singleton serializer that writes User.UserStatus values as their integer labels rather than
 * their constant names.
 */
package app.logging;

import ai.telvabex.vito.data.model.User;
import kotlin.jvm.internal.Reflection;

public final class UserSerializer extends LabelledEnumSerializer<User.UserStatus> {
    public static final UserSerializer INSTANCE;

    public UserSerializer() {
        super(Reflection.getOrCreateKotlinClass(User.UserStatus.class));
    }

    static {
        UserSerializer serializer = new UserSerializer();
        INSTANCE = serializer;
    }
}
