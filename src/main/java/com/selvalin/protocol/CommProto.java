/*
 * Defines a protocol-buffer schema in Java: three message types, Terminal, YUA and PkgInfo, that
 * carry string fields (YUA also carries two ints and a double), plus the NET_TYPE enum. Each
 * message class has no setters and pairs with a Builder that collects values. Each also has a
 * shared default instance with every field empty or zero, and a PARSER that reads the protobuf
 * wire format through a private stream constructor. String fields are held as either a String or a
 * ByteString and are converted lazily when asked for in the other form. Every descriptor and
 * reflection table comes from CommProto's static initializer at the end, which runs before any
 * descriptor-based call on these types can complete.
 */
package com.selvalin.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder for the nested enum and message classes and for the static descriptor state they
 * read. It is never instantiated, since its only constructor is private. The static fields near
 * the end are filled once by the static block, and they are what every getDescriptor and
 * internalGetFieldAccessorTable call in the nested classes returns.
 */
public final class CommProto {
  private CommProto() {}
  /**
   * Adds nothing, because the body is empty, so the registry passed in is left exactly as it was.
   * Callers can still hand a registry here in the same way as for any other schema.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload above. Without it, overload resolution
    // would pick this more specific method again, and it would recurse until the stack overflowed.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf enum {@code NET_TYPE}
   */
  public enum NET_TYPE
      implements ProtocolMessageEnum {
    /**
     * Each constant carries the number used on the wire, which is held in value. Numbers 0 to 13
     * are contiguous and match both the _VALUE constants and the forNumber switch. Adding a
     * constant therefore means updating all three places, plus the serialized descriptor, whose
     * value list getValueDescriptor indexes by ordinal.
     */
    UN_DETECT(0),
    WIFI(1),
    CMWAP(2),
    CMNET(3),
    UNIWAP(4),
    UNINET(5),
    WAP3G(6),
    NET3G(7),
    CTWAP(8),
    CTNET(9),
    UNKNOWN(10),
    UNKNOW_WAP(11),
    NO_NETWORK(12),
    NETWORK_TYPE_LTE(13),
    /**
     * Placeholder with no real wire number. getNumber throws for it, and
     * valueOf(EnumValueDescriptor) produces it only when the descriptor index is -1. forNumber
     * never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Plain int copies of the numbers. Because they are compile-time constants, they can appear as
     * case labels in a switch over raw wire values, which the enum constants themselves cannot.
     */
    public static final int UN_DETECT_VALUE = 0;
    public static final int WIFI_VALUE = 1;
    public static final int CMWAP_VALUE = 2;
    public static final int CMNET_VALUE = 3;
    public static final int UNIWAP_VALUE = 4;
    public static final int UNINET_VALUE = 5;
    public static final int WAP3G_VALUE = 6;
    public static final int NET3G_VALUE = 7;
    public static final int CTWAP_VALUE = 8;
    public static final int CTNET_VALUE = 9;
    public static final int UNKNOWN_VALUE = 10;
    public static final int UNKNOW_WAP_VALUE = 11;
    public static final int NO_NETWORK_VALUE = 12;
    public static final int NETWORK_TYPE_LTE_VALUE = 13;


    @Override
    public final int getNumber() {
      // Guard for the placeholder constant, whose stored -1 is not a valid wire number. Asking for
      // its number is treated as a caller error rather than silently yielding -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static NET_TYPE valueOf(int value) {
      // Older spelling of forNumber. It delegates unchanged, so it also returns null for numbers
      // with no constant.
      return forNumber(value);
    }

    public static NET_TYPE forNumber(int value) {
      // Maps a wire number back to its constant: 13 gives NETWORK_TYPE_LTE and 1 gives WIFI. Any
      // number outside 0..13, including -1 and 14, yields null rather than UNRECOGNIZED. Callers
      // must therefore check for null before using the result.
      switch (value) {
        case 0: return UN_DETECT;
        case 1: return WIFI;
        case 2: return CMWAP;
        case 3: return CMNET;
        case 4: return UNIWAP;
        case 5: return UNINET;
        case 6: return WAP3G;
        case 7: return NET3G;
        case 8: return CTWAP;
        case 9: return CTNET;
        case 10: return UNKNOWN;
        case 11: return UNKNOW_WAP;
        case 12: return NO_NETWORK;
        case 13: return NETWORK_TYPE_LTE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<NET_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Adapter handed to the protobuf runtime through internalGetValueMap so it can turn numbers
     * into constants. It forwards to forNumber, so it also returns null for numbers it does not
     * know.
     */
    private static final Internal.EnumLiteMap<
        NET_TYPE> internalValueMap =
          new Internal.EnumLiteMap<NET_TYPE>() {
            @Override
            public NET_TYPE findValueByNumber(int number) {
              return NET_TYPE.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Looks up the descriptor value at this constant's ordinal, so the declaration order above
      // must match the order of values in the enum descriptor. With the current order, WIFI has
      // ordinal 1 and maps to descriptor value 1.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // NET_TYPE is read as enum type index 0 of the file descriptor. Calling this triggers
      // CommProto's static initializer if it has not run yet.
      return CommProto.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh copy of the array on every call, and
     * valueOf(EnumValueDescriptor) indexes into it each time it is used.
     */
    private static final NET_TYPE[] VALUES = values();

    public static NET_TYPE valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from any other enum type would index into the wrong table, so it is rejected
      // with IllegalArgumentException before the lookup.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Index -1 marks a descriptor value that is not one of the declared entries. It maps to
      // UNRECOGNIZED instead of indexing VALUES with a negative number, which would throw.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number, set by the constructor from each constant's argument. It is read only through
     * getNumber, which refuses the placeholder.
     */
    private final int value;

    private NET_TYPE(int value) {
      this.value = value;
    }
  }

  /**
   * Read-only view shared by Terminal and Terminal.Builder, so code can read the eight string
   * fields from either a finished message or one still being built. Each field is offered both as
   * a decoded String and as its UTF-8 ByteString.
   */
  public interface TerminalOrBuilder extends
      MessageOrBuilder {

    String getIMEI();
    ByteString getIMEIBytes();

    String getIMEI2();
    ByteString getIMEI2Bytes();

    String getMAC();
    ByteString getMACBytes();

    String getIMSI();
    ByteString getIMSIBytes();

    String getIMSI2();
    ByteString getIMSI2Bytes();

    String getANDROIDID();
    ByteString getANDROIDIDBytes();

    String getADID();
    ByteString getADIDBytes();

    String getCHANNELID();
    ByteString getCHANNELIDBytes();
  }

  /**
   * Read-only view shared by YUA and YUA.Builder. It exposes eight string fields, each as String
   * and as ByteString, plus width and height as int and size as double, which are returned
   * directly.
   */
  public interface YUAOrBuilder extends
      MessageOrBuilder {

    String getSoftName();
    ByteString getSoftNameBytes();

    String getVersion();
    ByteString getVersionBytes();

    String getBuildNo();
    ByteString getBuildNoBytes();

    String getVersionName();
    ByteString getVersionNameBytes();

    String getPlatform();
    ByteString getPlatformBytes();

    String getOSversion();
    ByteString getOSversionBytes();

    int getWidth();

    int getHeight();

    double getSize();

    String getDeviceName();
    ByteString getDeviceNameBytes();

    String getChannel();
    ByteString getChannelBytes();
  }

  /**
   * Read-only view shared by PkgInfo and PkgInfo.Builder over its two string fields. Each field is
   * available as a String or as UTF-8 bytes.
   */
  public interface PkgInfoOrBuilder extends
      MessageOrBuilder {

    String getPkgName();
    ByteString getPkgNameBytes();

    String getSignInfo();
    ByteString getSignInfoBytes();
  }

/**
 * Protobuf type {@code Terminal}
 */
public static final class Terminal extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:Terminal)
    TerminalOrBuilder {
      private static final long serialVersionUID = 0L;
  // Use Terminal.newBuilder() to construct.
  private Terminal(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial. That method passes the builder to the superclass here
    // and then copies each field value into the new message itself.
    super(builder);
  }
  /**
   * Starts every string field at the empty string, the proto3 default. This constructor builds the
   * shared DEFAULT_INSTANCE and is also the first step of the parsing constructor, so fields
   * absent from the input read back as empty rather than null.
   */
  private Terminal() {
    iMEI_ = "";
    iMEI2_ = "";
    mAC_ = "";
    iMSI_ = "";
    iMSI2_ = "";
    aNDROIDID_ = "";
    aDID_ = "";
    cHANNELID_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Always reports an empty set. The parsing constructor skips unrecognized fields instead of
    // storing them, so nothing unknown survives a parse-and-reserialize round trip.
    return UnknownFieldSet.getDefaultInstance();
  }
  private Terminal(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns the next field key, or 0 once the input is exhausted. A key packs the
        // field number and wire type as (number << 3) | type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Fields this class does not know are skipped and discarded. skipField returns false on
          // an end-group tag, which also ends the loop. Java matches switch labels by value, so
          // this default placed before the numbered cases does not shadow them.
          default: {
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, (1 << 3) | 2, a length-delimited string.
          // readStringRequireUtf8 throws on invalid UTF-8. If the same field appears twice in the
          // input, the later value overwrites the earlier one.
          case 10: {
            String s = input.readStringRequireUtf8();

            iMEI_ = s;
            break;
          }
          // Tag 18 = (2 << 3) | 2, field 2. Each string case below follows the same rule, with
          // field n read from tag 8n + 2: 26, 34, 42, 50 and 58 for fields 3 to 7.
          case 18: {
            String s = input.readStringRequireUtf8();

            iMEI2_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            mAC_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            iMSI_ = s;
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            iMSI2_ = s;
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();

            aNDROIDID_ = s;
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();

            aDID_ = s;
            break;
          }
          // Tag 66 = (8 << 3) | 2, field 8, the highest field number known here. Any higher field
          // number falls through to default and is skipped.
          case 66: {
            String s = input.readStringRequireUtf8();

            cHANNELID_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception. A caller such as
      // Builder.mergeFrom(CodedInputStream) can then still merge the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure from the stream is wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing finished normally or threw, so the superclass hook is always called
      // exactly once per constructed message.
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Message descriptor assigned by CommProto's static block, where it is taken from position 0
    // of the file's message types.
    return CommProto.internal_static_Terminal_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table binds descriptor fields to the methods of this class and its Builder by
    // reflection. ensureFieldAccessorsInitialized performs that binding once, on first use, and
    // later calls return the same table.
    return CommProto.internal_static_Terminal_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Terminal.class, Builder.class);
  }

  /**
   * Field numbers are public constants for callers. They are also mixed into hashCode below, so
   * renumbering a field changes every hash.
   */
  public static final int IMEI_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Parsing stores a String, and getIMEIBytes may replace
   * it with the encoded bytes. The field is volatile so a replaced value becomes visible to other
   * threads; both forms encode the same text, so a reader that sees either one returns the same
   * string.
   */
  private volatile Object iMEI_;
  /**
   * <pre>
   *IMEI
   * </pre>
   *
   * <code>string IMEI = 1;</code>
   */
  public String getIMEI() {
    // Returns a held String directly. Otherwise it decodes the held ByteString as UTF-8 and stores
    // the String back, so the next call skips the decoding.
    Object ref = iMEI_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      iMEI_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *IMEI
   * </pre>
   *
   * <code>string IMEI = 1;</code>
   */
  public ByteString
      getIMEIBytes() {
    // Mirror of getIMEI: a held String is encoded to UTF-8 once and cached as a ByteString.
    // writeTo and getSerializedSize call this, so after serializing the field usually holds bytes,
    // and a later getIMEI decodes them again.
    Object ref = iMEI_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      iMEI_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int IMEI2_FIELD_NUMBER = 2;
  /**
   * Field 2, using the same String/ByteString scheme as iMEI_. It is parsed from tag 18 and
   * written under number 2 only when non-empty.
   */
  private volatile Object iMEI2_;
  /**
   * <pre>
   *副卡IMEI
   * </pre>
   *
   * <code>string IMEI2 = 2;</code>
   */
  public String getIMEI2() {
    Object ref = iMEI2_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      iMEI2_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *副卡IMEI
   * </pre>
   *
   * <code>string IMEI2 = 2;</code>
   */
  public ByteString
      getIMEI2Bytes() {
    Object ref = iMEI2_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      iMEI2_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MAC_FIELD_NUMBER = 3;
  /**
   * Field 3, parsed from tag 26, (3 << 3) | 2. It follows the same swap between String and
   * ByteString as the other string fields.
   */
  private volatile Object mAC_;
  /**
   * <pre>
   *mac地址
   * </pre>
   *
   * <code>string MAC = 3;</code>
   */
  public String getMAC() {
    Object ref = mAC_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      mAC_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *mac地址
   * </pre>
   *
   * <code>string MAC = 3;</code>
   */
  public ByteString
      getMACBytes() {
    Object ref = mAC_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      mAC_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int IMSI_FIELD_NUMBER = 4;
  /**
   * Field 4, parsed from tag 34. It is written under number 4 when its UTF-8 form is non-empty.
   */
  private volatile Object iMSI_;
  /**
   * <pre>
   *IMSI
   * </pre>
   *
   * <code>string IMSI = 4;</code>
   */
  public String getIMSI() {
    Object ref = iMSI_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      iMSI_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *IMSI
   * </pre>
   *
   * <code>string IMSI = 4;</code>
   */
  public ByteString
      getIMSIBytes() {
    Object ref = iMSI_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      iMSI_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int IMSI2_FIELD_NUMBER = 5;
  /**
   * Field 5, parsed from tag 42. It uses the same lazy conversion and empty-skipping rules.
   */
  private volatile Object iMSI2_;
  /**
   * <pre>
   *IMSI副卡
   * </pre>
   *
   * <code>string IMSI2 = 5;</code>
   */
  public String getIMSI2() {
    Object ref = iMSI2_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      iMSI2_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *IMSI副卡
   * </pre>
   *
   * <code>string IMSI2 = 5;</code>
   */
  public ByteString
      getIMSI2Bytes() {
    Object ref = iMSI2_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      iMSI2_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ANDROIDID_FIELD_NUMBER = 6;
  /**
   * Field 6, parsed from tag 50. Its getters have no doc comment, but they behave exactly like the
   * others.
   */
  private volatile Object aNDROIDID_;
  /**
   * <code>string ANDROIDID = 6;</code>
   */
  public String getANDROIDID() {
    Object ref = aNDROIDID_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      aNDROIDID_ = s;
      return s;
    }
  }
  /**
   * <code>string ANDROIDID = 6;</code>
   */
  public ByteString
      getANDROIDIDBytes() {
    Object ref = aNDROIDID_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      aNDROIDID_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ADID_FIELD_NUMBER = 7;
  /**
   * Field 7, parsed from tag 58, and handled the same way as the fields above.
   */
  private volatile Object aDID_;
  /**
   * <code>string ADID = 7;</code>
   */
  public String getADID() {
    Object ref = aDID_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      aDID_ = s;
      return s;
    }
  }
  /**
   * <code>string ADID = 7;</code>
   */
  public ByteString
      getADIDBytes() {
    Object ref = aDID_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      aDID_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CHANNELID_FIELD_NUMBER = 8;
  /**
   * Field 8, parsed from tag 66, and the last field written by writeTo.
   */
  private volatile Object cHANNELID_;
  /**
   * <pre>
   *渠道信息
   * </pre>
   *
   * <code>string CHANNELID = 8;</code>
   */
  public String getCHANNELID() {
    Object ref = cHANNELID_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      cHANNELID_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *渠道信息
   * </pre>
   *
   * <code>string CHANNELID = 8;</code>
   */
  public ByteString
      getCHANNELIDBytes() {
    Object ref = cHANNELID_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      cHANNELID_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields there is nothing to check. The first call therefore stores 1, and
    // every later call returns true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order and skipped when empty, since in proto3
    // an unset string and an empty one look the same on the wire. Calling getIMEIBytes both
    // performs the emptiness test and caches the encoded bytes, so writeString receives a
    // ByteString rather than re-encoding the String.
    if (!getIMEIBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, iMEI_);
    }
    if (!getIMEI2Bytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, iMEI2_);
    }
    if (!getMACBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, mAC_);
    }
    if (!getIMSIBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, iMSI_);
    }
    if (!getIMSI2Bytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, iMSI2_);
    }
    if (!getANDROIDIDBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, aNDROIDID_);
    }
    if (!getADIDBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, aDID_);
    }
    if (!getCHANNELIDBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, cHANNELID_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. The message has no setters, so a computed size
    // stays valid, and later calls return it at once.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getIMEIBytes().isEmpty()) {
      // Each present string costs one tag byte (field numbers below 16), a varint length and the
      // UTF-8 bytes. An IMEI of 15 ASCII digits therefore adds 1 + 1 + 15 = 17 bytes.
      size += GeneratedMessageV3.computeStringSize(1, iMEI_);
    }
    if (!getIMEI2Bytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, iMEI2_);
    }
    if (!getMACBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, mAC_);
    }
    if (!getIMSIBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, iMSI_);
    }
    if (!getIMSI2Bytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, iMSI2_);
    }
    if (!getANDROIDIDBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, aNDROIDID_);
    }
    if (!getADIDBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, aDID_);
    }
    if (!getCHANNELIDBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, cHANNELID_);
    }
    // Cached for later calls. An all-empty message yields 0, which is cached like any other size,
    // because only -1 means not computed.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity is the shortcut. Otherwise equality is checked field by field on decoded String
    // values, so a field holding a String in one message and a ByteString in the other still
    // compares equal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Terminal)) {
      // Objects that are not a Terminal are handed to the superclass's general equality.
      return super.equals(obj);
    }
    Terminal other = (Terminal) obj;

    boolean result = true;
    // The && chain stops at the first differing field, and the remaining getters are not called.
    result = result && getIMEI()
        .equals(other.getIMEI());
    result = result && getIMEI2()
        .equals(other.getIMEI2());
    result = result && getMAC()
        .equals(other.getMAC());
    result = result && getIMSI()
        .equals(other.getIMSI());
    result = result && getIMSI2()
        .equals(other.getIMSI2());
    result = result && getANDROIDID()
        .equals(other.getANDROIDID());
    result = result && getADID()
        .equals(other.getADID());
    result = result && getCHANNELID()
        .equals(other.getCHANNELID());
    return result;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode uses 0 to mean not computed. A message whose hash happens to be 0 is
    // therefore recomputed on every call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor's hash, so equal field values in different message types hash
    // differently. For each field it then folds in the field number times 37 and the value's hash
    // times 53. Empty fields are included too and contribute the empty string's hash, 0.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + IMEI_FIELD_NUMBER;
    hash = (53 * hash) + getIMEI().hashCode();
    hash = (37 * hash) + IMEI2_FIELD_NUMBER;
    hash = (53 * hash) + getIMEI2().hashCode();
    hash = (37 * hash) + MAC_FIELD_NUMBER;
    hash = (53 * hash) + getMAC().hashCode();
    hash = (37 * hash) + IMSI_FIELD_NUMBER;
    hash = (53 * hash) + getIMSI().hashCode();
    hash = (37 * hash) + IMSI2_FIELD_NUMBER;
    hash = (53 * hash) + getIMSI2().hashCode();
    hash = (37 * hash) + ANDROIDID_FIELD_NUMBER;
    hash = (53 * hash) + getANDROIDID().hashCode();
    hash = (37 * hash) + ADID_FIELD_NUMBER;
    hash = (53 * hash) + getADID().hashCode();
    hash = (37 * hash) + CHANNELID_FIELD_NUMBER;
    hash = (53 * hash) + getCHANNELID().hashCode();
    // unknownFields is the superclass's field. The parsing constructor in this class never fills
    // it.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses a whole buffer through PARSER, which runs the stream constructor. Malformed input
   * throws InvalidProtocolBufferException. The overloads differ only in input type and in whether
   * an extension registry is passed, and the stream constructor never reads the registry.
   */
  public static Terminal parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Terminal parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Terminal parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Terminal parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads let the runtime rethrow the stream's own IOException when that was the
   * cause of a parse failure, instead of only the wrapping exception.
   */
  public static Terminal parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Terminal parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can be
   * read back to back from one stream. It returns null when the stream is already at its end.
   */
  public static Terminal parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Terminal parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Takes an already open CodedInputStream and reads from its current position up to its end or
   * current limit.
   */
  public static Terminal parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Terminal parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, whose toBuilder returns a fresh empty Builder without any
   * merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Same as newBuilder() followed by mergeFrom(prototype). Only the non-empty fields of prototype
   * are copied, into a builder whose fields all start empty.
   */
  public static Builder newBuilder(Terminal prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips mergeFrom. Any other instance is
    // merged into a new Builder, which copies its non-empty fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder tied to a parent builder, so that onChanged calls in this builder can
    // notify the parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code Terminal}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:Terminal)
      TerminalOrBuilder {
    /**
     * The same descriptor the message class returns, also reachable statically on the builder.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CommProto.internal_static_Terminal_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommProto.internal_static_Terminal_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Terminal.class, Builder.class);
    }

    // Construct using com.selvalin.protocol.CommProto.Terminal.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // There are no nested message fields to prepare, so the check has an empty body whatever
      // alwaysUseFieldBuilders holds.
      if (Terminal.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets the superclass state, then sets every field back to the empty string, and returns
      // this for chaining.
      super.clear();
      iMEI_ = "";

      iMEI2_ = "";

      mAC_ = "";

      iMSI_ = "";

      iMSI2_ = "";

      aNDROIDID_ = "";

      aDID_ = "";

      cHANNELID_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CommProto.internal_static_Terminal_descriptor;
    }

    @Override
    public Terminal getDefaultInstanceForType() {
      return Terminal.getDefaultInstance();
    }

    @Override
    public Terminal build() {
      // build refuses messages that fail isInitialized. That check always passes for this type, so
      // build and buildPartial give the same result.
      Terminal result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Terminal buildPartial() {
      // Copies each field reference, String or ByteString as it is, into a new message. Neither
      // type can be modified, so later changes to the builder replace references and never alter a
      // message already built.
      Terminal result = new Terminal(this);
      result.iMEI_ = iMEI_;
      result.iMEI2_ = iMEI2_;
      result.mAC_ = mAC_;
      result.iMSI_ = iMSI_;
      result.iMSI2_ = iMSI2_;
      result.aNDROIDID_ = aNDROIDID_;
      result.aDID_ = aDID_;
      result.cHANNELID_ = cHANNELID_;
      // Tells the superclass that a message was produced from this builder before it is returned.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // The overrides from here to addRepeatedField narrow the return type to Builder. They
      // otherwise leave the descriptor-based reflection work to the superclass.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Messages of the same type take the typed merge below. Any other Message goes through the
      // superclass's descriptor-based merge.
      if (other instanceof Terminal) {
        return mergeFrom((Terminal)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Terminal other) {
      // Merging the default instance would change nothing. It returns at once and, unlike any
      // other input, does not call onChanged.
      if (other == Terminal.getDefaultInstance()) return this;
      // Only non-empty fields are copied, so an empty string in other never clears a value already
      // set. A builder with IMEI "A", merged with a message whose IMEI is empty, keeps "A". The
      // raw field object is copied, keeping whichever String or ByteString form other currently
      // holds.
      if (!other.getIMEI().isEmpty()) {
        iMEI_ = other.iMEI_;
        onChanged();
      }
      if (!other.getIMEI2().isEmpty()) {
        iMEI2_ = other.iMEI2_;
        onChanged();
      }
      if (!other.getMAC().isEmpty()) {
        mAC_ = other.mAC_;
        onChanged();
      }
      if (!other.getIMSI().isEmpty()) {
        iMSI_ = other.iMSI_;
        onChanged();
      }
      if (!other.getIMSI2().isEmpty()) {
        iMSI2_ = other.iMSI2_;
        onChanged();
      }
      if (!other.getANDROIDID().isEmpty()) {
        aNDROIDID_ = other.aNDROIDID_;
        onChanged();
      }
      if (!other.getADID().isEmpty()) {
        aDID_ = other.aDID_;
        onChanged();
      }
      if (!other.getCHANNELID().isEmpty()) {
        cHANNELID_ = other.cHANNELID_;
        onChanged();
      }
      // Called even when no field was copied, so every merge of a non-default message counts as a
      // change.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There is nothing to validate on the builder either, so build never throws an
      // uninitialized-message exception for this type.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Terminal parsedMessage = null;
      try {
        // parsePartialFrom runs the stream constructor directly, without the isInitialized check
        // the parseFrom methods apply.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partly parsed message travels on the exception. It is kept for the
        // finally block, and the exception is rethrown as the underlying IOException when it wraps
        // one.
        parsedMessage = (Terminal) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Merges whatever was read, whether parsing succeeded or failed, so fields that come
        // before a corrupt byte still reach this builder under mergeFrom(Terminal)'s non-empty
        // rule.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's copy of field 1. Unlike the message's fields it is not volatile, so a builder
     * shared between threads needs outside synchronization.
     */
    private Object iMEI_ = "";
    /**
     * <pre>
     *IMEI
     * </pre>
     *
     * <code>string IMEI = 1;</code>
     */
    public String getIMEI() {
      // The same lazy decoding as the message getter, written with the test inverted: a held
      // ByteString is decoded and cached as a String.
      Object ref = iMEI_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        iMEI_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *IMEI
     * </pre>
     *
     * <code>string IMEI = 1;</code>
     */
    public ByteString
        getIMEIBytes() {
      Object ref = iMEI_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        iMEI_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *IMEI
     * </pre>
     *
     * <code>string IMEI = 1;</code>
     */
    public Builder setIMEI(
        String value) {
      // Null is rejected with NullPointerException. An unset field is represented by the empty
      // string, never by null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      iMEI_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *IMEI
     * </pre>
     *
     * <code>string IMEI = 1;</code>
     */
    public Builder clearIMEI() {
      
      // Resets to the default instance's value, the empty string, and marks the builder as
      // changed.
      iMEI_ = getDefaultInstance().getIMEI();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *IMEI
     * </pre>
     *
     * <code>string IMEI = 1;</code>
     */
    public Builder setIMEIBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes are checked for valid UTF-8 before they are stored, and IllegalArgumentException is
  // thrown otherwise. This keeps every string field decodable by its String getter.
  checkByteStringIsUtf8(value);
      
      iMEI_ = value;
      onChanged();
      return this;
    }

    private Object iMEI2_ = "";
    /**
     * <pre>
     *副卡IMEI
     * </pre>
     *
     * <code>string IMEI2 = 2;</code>
     */
    public String getIMEI2() {
      Object ref = iMEI2_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        iMEI2_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *副卡IMEI
     * </pre>
     *
     * <code>string IMEI2 = 2;</code>
     */
    public ByteString
        getIMEI2Bytes() {
      Object ref = iMEI2_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        iMEI2_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *副卡IMEI
     * </pre>
     *
     * <code>string IMEI2 = 2;</code>
     */
    public Builder setIMEI2(
        String value) {
      // The same null rule as setIMEI. Every string setter in these builders rejects null, and
      // every Bytes setter also rejects invalid UTF-8.
      if (value == null) {
    throw new NullPointerException();
  }
  
      iMEI2_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *副卡IMEI
     * </pre>
     *
     * <code>string IMEI2 = 2;</code>
     */
    public Builder clearIMEI2() {
      
      iMEI2_ = getDefaultInstance().getIMEI2();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *副卡IMEI
     * </pre>
     *
     * <code>string IMEI2 = 2;</code>
     */
    public Builder setIMEI2Bytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      iMEI2_ = value;
      onChanged();
      return this;
    }

    private Object mAC_ = "";
    /**
     * <pre>
     *mac地址
     * </pre>
     *
     * <code>string MAC = 3;</code>
     */
    public String getMAC() {
      Object ref = mAC_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        mAC_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *mac地址
     * </pre>
     *
     * <code>string MAC = 3;</code>
     */
    public ByteString
        getMACBytes() {
      Object ref = mAC_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        mAC_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *mac地址
     * </pre>
     *
     * <code>string MAC = 3;</code>
     */
    public Builder setMAC(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      mAC_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *mac地址
     * </pre>
     *
     * <code>string MAC = 3;</code>
     */
    public Builder clearMAC() {
      
      mAC_ = getDefaultInstance().getMAC();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *mac地址
     * </pre>
     *
     * <code>string MAC = 3;</code>
     */
    public Builder setMACBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      mAC_ = value;
      onChanged();
      return this;
    }

    private Object iMSI_ = "";
    /**
     * <pre>
     *IMSI
     * </pre>
     *
     * <code>string IMSI = 4;</code>
     */
    public String getIMSI() {
      Object ref = iMSI_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        iMSI_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *IMSI
     * </pre>
     *
     * <code>string IMSI = 4;</code>
     */
    public ByteString
        getIMSIBytes() {
      Object ref = iMSI_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        iMSI_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *IMSI
     * </pre>
     *
     * <code>string IMSI = 4;</code>
     */
    public Builder setIMSI(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      iMSI_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *IMSI
     * </pre>
     *
     * <code>string IMSI = 4;</code>
     */
    public Builder clearIMSI() {
      
      iMSI_ = getDefaultInstance().getIMSI();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *IMSI
     * </pre>
     *
     * <code>string IMSI = 4;</code>
     */
    public Builder setIMSIBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      iMSI_ = value;
      onChanged();
      return this;
    }

    private Object iMSI2_ = "";
    /**
     * <pre>
     *IMSI副卡
     * </pre>
     *
     * <code>string IMSI2 = 5;</code>
     */
    public String getIMSI2() {
      Object ref = iMSI2_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        iMSI2_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *IMSI副卡
     * </pre>
     *
     * <code>string IMSI2 = 5;</code>
     */
    public ByteString
        getIMSI2Bytes() {
      Object ref = iMSI2_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        iMSI2_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *IMSI副卡
     * </pre>
     *
     * <code>string IMSI2 = 5;</code>
     */
    public Builder setIMSI2(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      iMSI2_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *IMSI副卡
     * </pre>
     *
     * <code>string IMSI2 = 5;</code>
     */
    public Builder clearIMSI2() {
      
      iMSI2_ = getDefaultInstance().getIMSI2();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *IMSI副卡
     * </pre>
     *
     * <code>string IMSI2 = 5;</code>
     */
    public Builder setIMSI2Bytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      iMSI2_ = value;
      onChanged();
      return this;
    }

    private Object aNDROIDID_ = "";
    /**
     * <code>string ANDROIDID = 6;</code>
     */
    public String getANDROIDID() {
      Object ref = aNDROIDID_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        aNDROIDID_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string ANDROIDID = 6;</code>
     */
    public ByteString
        getANDROIDIDBytes() {
      Object ref = aNDROIDID_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        aNDROIDID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string ANDROIDID = 6;</code>
     */
    public Builder setANDROIDID(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      aNDROIDID_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string ANDROIDID = 6;</code>
     */
    public Builder clearANDROIDID() {
      
      aNDROIDID_ = getDefaultInstance().getANDROIDID();
      onChanged();
      return this;
    }
    /**
     * <code>string ANDROIDID = 6;</code>
     */
    public Builder setANDROIDIDBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      aNDROIDID_ = value;
      onChanged();
      return this;
    }

    private Object aDID_ = "";
    /**
     * <code>string ADID = 7;</code>
     */
    public String getADID() {
      Object ref = aDID_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        aDID_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string ADID = 7;</code>
     */
    public ByteString
        getADIDBytes() {
      Object ref = aDID_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        aDID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string ADID = 7;</code>
     */
    public Builder setADID(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      aDID_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string ADID = 7;</code>
     */
    public Builder clearADID() {
      
      aDID_ = getDefaultInstance().getADID();
      onChanged();
      return this;
    }
    /**
     * <code>string ADID = 7;</code>
     */
    public Builder setADIDBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      aDID_ = value;
      onChanged();
      return this;
    }

    private Object cHANNELID_ = "";
    /**
     * <pre>
     *渠道信息
     * </pre>
     *
     * <code>string CHANNELID = 8;</code>
     */
    public String getCHANNELID() {
      Object ref = cHANNELID_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        cHANNELID_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *渠道信息
     * </pre>
     *
     * <code>string CHANNELID = 8;</code>
     */
    public ByteString
        getCHANNELIDBytes() {
      Object ref = cHANNELID_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        cHANNELID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *渠道信息
     * </pre>
     *
     * <code>string CHANNELID = 8;</code>
     */
    public Builder setCHANNELID(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      cHANNELID_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *渠道信息
     * </pre>
     *
     * <code>string CHANNELID = 8;</code>
     */
    public Builder clearCHANNELID() {
      
      cHANNELID_ = getDefaultInstance().getCHANNELID();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *渠道信息
     * </pre>
     *
     * <code>string CHANNELID = 8;</code>
     */
    public Builder setCHANNELIDBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      cHANNELID_ = value;
      onChanged();
      return this;
    }
    /**
     * Unknown fields passed in are ignored and this is returned unchanged, which matches the
     * message's always-empty getUnknownFields.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }

    /**
     * Merging unknown fields is likewise a no-op, so they never reach a built message.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }


    // @@protoc_insertion_point(builder_scope:Terminal)
  }

  // @@protoc_insertion_point(class_scope:Terminal)
  private static final Terminal DEFAULT_INSTANCE;
  static {
    // Shared default instance, built once by the no-argument constructor with every field empty.
    // newBuilder, toBuilder and the merge shortcut compare against it by identity.
    DEFAULT_INSTANCE = new Terminal();
  }

  public static Terminal getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by all parseFrom methods and returned by parser() and
   * getParserForType().
   */
  private static final Parser<Terminal>
      PARSER = new AbstractParser<Terminal>() {
    @Override
    public Terminal parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call parses into a brand-new message through the stream constructor. The registry is
      // passed along but never read there.
      return new Terminal(input, extensionRegistry);
    }
  };

  public static Parser<Terminal> parser() {
    return PARSER;
  }

  @Override
  public Parser<Terminal> getParserForType() {
    return PARSER;
  }

  @Override
  public Terminal getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

  /**
   * Protobuf type {@code YUA}
   */
  public static final class YUA extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:YUA)
    YUAOrBuilder {
      private static final long serialVersionUID = 0L;
  // Use YUA.newBuilder() to construct.
  private YUA(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Defaults are empty strings for the eight string fields and zero for width, height and size.
   * These are the values an absent field reads back as.
   */
  private YUA() {
    softName_ = "";
    version_ = "";
    buildNo_ = "";
    versionName_ = "";
    platform_ = "";
    oSversion_ = "";
    width_ = 0;
    height_ = 0;
    size_ = 0D;
    deviceName_ = "";
    channel_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Reports an empty set here too, because unknown tags are dropped while parsing.
    return UnknownFieldSet.getDefaultInstance();
  }
  private YUA(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Field numbers 12 and up are skipped, and so is a known field number arriving with an
            // unexpected wire type, since its tag matches no case. An end-group tag stops the
            // loop.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // Tags 10 to 50 in steps of 8 are string fields 1 to 6, each (n << 3) | 2.
          case 10: {
            String s = input.readStringRequireUtf8();

            softName_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            version_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            buildNo_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            versionName_ = s;
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            platform_ = s;
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();

            oSversion_ = s;
            break;
          }
          // Tag 56 = (7 << 3) | 0, a varint. readUInt32 returns the low 32 bits as a Java int, so
          // a width of 3000000000 would read back as -1294967296.
          case 56: {

            width_ = input.readUInt32();
            break;
          }
          // Tag 64 = (8 << 3) | 0, height, read the same way as width.
          case 64: {

            height_ = input.readUInt32();
            break;
          }
          // Tag 73 = (9 << 3) | 1, a fixed 64-bit field holding the IEEE 754 bits of the double.
          case 73: {

            size_ = input.readDouble();
            break;
          }
          // Tags 82 and 90 are fields 10 and 11, again length-delimited strings, (10 << 3) | 2 and
          // (11 << 3) | 2.
          case 82: {
            String s = input.readStringRequireUtf8();

            deviceName_ = s;
            break;
          }
          case 90: {
            String s = input.readStringRequireUtf8();

            channel_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CommProto.internal_static_YUA_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommProto.internal_static_YUA_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            YUA.class, Builder.class);
  }

  public static final int SOFTNAME_FIELD_NUMBER = 1;
  /**
   * Field 1, parsed from tag 10. It uses the String/ByteString swap shared by every string field
   * of this message.
   */
  private volatile Object softName_;
  /**
   * <pre>
   *软件名称
   * </pre>
   *
   * <code>string softName = 1;</code>
   */
  public String getSoftName() {
    Object ref = softName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      softName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *软件名称
   * </pre>
   *
   * <code>string softName = 1;</code>
   */
  public ByteString
      getSoftNameBytes() {
    Object ref = softName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      softName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  private volatile Object version_;
  /**
   * <pre>
   *软件内部版本号
   * </pre>
   *
   * <code>string version = 2;</code>
   */
  public String getVersion() {
    Object ref = version_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      version_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *软件内部版本号
   * </pre>
   *
   * <code>string version = 2;</code>
   */
  public ByteString
      getVersionBytes() {
    Object ref = version_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      version_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int BUILDNO_FIELD_NUMBER = 3;
  private volatile Object buildNo_;
  /**
   * <code>string buildNo = 3;</code>
   */
  public String getBuildNo() {
    Object ref = buildNo_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      buildNo_ = s;
      return s;
    }
  }
  /**
   * <code>string buildNo = 3;</code>
   */
  public ByteString
      getBuildNoBytes() {
    Object ref = buildNo_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      buildNo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int VERSIONNAME_FIELD_NUMBER = 4;
  private volatile Object versionName_;
  /**
   * <code>string versionName = 4;</code>
   */
  public String getVersionName() {
    Object ref = versionName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      versionName_ = s;
      return s;
    }
  }
  /**
   * <code>string versionName = 4;</code>
   */
  public ByteString
      getVersionNameBytes() {
    Object ref = versionName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      versionName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PLATFORM_FIELD_NUMBER = 5;
  private volatile Object platform_;
  /**
   * <pre>
   *软件开发框架
   * </pre>
   *
   * <code>string platform = 5;</code>
   */
  public String getPlatform() {
    Object ref = platform_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      platform_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *软件开发框架
   * </pre>
   *
   * <code>string platform = 5;</code>
   */
  public ByteString
      getPlatformBytes() {
    Object ref = platform_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      platform_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int OSVERSION_FIELD_NUMBER = 6;
  private volatile Object oSversion_;
  /**
   * <pre>
   *系统版本
   * </pre>
   *
   * <code>string OSversion = 6;</code>
   */
  public String getOSversion() {
    Object ref = oSversion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      oSversion_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *系统版本
   * </pre>
   *
   * <code>string OSversion = 6;</code>
   */
  public ByteString
      getOSversionBytes() {
    Object ref = oSversion_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      oSversion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int WIDTH_FIELD_NUMBER = 7;
  /**
   * Stored as a signed int although the field is uint32. Values are not range-checked anywhere in
   * this class.
   */
  private int width_;
  /**
   * <pre>
   *分辨率 宽*长
   * </pre>
   *
   * <code>uint32 width = 7;</code>
   */
  public int getWidth() {
    return width_;
  }

  public static final int HEIGHT_FIELD_NUMBER = 8;
  /**
   * Field 8, stored the same way as width_ and written only when non-zero.
   */
  private int height_;
  /**
   * <code>uint32 height = 8;</code>
   */
  public int getHeight() {
    return height_;
  }

  public static final int SIZE_FIELD_NUMBER = 9;
  /**
   * The double is stored as is, so NaN and infinities pass through parsing and writing unchanged.
   */
  private double size_;
  /**
   * <code>double size = 9;</code>
   */
  public double getSize() {
    return size_;
  }

  public static final int DEVICENAME_FIELD_NUMBER = 10;
  private volatile Object deviceName_;
  /**
   * <pre>
   *产品名称
   * </pre>
   *
   * <code>string DeviceName = 10;</code>
   */
  public String getDeviceName() {
    Object ref = deviceName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      deviceName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *产品名称
   * </pre>
   *
   * <code>string DeviceName = 10;</code>
   */
  public ByteString
      getDeviceNameBytes() {
    Object ref = deviceName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      deviceName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CHANNEL_FIELD_NUMBER = 11;
  private volatile Object channel_;
  /**
   * <code>string channel = 11;</code>
   */
  public String getChannel() {
    Object ref = channel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      channel_ = s;
      return s;
    }
  }
  /**
   * <code>string channel = 11;</code>
   */
  public ByteString
      getChannelBytes() {
    Object ref = channel_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      channel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (!getSoftNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, softName_);
    }
    if (!getVersionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, version_);
    }
    if (!getBuildNoBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, buildNo_);
    }
    if (!getVersionNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, versionName_);
    }
    if (!getPlatformBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, platform_);
    }
    if (!getOSversionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, oSversion_);
    }
    // Numeric fields are skipped when zero. A width of 1080 costs one tag byte plus a two-byte
    // varint, since 1080 needs 11 bits and each varint byte carries 7.
    if (width_ != 0) {
      output.writeUInt32(7, width_);
    }
    if (height_ != 0) {
      output.writeUInt32(8, height_);
    }
    // -0.0 compares equal to 0D, so negative zero is not written either and reads back as +0.0.
    // NaN compares unequal to everything, so it is written.
    if (size_ != 0D) {
      output.writeDouble(9, size_);
    }
    if (!getDeviceNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, deviceName_);
    }
    if (!getChannelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, channel_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSoftNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, softName_);
    }
    if (!getVersionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, version_);
    }
    if (!getBuildNoBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, buildNo_);
    }
    if (!getVersionNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, versionName_);
    }
    if (!getPlatformBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, platform_);
    }
    if (!getOSversionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, oSversion_);
    }
    if (width_ != 0) {
      // computeUInt32Size counts the tag plus the unsigned varint. For a width of 1080 that is 1 +
      // 2 = 3 bytes, matching what writeTo emits.
      size += CodedOutputStream
        .computeUInt32Size(7, width_);
    }
    if (height_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(8, height_);
    }
    if (size_ != 0D) {
      // A double always costs 9 bytes when present: one tag byte and eight value bytes.
      size += CodedOutputStream
        .computeDoubleSize(9, size_);
    }
    if (!getDeviceNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, deviceName_);
    }
    if (!getChannelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, channel_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof YUA)) {
      return super.equals(obj);
    }
    YUA other = (YUA) obj;

    boolean result = true;
    result = result && getSoftName()
        .equals(other.getSoftName());
    result = result && getVersion()
        .equals(other.getVersion());
    result = result && getBuildNo()
        .equals(other.getBuildNo());
    result = result && getVersionName()
        .equals(other.getVersionName());
    result = result && getPlatform()
        .equals(other.getPlatform());
    result = result && getOSversion()
        .equals(other.getOSversion());
    // ints compare with ==, so width and height must match exactly.
    result = result && (getWidth()
        == other.getWidth());
    result = result && (getHeight()
        == other.getHeight());
    // Doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
    // This is unlike the == test writeTo uses to decide what to skip.
    result = result && (
        Double.doubleToLongBits(getSize())
        == Double.doubleToLongBits(
            other.getSize()));
    result = result && getDeviceName()
        .equals(other.getDeviceName());
    result = result && getChannel()
        .equals(other.getChannel());
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SOFTNAME_FIELD_NUMBER;
    hash = (53 * hash) + getSoftName().hashCode();
    hash = (37 * hash) + VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getVersion().hashCode();
    hash = (37 * hash) + BUILDNO_FIELD_NUMBER;
    hash = (53 * hash) + getBuildNo().hashCode();
    hash = (37 * hash) + VERSIONNAME_FIELD_NUMBER;
    hash = (53 * hash) + getVersionName().hashCode();
    hash = (37 * hash) + PLATFORM_FIELD_NUMBER;
    hash = (53 * hash) + getPlatform().hashCode();
    hash = (37 * hash) + OSVERSION_FIELD_NUMBER;
    hash = (53 * hash) + getOSversion().hashCode();
    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
    // int fields add their value straight into the hash, with no further hashing.
    hash = (53 * hash) + getWidth();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + getHeight();
    hash = (37 * hash) + SIZE_FIELD_NUMBER;
    // The double's 64 bits are folded to an int by Internal.hashLong. Because this works on the
    // same bit pattern as equals, equal messages hash alike.
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getSize()));
    hash = (37 * hash) + DEVICENAME_FIELD_NUMBER;
    hash = (53 * hash) + getDeviceName().hashCode();
    hash = (37 * hash) + CHANNEL_FIELD_NUMBER;
    hash = (53 * hash) + getChannel().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static YUA parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static YUA parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static YUA parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static YUA parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static YUA parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static YUA parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static YUA parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static YUA parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static YUA parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static YUA parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(YUA prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code YUA}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:YUA)
      YUAOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CommProto.internal_static_YUA_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommProto.internal_static_YUA_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              YUA.class, Builder.class);
    }

    // Construct using com.selvalin.protocol.CommProto.YUA.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (YUA.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Resets strings to empty and numbers to zero, matching the message's defaults.
      softName_ = "";

      version_ = "";

      buildNo_ = "";

      versionName_ = "";

      platform_ = "";

      oSversion_ = "";

      width_ = 0;

      height_ = 0;

      size_ = 0D;

      deviceName_ = "";

      channel_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CommProto.internal_static_YUA_descriptor;
    }

    @Override
    public YUA getDefaultInstanceForType() {
      return YUA.getDefaultInstance();
    }

    @Override
    public YUA build() {
      YUA result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public YUA buildPartial() {
      // All eleven fields are copied; the three numeric ones are copied by value.
      YUA result = new YUA(this);
      result.softName_ = softName_;
      result.version_ = version_;
      result.buildNo_ = buildNo_;
      result.versionName_ = versionName_;
      result.platform_ = platform_;
      result.oSversion_ = oSversion_;
      result.width_ = width_;
      result.height_ = height_;
      result.size_ = size_;
      result.deviceName_ = deviceName_;
      result.channel_ = channel_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof YUA) {
        return mergeFrom((YUA)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(YUA other) {
      if (other == YUA.getDefaultInstance()) return this;
      if (!other.getSoftName().isEmpty()) {
        softName_ = other.softName_;
        onChanged();
      }
      if (!other.getVersion().isEmpty()) {
        version_ = other.version_;
        onChanged();
      }
      if (!other.getBuildNo().isEmpty()) {
        buildNo_ = other.buildNo_;
        onChanged();
      }
      if (!other.getVersionName().isEmpty()) {
        versionName_ = other.versionName_;
        onChanged();
      }
      if (!other.getPlatform().isEmpty()) {
        platform_ = other.platform_;
        onChanged();
      }
      if (!other.getOSversion().isEmpty()) {
        oSversion_ = other.oSversion_;
        onChanged();
      }
      // Numeric fields go through their setters, and only when non-zero. Merging a message whose
      // width is 0 leaves the builder's width as it was, so 720 stays 720.
      if (other.getWidth() != 0) {
        setWidth(other.getWidth());
      }
      if (other.getHeight() != 0) {
        setHeight(other.getHeight());
      }
      // -0.0 != 0D is false, so a negative-zero size in other is not merged, while NaN is.
      if (other.getSize() != 0D) {
        setSize(other.getSize());
      }
      if (!other.getDeviceName().isEmpty()) {
        deviceName_ = other.deviceName_;
        onChanged();
      }
      if (!other.getChannel().isEmpty()) {
        channel_ = other.channel_;
        onChanged();
      }
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // YUA has no required fields either, so the builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      YUA parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (YUA) e.getUnfinishedMessage();
        // The partial message is captured before rethrowing so that the finally block can merge
        // it.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private Object softName_ = "";
    /**
     * <pre>
     *软件名称
     * </pre>
     *
     * <code>string softName = 1;</code>
     */
    public String getSoftName() {
      Object ref = softName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        softName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *软件名称
     * </pre>
     *
     * <code>string softName = 1;</code>
     */
    public ByteString
        getSoftNameBytes() {
      Object ref = softName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        softName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *软件名称
     * </pre>
     *
     * <code>string softName = 1;</code>
     */
    public Builder setSoftName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      softName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *软件名称
     * </pre>
     *
     * <code>string softName = 1;</code>
     */
    public Builder clearSoftName() {
      
      softName_ = getDefaultInstance().getSoftName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *软件名称
     * </pre>
     *
     * <code>string softName = 1;</code>
     */
    public Builder setSoftNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 validation as every other Bytes setter. Invalid bytes throw and leave softName_
  // unchanged.
  checkByteStringIsUtf8(value);
      
      softName_ = value;
      onChanged();
      return this;
    }

    private Object version_ = "";
    /**
     * <pre>
     *软件内部版本号
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public String getVersion() {
      Object ref = version_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        version_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *软件内部版本号
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public ByteString
        getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *软件内部版本号
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public Builder setVersion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      version_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *软件内部版本号
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public Builder clearVersion() {
      
      version_ = getDefaultInstance().getVersion();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *软件内部版本号
     * </pre>
     *
     * <code>string version = 2;</code>
     */
    public Builder setVersionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      version_ = value;
      onChanged();
      return this;
    }

    private Object buildNo_ = "";
    /**
     * <code>string buildNo = 3;</code>
     */
    public String getBuildNo() {
      Object ref = buildNo_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        buildNo_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string buildNo = 3;</code>
     */
    public ByteString
        getBuildNoBytes() {
      Object ref = buildNo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        buildNo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string buildNo = 3;</code>
     */
    public Builder setBuildNo(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      buildNo_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string buildNo = 3;</code>
     */
    public Builder clearBuildNo() {
      
      buildNo_ = getDefaultInstance().getBuildNo();
      onChanged();
      return this;
    }
    /**
     * <code>string buildNo = 3;</code>
     */
    public Builder setBuildNoBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      buildNo_ = value;
      onChanged();
      return this;
    }

    private Object versionName_ = "";
    /**
     * <code>string versionName = 4;</code>
     */
    public String getVersionName() {
      Object ref = versionName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        versionName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string versionName = 4;</code>
     */
    public ByteString
        getVersionNameBytes() {
      Object ref = versionName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        versionName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string versionName = 4;</code>
     */
    public Builder setVersionName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      versionName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string versionName = 4;</code>
     */
    public Builder clearVersionName() {
      
      versionName_ = getDefaultInstance().getVersionName();
      onChanged();
      return this;
    }
    /**
     * <code>string versionName = 4;</code>
     */
    public Builder setVersionNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      versionName_ = value;
      onChanged();
      return this;
    }

    private Object platform_ = "";
    /**
     * <pre>
     *软件开发框架
     * </pre>
     *
     * <code>string platform = 5;</code>
     */
    public String getPlatform() {
      Object ref = platform_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        platform_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *软件开发框架
     * </pre>
     *
     * <code>string platform = 5;</code>
     */
    public ByteString
        getPlatformBytes() {
      Object ref = platform_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        platform_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *软件开发框架
     * </pre>
     *
     * <code>string platform = 5;</code>
     */
    public Builder setPlatform(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      platform_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *软件开发框架
     * </pre>
     *
     * <code>string platform = 5;</code>
     */
    public Builder clearPlatform() {
      
      platform_ = getDefaultInstance().getPlatform();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *软件开发框架
     * </pre>
     *
     * <code>string platform = 5;</code>
     */
    public Builder setPlatformBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      platform_ = value;
      onChanged();
      return this;
    }

    private Object oSversion_ = "";
    /**
     * <pre>
     *系统版本
     * </pre>
     *
     * <code>string OSversion = 6;</code>
     */
    public String getOSversion() {
      Object ref = oSversion_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        oSversion_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *系统版本
     * </pre>
     *
     * <code>string OSversion = 6;</code>
     */
    public ByteString
        getOSversionBytes() {
      Object ref = oSversion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        oSversion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *系统版本
     * </pre>
     *
     * <code>string OSversion = 6;</code>
     */
    public Builder setOSversion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      oSversion_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *系统版本
     * </pre>
     *
     * <code>string OSversion = 6;</code>
     */
    public Builder clearOSversion() {
      
      oSversion_ = getDefaultInstance().getOSversion();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *系统版本
     * </pre>
     *
     * <code>string OSversion = 6;</code>
     */
    public Builder setOSversionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      oSversion_ = value;
      onChanged();
      return this;
    }

    private int width_ ;
    /**
     * <pre>
     *分辨率 宽*长
     * </pre>
     *
     * <code>uint32 width = 7;</code>
     */
    public int getWidth() {
      return width_;
    }
    /**
     * <pre>
     *分辨率 宽*长
     * </pre>
     *
     * <code>uint32 width = 7;</code>
     */
    public Builder setWidth(int value) {
      
      // Accepts any int without checking. Negative values are written as large uint32 values: -1
      // becomes 4294967295 and takes five varint bytes.
      width_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *分辨率 宽*长
     * </pre>
     *
     * <code>uint32 width = 7;</code>
     */
    public Builder clearWidth() {
      
      // Back to 0, which writeTo then omits from the output.
      width_ = 0;
      onChanged();
      return this;
    }

    private int height_ ;
    /**
     * <code>uint32 height = 8;</code>
     */
    public int getHeight() {
      return height_;
    }
    /**
     * <code>uint32 height = 8;</code>
     */
    public Builder setHeight(int value) {
      
      height_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 height = 8;</code>
     */
    public Builder clearHeight() {
      
      height_ = 0;
      onChanged();
      return this;
    }

    private double size_ ;
    /**
     * <code>double size = 9;</code>
     */
    public double getSize() {
      return size_;
    }
    /**
     * <code>double size = 9;</code>
     */
    public Builder setSize(double value) {
      
      // Any double is accepted, including NaN and -0.0, which writeTo treats differently.
      size_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>double size = 9;</code>
     */
    public Builder clearSize() {
      
      // Back to 0D, the value writeTo omits.
      size_ = 0D;
      onChanged();
      return this;
    }

    private Object deviceName_ = "";
    /**
     * <pre>
     *产品名称
     * </pre>
     *
     * <code>string DeviceName = 10;</code>
     */
    public String getDeviceName() {
      Object ref = deviceName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        deviceName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *产品名称
     * </pre>
     *
     * <code>string DeviceName = 10;</code>
     */
    public ByteString
        getDeviceNameBytes() {
      Object ref = deviceName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        deviceName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *产品名称
     * </pre>
     *
     * <code>string DeviceName = 10;</code>
     */
    public Builder setDeviceName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *产品名称
     * </pre>
     *
     * <code>string DeviceName = 10;</code>
     */
    public Builder clearDeviceName() {
      
      deviceName_ = getDefaultInstance().getDeviceName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *产品名称
     * </pre>
     *
     * <code>string DeviceName = 10;</code>
     */
    public Builder setDeviceNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      deviceName_ = value;
      onChanged();
      return this;
    }

    private Object channel_ = "";
    /**
     * <code>string channel = 11;</code>
     */
    public String getChannel() {
      Object ref = channel_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        channel_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string channel = 11;</code>
     */
    public ByteString
        getChannelBytes() {
      Object ref = channel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        channel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string channel = 11;</code>
     */
    public Builder setChannel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      channel_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string channel = 11;</code>
     */
    public Builder clearChannel() {
      
      channel_ = getDefaultInstance().getChannel();
      onChanged();
      return this;
    }
    /**
     * <code>string channel = 11;</code>
     */
    public Builder setChannelBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      channel_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Unknown fields passed in are ignored here as well, and the builder is returned unchanged.
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }


    // @@protoc_insertion_point(builder_scope:YUA)
  }

  // @@protoc_insertion_point(class_scope:YUA)
  private static final YUA DEFAULT_INSTANCE;
  static {
    // Default PkgInfo with both strings empty, shared by identity with newBuilder, toBuilder and
    // mergeFrom.
    DEFAULT_INSTANCE = new YUA();
  }

  public static YUA getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<YUA>
      PARSER = new AbstractParser<YUA>() {
    @Override
    public YUA parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse creates a new PkgInfo through the stream constructor.
      return new YUA(input, extensionRegistry);
    }
  };

  public static Parser<YUA> parser() {
    return PARSER;
  }

  @Override
  public Parser<YUA> getParserForType() {
    return PARSER;
  }

  @Override
  public YUA getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

  /**
   * Protobuf type {@code PkgInfo}
   */
  public static final class PkgInfo extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:PkgInfo)
    PkgInfoOrBuilder {
      private static final long serialVersionUID = 0L;
  // Use PkgInfo.newBuilder() to construct.
  private PkgInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Both fields start as empty strings, the values absent fields read back as.
   */
  private PkgInfo() {
    pkgName_ = "";
    signInfo_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Empty here too, because unknown tags are skipped while parsing.
    return UnknownFieldSet.getDefaultInstance();
  }
  private PkgInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag other than 0, 10 and 18 is skipped, and an end-group tag stops the loop.
            if (!input.skipField(tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is pkgName, field 1; tag 18 below is signInfo, field 2. These are the only two
          // tags that are kept.
          case 10: {
            String s = input.readStringRequireUtf8();

            pkgName_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            signInfo_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return CommProto.internal_static_PkgInfo_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommProto.internal_static_PkgInfo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PkgInfo.class, Builder.class);
  }

  public static final int PKGNAME_FIELD_NUMBER = 1;
  /**
   * Field 1, held as String or ByteString and converted on first access in the other form.
   */
  private volatile Object pkgName_;
  /**
   * <pre>
   *包名信息
   * </pre>
   *
   * <code>string pkgName = 1;</code>
   */
  public String getPkgName() {
    Object ref = pkgName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      pkgName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *包名信息
   * </pre>
   *
   * <code>string pkgName = 1;</code>
   */
  public ByteString
      getPkgNameBytes() {
    Object ref = pkgName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      pkgName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SIGNINFO_FIELD_NUMBER = 2;
  /**
   * Field 2, stored the same way as pkgName_.
   */
  private volatile Object signInfo_;
  /**
   * <pre>
   *开发者的签名信息
   * </pre>
   *
   * <code>string signInfo = 2;</code>
   */
  public String getSignInfo() {
    Object ref = signInfo_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      signInfo_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *开发者的签名信息
   * </pre>
   *
   * <code>string signInfo = 2;</code>
   */
  public ByteString
      getSignInfoBytes() {
    Object ref = signInfo_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      signInfo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Writes pkgName and then signInfo, each only when its UTF-8 form is non-empty, so an
    // all-default PkgInfo serializes to zero bytes.
    if (!getPkgNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, pkgName_);
    }
    if (!getSignInfoBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, signInfo_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // A pkgName of 11 ASCII bytes adds 1 + 1 + 11 = 13 bytes. Both fields empty gives 0, which is
    // cached like any other size.
    if (!getPkgNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, pkgName_);
    }
    if (!getSignInfoBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, signInfo_);
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PkgInfo)) {
      return super.equals(obj);
    }
    PkgInfo other = (PkgInfo) obj;

    boolean result = true;
    // Both fields are compared as decoded Strings, so the stored form does not affect equality.
    result = result && getPkgName()
        .equals(other.getPkgName());
    result = result && getSignInfo()
        .equals(other.getSignInfo());
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Same scheme as Terminal: the descriptor hash, then each field number and value hash, cached
    // unless the result is 0.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PKGNAME_FIELD_NUMBER;
    hash = (53 * hash) + getPkgName().hashCode();
    hash = (37 * hash) + SIGNINFO_FIELD_NUMBER;
    hash = (53 * hash) + getSignInfo().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses through PARSER. Malformed bytes or invalid UTF-8 in either field throw
   * InvalidProtocolBufferException.
   */
  public static PkgInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PkgInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PkgInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PkgInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PkgInfo parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PkgInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static PkgInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static PkgInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PkgInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PkgInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PkgInfo prototype) {
    // Copies prototype's non-empty fields into an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code PkgInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:PkgInfo)
      PkgInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CommProto.internal_static_PkgInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CommProto.internal_static_PkgInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PkgInfo.class, Builder.class);
    }

    // Construct using com.selvalin.protocol.CommProto.PkgInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (PkgInfo.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Resets both fields to empty strings after clearing the superclass state.
      pkgName_ = "";

      signInfo_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return CommProto.internal_static_PkgInfo_descriptor;
    }

    @Override
    public PkgInfo getDefaultInstanceForType() {
      return PkgInfo.getDefaultInstance();
    }

    @Override
    public PkgInfo build() {
      PkgInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PkgInfo buildPartial() {
      // Copies both field references into the new message. The builder keeps its own values.
      PkgInfo result = new PkgInfo(this);
      result.pkgName_ = pkgName_;
      result.signInfo_ = signInfo_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof PkgInfo) {
        return mergeFrom((PkgInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PkgInfo other) {
      // Identity check against the default, then each field is copied only if non-empty, so
      // merging cannot blank out a value already set.
      if (other == PkgInfo.getDefaultInstance()) return this;
      if (!other.getPkgName().isEmpty()) {
        pkgName_ = other.pkgName_;
        onChanged();
      }
      if (!other.getSignInfo().isEmpty()) {
        signInfo_ = other.signInfo_;
        onChanged();
      }
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      PkgInfo parsedMessage = null;
      try {
        // Parses without the initialization check; any failure still merges what was read before
        // rethrowing.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (PkgInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private Object pkgName_ = "";
    /**
     * <pre>
     *包名信息
     * </pre>
     *
     * <code>string pkgName = 1;</code>
     */
    public String getPkgName() {
      Object ref = pkgName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        pkgName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *包名信息
     * </pre>
     *
     * <code>string pkgName = 1;</code>
     */
    public ByteString
        getPkgNameBytes() {
      Object ref = pkgName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pkgName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *包名信息
     * </pre>
     *
     * <code>string pkgName = 1;</code>
     */
    public Builder setPkgName(
        String value) {
      // Null is refused; use clearPkgName to reset the field to empty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      pkgName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *包名信息
     * </pre>
     *
     * <code>string pkgName = 1;</code>
     */
    public Builder clearPkgName() {
      
      pkgName_ = getDefaultInstance().getPkgName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *包名信息
     * </pre>
     *
     * <code>string pkgName = 1;</code>
     */
    public Builder setPkgNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they replace pkgName_.
  checkByteStringIsUtf8(value);
      
      pkgName_ = value;
      onChanged();
      return this;
    }

    private Object signInfo_ = "";
    /**
     * <pre>
     *开发者的签名信息
     * </pre>
     *
     * <code>string signInfo = 2;</code>
     */
    public String getSignInfo() {
      Object ref = signInfo_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        signInfo_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *开发者的签名信息
     * </pre>
     *
     * <code>string signInfo = 2;</code>
     */
    public ByteString
        getSignInfoBytes() {
      Object ref = signInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        signInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *开发者的签名信息
     * </pre>
     *
     * <code>string signInfo = 2;</code>
     */
    public Builder setSignInfo(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      signInfo_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *开发者的签名信息
     * </pre>
     *
     * <code>string signInfo = 2;</code>
     */
    public Builder clearSignInfo() {
      
      // Resets to the default instance's signInfo, the empty string.
      signInfo_ = getDefaultInstance().getSignInfo();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *开发者的签名信息
     * </pre>
     *
     * <code>string signInfo = 2;</code>
     */
    public Builder setSignInfoBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      signInfo_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Incoming unknown fields are discarded and this is returned.
      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return this;
    }


    // @@protoc_insertion_point(builder_scope:PkgInfo)
  }

  // @@protoc_insertion_point(class_scope:PkgInfo)
  private static final PkgInfo DEFAULT_INSTANCE;
  static {
    // Built once, with both fields empty.
    DEFAULT_INSTANCE = new PkgInfo();
  }

  public static PkgInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<PkgInfo>
      PARSER = new AbstractParser<PkgInfo>() {
    @Override
    public PkgInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegates to the stream constructor, which ignores the registry.
      return new PkgInfo(input, extensionRegistry);
    }
  };

  public static Parser<PkgInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<PkgInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public PkgInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}

  /**
   * Filled exactly once by the static block below. The nested classes read them through
   * getDescriptor and internalGetFieldAccessorTable.
   */
  private static final  Descriptors.Descriptor
    internal_static_Terminal_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_Terminal_fieldAccessorTable;
  private static final  Descriptors.Descriptor
    internal_static_YUA_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_YUA_fieldAccessorTable;
  private static final  Descriptors.Descriptor
    internal_static_PkgInfo_descriptor;
  private static final
    GeneratedMessageV3.FieldAccessorTable
      internal_static_PkgInfo_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block. The enum descriptor and all three
   * message descriptors are looked up from it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the assigner callback rather than directly in the
   * static block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the schema, split into string pieces joined with +.
    // internalBuildGeneratedFileFrom parses it, and it must agree with the field numbers, wire
    // types and names the classes above hard-code.
    String[] descriptorData = {
      "\n\nComm.proto\"\205\001\n\010Terminal\022\014\n\004IMEI\030\001 \001(\t\022\r" +
      "\n\005IMEI2\030\002 \001(\t\022\013\n\003MAC\030\003 \001(\t\022\014\n\004IMSI\030\004 \001(\t" +
      "\022\r\n\005IMSI2\030\005 \001(\t\022\021\n\tANDROIDID\030\006 \001(\t\022\014\n\004ADI" +
      "D\030\007 \001(\t\022\021\n\tCHANNELID\030\010 \001(\t\"\305\001\n\003YUA\022\020\n\bs" +
      "oftName\030\001 \001(\t\022\017\n\007version\030\002 \001(\t\022\017\n\007buildNo" +
      "\030\003 \001(\t\022\023\n\013versionName\030\004 \001(\t\022\020\n\010platform\030\005" +
      " \001(\t\022\021\n\tOSversion\030\006 \001(\t\022\r\n\005width\030\007 \001(\r\022\016\n\006" +
      "height\030\010 \001(\r\022\014\n\004size\030\t \001(\001\022\022\n\nDeviceName" +
      "\030\n \001(\t\022\017\n\007channel\030\013 \001(\t\",\n\007PkgInfo\022\017\n\007pkg" +
      "Name\030\001 \001(\t\022\020\n\010signInfo\030\002 \001(\t*\300\001\n\010NET_TYPE" +
      "\022\r\n\tUN_DETECT\020\000\022\010\n\004WIFI\020\001\022\t\n\005CMWAP\020\002\022\t\n\005CMN" +
      "ET\020\003\022\n\n\006UNIWAP\020\004\022\n\n\006UNINET\020\005\022\t\n\005WAP3G\020\006\022\t\n" +
      "\005NET3G\020\007\022\t\n\005CTWAP\020\010\022\t\n\005CTNET\020\t\022\013\n\007UNKNOWN\020" +
      "\n\022\016\n\nUNKNOW_WAP\020\013\022\016\n\nNO_NETWORK\020\014\022\024\n\020NETWORK" +
      "_TYPE_LTE\020\rB\"\n\025com.selvalin.protocolB\tCommP" +
      "rotob\006proto3"
    };
    // The callback receives the built root descriptor and saves it. Returning null tells the
    // runtime there are no extensions to register.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds the file descriptor with an empty dependency array, so this schema depends on no
    // other descriptor.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message descriptors are taken by position: index 0 feeds Terminal, 1 feeds YUA and 2 feeds
    // PkgInfo, matching the Java classes that read them.
    internal_static_Terminal_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor table finds methods such as getIMEI, setIMEI and clearIMEI by reflection from
    // these base names. The names are paired with the descriptor's fields by position, so their
    // order must follow the field order.
    internal_static_Terminal_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Terminal_descriptor,
        new String[] { "IMEI", "IMEI2", "MAC", "IMSI", "IMSI2", "ANDROIDID", "ADID", "CHANNELID", });
    internal_static_YUA_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // "SoftName" matches getSoftName and setSoftName, and likewise for the rest. Renaming a Java
    // accessor without updating this list breaks reflective access the first time
    // ensureFieldAccessorsInitialized runs.
    internal_static_YUA_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_YUA_descriptor,
        new String[] { "SoftName", "Version", "BuildNo", "VersionName", "Platform", "OSversion", "Width", "Height", "Size", "DeviceName", "Channel", });
    internal_static_PkgInfo_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Two names, for PkgInfo's two fields, in field-number order: pkgName, then signInfo.
    internal_static_PkgInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_PkgInfo_descriptor,
        new String[] { "PkgName", "SignInfo", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
