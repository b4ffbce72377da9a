/*
 * Enumerates the auth types an AuthParam can name, including NONE.
 */
package app.auth;

public enum AuthType {
  NONE,
  GOOGLE,
  KAKAO,
  QQ,
  WECHAT,
  FIREBASE;
  
  AuthType() {
  }
}
