/*
 * Models the outcome of an auth attempt as three cases: the shared Cancelled and Success
 * singletons, and Fail, which carries a required message and compares by it.
 */
package app.auth;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthResult {
  
  /**
   * Stateless, so a result can be checked by identity against this instance.
   */
  public static final class Cancelled extends AuthResult {
    public static final Cancelled instance = new Cancelled();
    
    public Cancelled() {
      super(null);
    }
  }
  
  public static final class Fail extends AuthResult {
    public final String message;
    
    /**
     * The message must be non-null; passing null throws before the object is built.
     */
    public Fail(String message) {
      super(null);
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
    }
    
    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof Fail) {
          Fail fail = (Fail) other;
          if (Intrinsics.areEqual(this.message, fail.message)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      String str = this.message;
      return str != null ? str.hashCode() : 0;
    }
    
    @Override
    public String toString() {
      return new StringBuilder("Fail(message=").append(this.message).append(")").toString();
    }
  }
  
  public static final class Success extends AuthResult {
    public static final Success instance = new Success();
    
    public Success() {
      super(null);
    }
  }
  
  public AuthResult() {
  }
  
  /**
   * Takes an unused marker so the nested subclasses can call super(null); it does nothing more
   * than the plain constructor.
   */
  public AuthResult(DefaultConstructorMarker marker) {
  }
}
