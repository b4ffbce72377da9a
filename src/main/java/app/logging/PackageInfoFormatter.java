/*
 * Function that turns a PackageInfo into one line of text, "package, label - vversion", reading
 * the app label through the PackageManager given at construction.
 */
package app.logging;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PackageInfoFormatter extends Lambda implements Function1 {
   public final PackageManager packageManager;

   public PackageInfoFormatter(PackageManager packageManager) {
      super(1);
      this.packageManager = packageManager;
   }

   @Override
   public Object invoke(Object info) {
      return this.invoke((PackageInfo)info);
   }

   /**
    * Example: package "com.example.app", label "Example" and versionName "1.2" give
    * "com.example.app, Example - v1.2", and a null versionName appends "null".
    * info.applicationInfo must be non-null.
    */
   public final String invoke(PackageInfo info) {
      StringBuilder builder = new StringBuilder();
      builder.append(info.packageName);
      builder.append(", ");
      PackageManager manager = this.packageManager;
      ApplicationInfo applicationInfo = info.applicationInfo;
      builder.append(applicationInfo.loadLabel(manager));
      builder.append(" - v");
      builder.append(info.versionName);
      return builder.toString();
   }
}
