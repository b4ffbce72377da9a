package app.logging;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one shared JSON instance that is built from the default configuration.
 */
public final class JsonProvider
{
   public static final z.c.o.a json;

   static {
      z.c.o.a from = z.c.o.a.a;
      z.c.o.n.c_2 conf = from.b;
      boolean prettyPrint = conf.e;
      String indent = conf.f;
      boolean arrayPolymorphism = conf.h;
      String classDiscriminator = conf.i;
      // Array polymorphism and a custom class discriminator cannot be combined; if they are, class
      // loading fails here.
      if (arrayPolymorphism && !Intrinsics.areEqual(classDiscriminator, "type")) {
         throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified");
      }
      // Without pretty printing, only the default four-space indent is accepted.
      if (!prettyPrint) {
         if (!Intrinsics.areEqual(indent, "    ")) {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
         }
      } else if (!Intrinsics.areEqual(indent, "    ")) {
         // a custom indent may only consist of whitespace characters
         boolean onlyWhitespace = true;
         for (int index = 0; index < indent.length(); index++) {
            char ch = indent.charAt(index);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
               onlyWhitespace = false;
               break;
            }
         }
         if (!onlyWhitespace) {
            throw new IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had " + indent);
         }
      }
      // Copies the default settings but forces three of the boolean flags on.
      json = new z.c.o.g(new z.c.o.n.c_2(conf.a_4, true, true, conf.d_3, prettyPrint, indent, true, arrayPolymorphism, classDiscriminator, conf.j, conf.k_2));
   }
}
