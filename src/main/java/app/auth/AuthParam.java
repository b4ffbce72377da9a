/*
 * Holds the sign-in input for one auth type: the type, a required token and an optional open id.
 * It is a value object whose equality, hash and text form cover all three fields.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthParam {
  public final AuthType authType;
  public final String openId;
  public final String token;
  
  // Default-argument constructor: the open id always falls back to null.
  public AuthParam(AuthType authType, String token, String openId, int mask) {
    Intrinsics.checkNotNullParameter(authType, "authType");
    Intrinsics.checkNotNullParameter(token, "token");
    int maskedDefaults = mask & 4;
    this.authType = authType;
    this.token = token;
    this.openId = null;
  }
  
  /**
   * The type and token must be non-null and throw otherwise; the open id is stored as given and
   * may be null.
   */
  public AuthParam(AuthType authType, String str, String str2) {
    Intrinsics.checkNotNullParameter(authType, "authType");
    Intrinsics.checkNotNullParameter(str, "token");
    this.authType = authType;
    this.token = str;
    this.openId = str2;
  }
  
  /**
   * Two params are equal when type, token and open id all match, and two null open ids count as
   * equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthParam) {
        AuthParam authParam = (AuthParam) other;
        if (Intrinsics.areEqual(this.authType, authParam.authType) && Intrinsics.areEqual(this.token, authParam.token) && Intrinsics.areEqual(this.openId, authParam.openId)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    AuthType authType = this.authType;
    int i = 0;
    // The hash is (type*31 + token)*31 + openId, with each null taken as 0. For a param with no
    // open id the last term adds 0, leaving (type*31 + token)*31.
    int hashCode = (authType != null ? authType.hashCode() : 0) * 31;
    String str = this.token;
    int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
    String str2 = this.openId;
    if (str2 != null) {
      i = str2.hashCode();
    }
    return hashCode2 + i;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("AuthParam(authType=");
    builder.append(this.authType);
    builder.append(", token=");
    builder.append(this.token);
    builder.append(", openId=");
    return builder.append(this.openId).append(")").toString();
  }
}
