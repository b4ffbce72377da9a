/*
 * Models a coupon response made of a used-coupon record, optional coupon details and a required
 * user, converted through kotlinx.serialization. Deserialize tracks which of the three elements
 * appeared in a bitmask: 1 for "coupon", 2 for "coupon_info" and 4 for "user". It passes that mask
 * to the bitmask constructor, which sets the two optional fields to null when they are absent and
 * throws MissingFieldException when the user is absent. Serialize skips a null coupon or
 * coupon_info unless the encoder asks for defaults, and always writes the user.
 */
package ai.telvabex.vito.api.model;

import ai.telvabex.vito.data.model.Coupon;
import ai.telvabex.vito.data.model.UsedCoupon;
import ai.telvabex.vito.data.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;

@Serializable
public final class CouponResponse {

  public static final class $serializer implements GeneratedSerializer<CouponResponse> {
    public static final CouponResponse.$serializer INSTANCE = new CouponResponse.$serializer();
    private static final SerialDescriptor desc;

    static {
      // The count 3 matches the three addElement calls and the three entries of childSerializers;
      // their order fixes the indices 0, 1 and 2.
      PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("ai.telvabex.vito.api.model.CouponResponse", INSTANCE, 3);
      descriptor.addElement("coupon", true);
      descriptor.addElement("coupon_info", true);
      // This is the only required element; the first two are optional and default to null.
      descriptor.addElement("user", false);
      desc = descriptor;
    }

    private $serializer() {}

    @Override
    public final KSerializer<?>[] childSerializers() {
      // The order must match the descriptor: a nullable UsedCoupon for "coupon", a nullable Coupon
      // for "coupon_info", and a non-null User for "user".
      return new KSerializer<?>[] {BuiltinSerializersKt.getNullable(UsedCoupon.Companion.serializer()),
                                   BuiltinSerializersKt.getNullable(Coupon.Companion.serializer()),
                                   User.Companion.serializer()};
    }

    @Override
    public final CouponResponse deserialize(Decoder decoder) {
      SerialDescriptor descriptor = desc;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      UsedCoupon coupon = null;
      Coupon couponInfo;
      User user;
      int seen;
      if (!input.decodeSequentially()) {
        couponInfo = null;
        user = null;
        seen = 0;
        while (true) {
          int index = input.decodeElementIndex(descriptor);
          if (index == -1) {
            break;
          }
          if (index != 0) {
            // The nested checks dispatch by index. Index 2 decodes the user and index 1 the coupon
            // info, and each then continues past the bottom branch. Index 0 falls through to the
            // coupon at the bottom.
            if (index != 1) {
              if (index != 2) {
                throw new UnknownFieldException(index);
              }
              // The user is decoded without the nullable path, so this element is expected to hold
              // an object.
              user = input.decodeSerializableElement(descriptor, 2, User.Companion.serializer(), user);
              seen |= 4;
              continue;
            }
            couponInfo = input.decodeNullableSerializableElement(descriptor, 1, Coupon.Companion.serializer(), couponInfo);
            seen |= 2;
            continue;
          }
          coupon = input.decodeNullableSerializableElement(descriptor, 0, UsedCoupon.Companion.serializer(), coupon);
          seen |= 1;
        }
      } else {
        // Sequential decoding reads every element in order.
        coupon = input.decodeNullableSerializableElement(descriptor, 0, UsedCoupon.Companion.serializer(), null);
        couponInfo = input.decodeNullableSerializableElement(descriptor, 1, Coupon.Companion.serializer(), null);
        user = input.decodeSerializableElement(descriptor, 2, User.Companion.serializer(), null);
        seen = Integer.MAX_VALUE;
      }
      input.endStructure(descriptor);
      // If the input holds only "user", seen ends as 4, so coupon and couponInfo become null and
      // the user is kept; with "coupon" and "user" present, seen is 5.
      return new CouponResponse(seen, coupon, couponInfo, user);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return desc;
    }

    @Override
    public final void serialize(Encoder encoder, CouponResponse value) {
      SerialDescriptor serialDesc = desc;
      CompositeEncoder output = encoder.beginStructure(serialDesc);
      // A null coupon equals the declared default, so it is omitted unless the encoder requests
      // defaults; couponInfo follows the same rule below.
      if (!(Intrinsics.areEqual(value.coupon, null)) || output.shouldEncodeElementDefault(serialDesc, 0))
        output.encodeNullableSerializableElement(serialDesc, 0, UsedCoupon.Companion.serializer(), value.coupon);
      if (!(Intrinsics.areEqual(value.couponInfo, null)) || output.shouldEncodeElementDefault(serialDesc, 1))
        output.encodeNullableSerializableElement(serialDesc, 1, Coupon.Companion.serializer(), value.couponInfo);
      // The user has no default, so it is always written.
      output.encodeSerializableElement(serialDesc, 2, User.Companion.serializer(), value.user);
      output.endStructure(serialDesc);
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
  }

  public static final class Companion {
    public Companion() {}

    public Companion(DefaultConstructorMarker marker) {}

    public final KSerializer<CouponResponse> serializer() {
      return $serializer.INSTANCE;
    }
  }

  public final UsedCoupon coupon;
  public final Coupon couponInfo;
  public final User user;

  public static final CouponResponse.Companion Companion = new CouponResponse.Companion(null);

  // Used by the serializer; each bit of seen0 marks a decoded field.
  public CouponResponse(int seen0, UsedCoupon coupon, Coupon couponInfo, User user) {
    if ((seen0 & 1) != 0) this.coupon = coupon;
    else this.coupon = null;
    if ((seen0 & 2) != 0) this.couponInfo = couponInfo;
    else this.couponInfo = null;
    // This check runs last, so the optional fields are assigned before a missing user throws; the
    // exception still prevents the object from being returned.
    if ((seen0 & 4) != 0) this.user = user;
    else throw new MissingFieldException("user");
  }
}
