/*
 * Defines five protobuf message types for location data, plus the runtime descriptors behind them.
 * LbsData holds an optional LbsLocation, an optional AddrInfo, and repeated LbsCell and LbsWifiMac
 * entries; the other four types hold only numbers or strings. Each message class is immutable once
 * built. Its private stream constructor turns wire tags into fields, and writeTo and
 * getSerializedSize emit them under the same skip-the-default rules. A nested Builder collects
 * edits, and buildPartial copies them into a new instance. The static block at the end builds the
 * file descriptor and one FieldAccessorTable per type, which reflective calls reach through
 * internalGetFieldAccessorTable; unknown fields are skipped and dropped rather than kept.
 */
package com.selvalin.protocol;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for static state only; its private constructor stops code outside from creating
 * instances. The file descriptor and the per-type descriptors and accessor tables are all assigned
 * once, in the static block at the bottom, and the nested message classes read them from there.
 */
public final class LBSProto {
    private LBSProto() {
    }

    /**
     * Has nothing to register, because none of the types here declares extensions; the body is
     * empty, so any registry passed in is returned to the caller untouched.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast selects the lite overload rather than this method, so both entry points share one
     * empty body instead of calling themselves forever.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view implemented by both LbsData and LbsData.Builder, so code that only reads can
     * accept either a finished message or one still being edited.
     */
    public interface LbsDataOrBuilder extends
            MessageOrBuilder {

        /**
         * Only the two message fields have a has method. For the lists, and for scalar fields in
         * the other types, an absent value and a default value cannot be told apart.
         */
        boolean hasLocation();

        LbsLocation getLocation();

        LbsLocationOrBuilder getLocationOrBuilder();

        boolean hasAddrInfo();

        AddrInfo getAddrInfo();

        AddrInfoOrBuilder getAddrInfoOrBuilder();

        /**
         * On a built LbsData this is an unmodifiable list. On a Builder it is a read-only wrapper,
         * and index-based getters fail outside 0 to count minus one.
         */
        List<LbsCell> getCellsList();

        LbsCell getCells(int index);

        int getCellsCount();

        List<? extends LbsCellOrBuilder>
        getCellsOrBuilderList();

        LbsCellOrBuilder getCellsOrBuilder(
                int index);

        List<LbsWifiMac> getWifisList();

        LbsWifiMac getWifis(int index);

        int getWifisCount();

        List<? extends LbsWifiMacOrBuilder>
        getWifisOrBuilderList();

        LbsWifiMacOrBuilder getWifisOrBuilder(
                int index);
    }

    /**
     * Immutable top-level message: two optional nested messages (fields 1 and 2) and two repeated
     * lists (fields 3 and 4). A null nested field means absent. Each list is either the shared
     * empty list or a list made unmodifiable, so getters hand out internal objects without
     * copying.
     */
    public static final class LbsData extends GeneratedMessageV3 implements LbsDataOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial; the builder then assigns each field of the new instance
         * directly.
         */
        private LbsData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Default state: both lists point at the shared immutable empty list, and location_ and
         * addrInfo_ stay null, which the has methods read as absent. The parsing constructor calls
         * this first, so any field missing from the input keeps these values.
         */
        private LbsData() {
            cells_ = Collections.emptyList();
            wifis_ = Collections.emptyList();
        }

        /**
         * Always empty, because the parser skips unknown tags instead of storing them; data for
         * field numbers not handled here is therefore lost when a message is read and written
         * again.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads tags until the input ends or skipField meets an end-group tag. Each tag packs the
         * field number and wire type as number << 3 | type. So 10 is field 1 with type 2
         * (length-delimited), 18 is field 2, 26 is field 3 and 34 is field 4, all length-delimited
         * nested messages.
         */
        private LbsData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Local bit set: 0x4 means cells_ was swapped for a fresh ArrayList during this parse,
            // and 0x8 the same for wifis_. The finally block freezes only the lists whose bit is
            // set.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, or at the end of the current
                    // length-limited nested message; case 0 then stops the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Field 1 may occur more than once, and a later occurrence is merged into
                        // the earlier one rather than replacing it. A first location with latitude
                        // 1.5 followed by one with only longitude 2.5 yields both values. A second
                        // non-zero latitude would overwrite the first.
                        case 10: {
                            LbsLocation.Builder subBuilder = null;
                            if (location_ != null) {
                                subBuilder = location_.toBuilder();
                            }
                            // The new occurrence is read on its own first, then folded into the
                            // builder copy of the earlier value taken just above.
                            location_ = input.readMessage(LbsLocation.parser(), extensionRegistry);
                            // subBuilder exists only if an earlier occurrence was already read; on
                            // the first occurrence the parsed message is kept as is.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(location_);
                                location_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // Same merge-on-repeat rule as field 1, applied to the address message: a
                        // later AddrInfo overwrites only the strings it actually carries.
                        case 18: {
                            AddrInfo.Builder subBuilder = null;
                            if (addrInfo_ != null) {
                                subBuilder = addrInfo_.toBuilder();
                            }
                            addrInfo_ = input.readMessage(AddrInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(addrInfo_);
                                addrInfo_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        // The first cells entry replaces the shared empty list with an ArrayList;
                        // later entries are appended in wire order. Three entries therefore give a
                        // list of size 3 in the order received, even if other fields appear
                        // between them.
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                cells_ = new ArrayList<LbsCell>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            cells_.add(
                                    input.readMessage(LbsCell.parser(), extensionRegistry));
                            break;
                        }
                        // Wifi entries follow the same lazy-allocation rule as cells, tracked by
                        // bit 0x8 instead of 0x4.
                        case 34: {
                            if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                                wifis_ = new ArrayList<LbsWifiMac>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            wifis_.add(
                                    input.readMessage(LbsWifiMac.parser(), extensionRegistry));
                            break;
                        }
                        // Unknown field numbers or wire types are skipped and discarded. skipField
                        // returns false only for an end-group tag, which ends this message.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-built object lets callers such as Builder.mergeFrom recover
                // the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped, so this constructor only throws the protobuf
                // exception type, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so even a partial message exposes read-only
                // lists. Lists that were never allocated are still the immutable empty list from
                // the no-argument constructor.
                if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
                    cells_ = Collections.unmodifiableList(cells_);
                }
                if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
                    wifis_ = Collections.unmodifiableList(wifis_);
                }
                // For a message type without extensions this has no data to freeze. It is still
                // called last, as the final step of construction.
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor set in LBSProto's static block. Reading that static field makes
         * the JVM run the block first, so the value is assigned by the time it is returned.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LBSProto.internal_static_LbsData_descriptor;
        }

        /**
         * Gives reflection its accessor table. ensureFieldAccessorsInitialized binds the
         * camel-case names listed in LBSProto's static block to getters and setters on this class
         * and its Builder the first time it is called.
         */
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LBSProto.internal_static_LbsData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LbsData.class, LbsData.Builder.class);
        }

        private int bitField0_;
        /**
         * Field numbers must agree with the tags in the parser (number << 3 | 2 for nested
         * messages) and with the numbers passed to writeMessage and computeMessageSize.
         */
        public static final int LOCATION_FIELD_NUMBER = 1;
        /**
         * Null means the location is absent. The getters substitute the default instance, so
         * callers never receive null but must use hasLocation to tell absent from all-zero.
         */
        private LbsLocation location_;

        @Override
        public boolean hasLocation() {
            return location_ != null;
        }

        @Override
        public LbsLocation getLocation() {
            // Falling back to the shared default instance makes chained reads such as
            // getLocation().getLatitude() return 0.0 instead of throwing.
            return location_ == null ? LbsLocation.getDefaultInstance() : location_;
        }

        @Override
        public LbsLocationOrBuilder getLocationOrBuilder() {
            // A built message has no nested builder, so the message itself serves as the OrBuilder
            // view.
            return getLocation();
        }

        public static final int ADDRINFO_FIELD_NUMBER = 2;
        /**
         * Same null-means-absent rule as location_, with AddrInfo's default instance as the
         * fallback.
         */
        private AddrInfo addrInfo_;

        @Override
        public boolean hasAddrInfo() {
            return addrInfo_ != null;
        }

        @Override
        public AddrInfo getAddrInfo() {
            return addrInfo_ == null ? AddrInfo.getDefaultInstance() : addrInfo_;
        }

        @Override
        public AddrInfoOrBuilder getAddrInfoOrBuilder() {
            return getAddrInfo();
        }

        public static final int CELLS_FIELD_NUMBER = 3;
        /**
         * Either the shared empty list or a list already made unmodifiable by the parser or by
         * Builder.buildPartial; it is never changed after construction.
         */
        private List<LbsCell> cells_;

        @Override
        public List<LbsCell> getCellsList() {
            // Returns the internal list itself. It is unmodifiable, so add or set on it throws
            // UnsupportedOperationException.
            return cells_;
        }

        @Override
        public List<? extends LbsCellOrBuilder>
        getCellsOrBuilderList() {
            // The same list doubles as the OrBuilder view, because every built LbsCell is its own
            // read-only view.
            return cells_;
        }

        @Override
        public int getCellsCount() {
            return cells_.size();
        }

        @Override
        public LbsCell getCells(int index) {
            // index must lie in 0 to getCellsCount() minus one, or the list's get throws
            // IndexOutOfBoundsException.
            return cells_.get(index);
        }

        @Override
        public LbsCellOrBuilder getCellsOrBuilder(
                int index) {
            return cells_.get(index);
        }

        public static final int WIFIS_FIELD_NUMBER = 4;
        /**
         * Same storage rules as cells_: shared empty list or an unmodifiable list fixed at
         * construction.
         */
        private List<LbsWifiMac> wifis_;

        @Override
        public List<LbsWifiMac> getWifisList() {
            // Handed out directly for the same reason as getCellsList: the list cannot be changed
            // through it.
            return wifis_;
        }

        @Override
        public List<? extends LbsWifiMacOrBuilder>
        getWifisOrBuilderList() {
            return wifis_;
        }

        @Override
        public int getWifisCount() {
            return wifis_.size();
        }

        @Override
        public LbsWifiMac getWifis(int index) {
            return wifis_.get(index);
        }

        @Override
        public LbsWifiMacOrBuilder getWifisOrBuilder(
                int index) {
            return wifis_.get(index);
        }

        /**
         * Cache for isInitialized: -1 not yet checked, 1 initialized. The check has nothing to
         * verify for this type, so the first call stores 1 and every call returns true.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present message fields first, then every cell and every wifi in list order,
         * so output order is always fields 1, 2, 3, 4, whatever order they were parsed in. It must
         * skip exactly what getSerializedSize skips, because any enclosing writeMessage writes the
         * length prefix from that size before calling this.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (location_ != null) {
                // writeMessage emits the tag, the nested message's byte length and then its bytes.
                // A present but empty location still costs two bytes: the tag and a zero length.
                output.writeMessage(1, getLocation());
            }
            if (addrInfo_ != null) {
                output.writeMessage(2, getAddrInfo());
            }
            // Each element becomes a separate field-3 entry, each with its own tag and length; an
            // empty list writes nothing.
            for (int i = 0; i < cells_.size(); i++) {
                output.writeMessage(3, cells_.get(i));
            }
            for (int i = 0; i < wifis_.size(); i++) {
                output.writeMessage(4, wifis_.get(i));
            }
        }

        /**
         * memoizedSize starts at -1 in the base class and holds the total after the first call.
         * Caching is sound here because a built message never changes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (location_ != null) {
                // computeMessageSize counts tag, length prefix and nested size. A location holding
                // only a latitude is 9 bytes itself (a 1-byte tag plus an 8-byte double), so it
                // adds 1 + 1 + 9 = 11.
                size += CodedOutputStream
                        .computeMessageSize(1, getLocation());
            }
            if (addrInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getAddrInfo());
            }
            // Each list element is counted with its own tag and length prefix, matching the
            // per-element writes in writeTo.
            for (int i = 0; i < cells_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, cells_.get(i));
            }
            for (int i = 0; i < wifis_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, wifis_.get(i));
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares presence first, then contents. Non-LbsData arguments fall through to the base
         * class comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LbsData)) {
                return super.equals(obj);
            }
            LbsData other = (LbsData) obj;

            boolean result = true;
            // Presence must match on both sides, so a present all-zero location does not equal an
            // absent one, even though both read back as the default instance.
            result = result && (hasLocation() == other.hasLocation());
            if (hasLocation()) {
                result = result && getLocation()
                        .equals(other.getLocation());
            }
            result = result && (hasAddrInfo() == other.hasAddrInfo());
            if (hasAddrInfo()) {
                result = result && getAddrInfo()
                        .equals(other.getAddrInfo());
            }
            // List equals is element-wise and order-sensitive, so the same cells in another order
            // are not equal; two empty lists are equal whichever list class holds them.
            result = result && getCellsList()
                    .equals(other.getCellsList());
            result = result && getWifisList()
                    .equals(other.getWifisList());
            return result;
        }

        /**
         * Mixes the descriptor, then each present field's number and value, using fixed
         * multipliers, and caches the result in memoizedHashCode. Zero marks "not yet computed",
         * so a message whose hash works out to exactly 0 recomputes it on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Seeding with the descriptor's hash means two types with alike field values still
            // start from different values.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasLocation()) {
                hash = (37 * hash) + LOCATION_FIELD_NUMBER;
                hash = (53 * hash) + getLocation().hashCode();
            }
            if (hasAddrInfo()) {
                hash = (37 * hash) + ADDRINFO_FIELD_NUMBER;
                hash = (53 * hash) + getAddrInfo().hashCode();
            }
            // Empty lists contribute nothing, consistent with equals, where any two empty lists
            // compare equal.
            if (getCellsCount() > 0) {
                hash = (37 * hash) + CELLS_FIELD_NUMBER;
                hash = (53 * hash) + getCellsList().hashCode();
            }
            if (getWifisCount() > 0) {
                hash = (37 * hash) + WIFIS_FIELD_NUMBER;
                hash = (53 * hash) + getWifisList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The ByteString and byte[] overloads go through PARSER.parseFrom, which runs the stream
         * constructor and then checks isInitialized; for this type that check always passes.
         */
        public static LbsData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a whole array as one message. Trailing bytes are read as further fields, so the
         * array must hold exactly one message.
         */
        public static LbsData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads until the stream ends, so a stream with more data after this message must use
         * parseDelimitedFrom. parseWithIOException rethrows an underlying IOException as itself
         * rather than wrapped.
         */
        public static LbsData parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length first, then exactly that many bytes, so several messages can sit
         * back to back on one stream. It returns null if the stream is already at its end.
         */
        public static LbsData parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static LbsData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Starts at the caller's current stream position and reads until that stream's end or
         * limit.
         */
        public static LbsData parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Same as the static newBuilder; provided for code that holds only an instance.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from a fresh, empty Builder through the default instance's toBuilder shortcut.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype into a fresh builder by merge, so absent nested messages and empty
         * lists in the prototype simply stay absent or empty.
         */
        public static Builder newBuilder(LbsData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * For the default instance a fresh Builder already matches it, so the merge is skipped.
         * Any other instance is merged in field by field, sharing its lists rather than copying
         * them.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder tied to parent, so that edits made through it notify the enclosing
         * builder; nested field builders rely on this.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Accumulates changes until buildPartial copies them into a new immutable LbsData. Each
         * nested message field is held either as a plain value or, once a nested builder was
         * requested, inside a SingleFieldBuilderV3 with the plain value set to null. Each list is
         * likewise either a plain list guarded by a bit in bitField0_ or a RepeatedFieldBuilderV3.
         * Every accessor below first checks which of the two forms is in use.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                LbsDataOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LBSProto.internal_static_LbsData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LBSProto.internal_static_LbsData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LbsData.class, LbsData.Builder.class);
            }

            /**
             * Used by newBuilder and toBuilder; a builder without a parent has no one to notify of
             * changes.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used when this builder lives inside a parent builder; the base class stores parent
             * so onChanged can propagate.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library-wide alwaysUseFieldBuilders flag is on, both lists switch to
             * field-builder form at once. Otherwise they stay plain until a per-element builder is
             * asked for.
             */
            private void maybeForceBuilderInitialization() {
                if (LbsData.alwaysUseFieldBuilders) {
                    getCellsFieldBuilder();
                    getWifisFieldBuilder();
                }
            }

            /**
             * Resets every field to its default. It drops any nested field builder for the two
             * message fields, so builders handed out earlier by getLocationBuilder or
             * getAddrInfoBuilder no longer affect this one. Repeated-field builders are kept but
             * emptied.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (locationBuilder_ == null) {
                    location_ = null;
                } else {
                    location_ = null;
                    locationBuilder_ = null;
                }
                if (addrInfoBuilder_ == null) {
                    addrInfo_ = null;
                } else {
                    addrInfo_ = null;
                    addrInfoBuilder_ = null;
                }
                // In plain form the list is replaced, not cleared in place, because it may be the
                // very list a message built earlier is holding.
                if (cellsBuilder_ == null) {
                    cells_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    cellsBuilder_.clear();
                }
                if (wifisBuilder_ == null) {
                    wifis_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    wifisBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return LBSProto.internal_static_LbsData_descriptor;
            }

            @Override
            public LbsData getDefaultInstanceForType() {
                return LbsData.getDefaultInstance();
            }

            /**
             * isInitialized is always true for LbsData, so build never throws here and returns
             * what buildPartial returns.
             */
            @Override
            public LbsData build() {
                LbsData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field into a new LbsData. Plain lists are frozen and handed over without
             * copying, and their mutable bit is cleared, so the next edit on this builder copies
             * the list first and the built message never sees it. Field-builder forms are built,
             * which takes a snapshot of their current contents.
             */
            @Override
            public LbsData buildPartial() {
                LbsData result = new LbsData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (locationBuilder_ == null) {
                    result.location_ = location_;
                } else {
                    // Building through the nested builder produces a snapshot; the nested builder
                    // stays attached and usable for further edits.
                    result.location_ = locationBuilder_.build();
                }
                if (addrInfoBuilder_ == null) {
                    result.addrInfo_ = addrInfo_;
                } else {
                    result.addrInfo_ = addrInfoBuilder_.build();
                }
                if (cellsBuilder_ == null) {
                    // Bit 0x4 set means cells_ is this builder's own ArrayList. It is wrapped
                    // read-only and the bit cleared, so builder and message now share one
                    // unmodifiable list.
                    if ((bitField0_ & 0x00000004) == 0x00000004) {
                        cells_ = Collections.unmodifiableList(cells_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    // With the bit clear, cells_ is already immutable (the empty list or a list
                    // adopted from a merge) and is handed over as is.
                    result.cells_ = cells_;
                } else {
                    result.cells_ = cellsBuilder_.build();
                }
                // Same hand-over for wifis_, using bit 0x8.
                if (wifisBuilder_ == null) {
                    if ((bitField0_ & 0x00000008) == 0x00000008) {
                        wifis_ = Collections.unmodifiableList(wifis_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.wifis_ = wifis_;
                } else {
                    result.wifis_ = wifisBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * This and the neighbouring reflective overrides only narrow the return type to
             * Builder for chaining. The base class resolves field through the accessor table from
             * internalGetFieldAccessorTable.
             */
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

            /**
             * Dispatches to the typed merge when other is an LbsData. For any other message, the
             * base class compares descriptor types and throws IllegalArgumentException if they
             * differ.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LbsData) {
                    return mergeFrom((LbsData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Nested messages present in other are merged field by field into any existing value,
             * and lists are appended, never replaced. Merging the default instance returns at
             * once, with no change. A builder with two cells merged with a message holding one
             * cell ends with three, the incoming one last.
             */
            public Builder mergeFrom(LbsData other) {
                if (other == LbsData.getDefaultInstance())
                    return this;
                if (other.hasLocation()) {
                    mergeLocation(other.getLocation());
                }
                if (other.hasAddrInfo()) {
                    mergeAddrInfo(other.getAddrInfo());
                }
                // Plain-list form: the incoming list is either adopted or appended, depending on
                // whether this builder's list is empty.
                if (cellsBuilder_ == null) {
                    if (!other.cells_.isEmpty()) {
                        if (cells_.isEmpty()) {
                            // When this builder has no cells yet, it adopts other's unmodifiable
                            // list instead of copying it. The bit is cleared, so a later add
                            // copies the list first and other is never changed.
                            cells_ = other.cells_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            // Both lists hold entries, so this builder's list is made private
                            // first and other's cells appended after its own.
                            ensureCellsIsMutable();
                            cells_.addAll(other.cells_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.cells_.isEmpty()) {
                        if (cellsBuilder_.isEmpty()) {
                            // An empty field builder is discarded and other's list adopted
                            // directly, avoiding a builder per element. A field builder is
                            // recreated only if the global flag requires it.
                            cellsBuilder_.dispose();
                            cellsBuilder_ = null;
                            cells_ = other.cells_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            // getCellsFieldBuilder sees the cleared bit and so treats the adopted
                            // list as shared, copying it before any change.
                            cellsBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getCellsFieldBuilder() : null;
                        } else {
                            cellsBuilder_.addAllMessages(other.cells_);
                        }
                    }
                }
                // Wifi lists are merged under the same rules as cells, with bit 0x8.
                if (wifisBuilder_ == null) {
                    if (!other.wifis_.isEmpty()) {
                        if (wifis_.isEmpty()) {
                            wifis_ = other.wifis_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureWifisIsMutable();
                            wifis_.addAll(other.wifis_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.wifis_.isEmpty()) {
                        if (wifisBuilder_.isEmpty()) {
                            wifisBuilder_.dispose();
                            wifisBuilder_ = null;
                            wifis_ = other.wifis_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            wifisBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getWifisFieldBuilder() : null;
                        } else {
                            wifisBuilder_.addAllMessages(other.wifis_);
                        }
                    }
                }
                // Notifies any parent builder once more at the end; this runs for every
                // non-default argument, even one whose lists are empty and whose message fields
                // are absent.
                this.onChanged();
                return this;
            }

            /**
             * Nothing here can be missing, so builds and merges never fail on an initialization
             * check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole LbsData from input, then merges it into this builder using the typed
             * mergeFrom rules above.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LbsData parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check; that is harmless here,
                    // because every instance counts as initialized.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LbsData) e.getUnfinishedMessage();
                    // unwrapIOException returns the original IOException when the failure came
                    // from the underlying stream, and otherwise the protobuf exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing failed, so fields read before the error are merged
                    // into this builder before the exception propagates.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x4 means cells_ is a private ArrayList this builder may change in place; bit
             * 0x8 means the same for wifis_. A clear bit means the list may be shared with a built
             * message or be the immutable empty list.
             */
            private int bitField0_;

            private LbsLocation location_ = null;
            /**
             * Null until a nested builder is requested. Once it exists it owns the value, and
             * location_ stays null.
             */
            private SingleFieldBuilderV3<LbsLocation, LbsLocation.Builder, LbsLocationOrBuilder> locationBuilder_;

            @Override
            public boolean hasLocation() {
                // Counts as present as soon as a nested builder exists, even if nothing was set
                // through it. Calling getLocationBuilder() alone makes the built message carry an
                // empty location, written as two bytes.
                return locationBuilder_ != null || location_ != null;
            }

            @Override
            public LbsLocation getLocation() {
                // Reads through the nested builder when there is one, building its current state;
                // otherwise it uses the plain value, falling back to the default instance.
                return locationBuilder_ == null ?
                        (location_ == null ? LbsLocation.getDefaultInstance() : location_) :
                        locationBuilder_.getMessage();
            }

            /**
             * Replaces the value rather than merging. In plain form a null value throws
             * NullPointerException before anything changes.
             */
            public Builder setLocation(LbsLocation value) {
                if (locationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    location_ = value;
                    onChanged();
                } else {
                    locationBuilder_.setMessage(value);
                }
                return this;
            }

            /**
             * builderForValue.build() takes a snapshot, so later edits to that builder do not
             * reach this one.
             */
            public Builder setLocation(
                    LbsLocation.Builder builderForValue) {
                if (locationBuilder_ == null) {
                    location_ = builderForValue.build();
                    onChanged();
                } else {
                    locationBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * With no current value, the argument is stored as is. Otherwise a new LbsLocation is
             * built from the old value with the argument's non-zero fields laid over it: an old
             * latitude of 1.5 plus an incoming longitude of 2.5 gives both.
             */
            public Builder mergeLocation(LbsLocation value) {
                if (locationBuilder_ == null) {
                    if (location_ != null) {
                        location_ =
                                LbsLocation.newBuilder(location_).mergeFrom(value).buildPartial();
                    } else {
                        location_ = value;
                    }
                    onChanged();
                } else {
                    locationBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Drops the value and, in builder form, the nested builder too. The field returns to
             * plain form, and hasLocation becomes false.
             */
            public Builder clearLocation() {
                if (locationBuilder_ == null) {
                    location_ = null;
                    onChanged();
                } else {
                    location_ = null;
                    locationBuilder_ = null;
                }
                return this;
            }

            /**
             * Switches the field to builder form and returns its nested builder. Edits on it show
             * up in this builder without another set call, and from now on the field counts as
             * present.
             */
            public LbsLocation.Builder getLocationBuilder() {
                onChanged();
                return getLocationFieldBuilder().getBuilder();
            }

            @Override
            public LbsLocationOrBuilder getLocationOrBuilder() {
                // In builder form this returns what the field builder holds, which can be the
                // nested builder itself, so pending edits are visible without building.
                return locationBuilder_ != null ? locationBuilder_.getMessageOrBuilder() :
                        (location_ == null ? LbsLocation.getDefaultInstance() : location_);
            }

            /**
             * Created on first use from the current value, or from the default instance when
             * absent. getParentForChildren links the nested builder's change notices back to this
             * builder.
             */
            private SingleFieldBuilderV3<LbsLocation, LbsLocation.Builder, LbsLocationOrBuilder>
            getLocationFieldBuilder() {
                if (locationBuilder_ == null) {
                    locationBuilder_ = new SingleFieldBuilderV3<LbsLocation, LbsLocation.Builder, LbsLocationOrBuilder>(
                            getLocation(),
                            getParentForChildren(),
                            isClean());
                    // Nulling location_ leaves locationBuilder_ as the only owner; every location
                    // accessor then takes its builder-form branch.
                    location_ = null;
                }
                return locationBuilder_;
            }

            /**
             * The address field uses the same plain or field-builder scheme as the location field;
             * the rules above carry over.
             */
            private AddrInfo addrInfo_ = null;
            /**
             * Null until getAddrInfoBuilder or getAddrInfoFieldBuilder runs; then it owns the
             * address and addrInfo_ is null.
             */
            private SingleFieldBuilderV3<AddrInfo, AddrInfo.Builder, AddrInfoOrBuilder> addrInfoBuilder_;

            @Override
            public boolean hasAddrInfo() {
                // True as soon as a nested builder exists, even if every string in it is still
                // empty.
                return addrInfoBuilder_ != null || addrInfo_ != null;
            }

            @Override
            public AddrInfo getAddrInfo() {
                return addrInfoBuilder_ == null ?
                        (addrInfo_ == null ? AddrInfo.getDefaultInstance() : addrInfo_) :
                        addrInfoBuilder_.getMessage();
            }

            /**
             * Replaces the whole address; a null value throws NullPointerException in plain form
             * before any state changes.
             */
            public Builder setAddrInfo(AddrInfo value) {
                if (addrInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    addrInfo_ = value;
                    onChanged();
                } else {
                    addrInfoBuilder_.setMessage(value);
                }
                return this;
            }

            /**
             * The passed builder is built immediately; later changes to it are not seen here.
             */
            public Builder setAddrInfo(
                    AddrInfo.Builder builderForValue) {
                if (addrInfoBuilder_ == null) {
                    addrInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    addrInfoBuilder_.setMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * Merges into the current address, where only non-empty incoming strings overwrite:
             * current city "A" merged with an incoming empty city stays "A".
             */
            public Builder mergeAddrInfo(AddrInfo value) {
                if (addrInfoBuilder_ == null) {
                    if (addrInfo_ != null) {
                        addrInfo_ =
                                AddrInfo.newBuilder(addrInfo_).mergeFrom(value).buildPartial();
                    } else {
                        addrInfo_ = value;
                    }
                    onChanged();
                } else {
                    addrInfoBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Returns the field to plain, absent form and discards any nested builder.
             */
            public Builder clearAddrInfo() {
                if (addrInfoBuilder_ == null) {
                    addrInfo_ = null;
                    onChanged();
                } else {
                    addrInfo_ = null;
                    addrInfoBuilder_ = null;
                }
                return this;
            }

            /**
             * Switches to builder form and returns the nested builder; the address counts as
             * present from now on.
             */
            public AddrInfo.Builder getAddrInfoBuilder() {
                onChanged();
                return getAddrInfoFieldBuilder().getBuilder();
            }

            @Override
            public AddrInfoOrBuilder getAddrInfoOrBuilder() {
                return addrInfoBuilder_ != null ? addrInfoBuilder_.getMessageOrBuilder() :
                        (addrInfo_ == null ? AddrInfo.getDefaultInstance() : addrInfo_);
            }

            /**
             * Built lazily from the current address or the default instance; addrInfo_ is nulled
             * so the field builder is the only owner.
             */
            private SingleFieldBuilderV3<AddrInfo, AddrInfo.Builder, AddrInfoOrBuilder>
            getAddrInfoFieldBuilder() {
                if (addrInfoBuilder_ == null) {
                    addrInfoBuilder_ = new SingleFieldBuilderV3<AddrInfo, AddrInfo.Builder, AddrInfoOrBuilder>(
                            getAddrInfo(),
                            getParentForChildren(),
                            isClean());
                    addrInfo_ = null;
                }
                return addrInfoBuilder_;
            }

            /**
             * Starts as the shared immutable empty list; ensureCellsIsMutable must run before any
             * change in place.
             */
            private List<LbsCell> cells_ = Collections.emptyList();

            /**
             * Copy-on-write: if bit 0x4 is clear, the list may be shared, so it is copied into a
             * new ArrayList and the bit set. Later calls find the bit set and do nothing. This
             * keeps lists shared with built messages or adopted from merges unchanged.
             */
            private void ensureCellsIsMutable() {
                if ((bitField0_ & 0x00000004) != 0x00000004) {
                    cells_ = new ArrayList<LbsCell>(
                            cells_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Null until per-element builders are requested. From then on it owns the elements and
             * cells_ is null, so every cells method branches on it.
             */
            private RepeatedFieldBuilderV3<
                    LbsCell, LbsCell.Builder, LbsCellOrBuilder> cellsBuilder_;

            @Override
            public List<LbsCell> getCellsList() {
                if (cellsBuilder_ == null) {
                    // Returned read-only so callers cannot change the builder's list. Because a
                    // later edit may swap cells_ for a fresh copy, a list obtained earlier may not
                    // show that edit.
                    return Collections.unmodifiableList(cells_);
                } else {
                    return cellsBuilder_.getMessageList();
                }
            }

            @Override
            public int getCellsCount() {
                // Both forms report the current number of elements, including elements still held
                // as builders.
                if (cellsBuilder_ == null) {
                    return cells_.size();
                } else {
                    return cellsBuilder_.getCount();
                }
            }

            @Override
            public LbsCell getCells(int index) {
                if (cellsBuilder_ == null) {
                    return cells_.get(index);
                } else {
                    return cellsBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces an existing element, so index must be below getCellsCount(). A shared list
             * is copied first, so messages built earlier keep their old element.
             */
            public Builder setCells(
                    int index, LbsCell value) {
                if (cellsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCellsIsMutable();
                    cells_.set(index, value);
                    onChanged();
                } else {
                    cellsBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds builderForValue now and stores the snapshot at index.
             */
            public Builder setCells(
                    int index, LbsCell.Builder builderForValue) {
                if (cellsBuilder_ == null) {
                    ensureCellsIsMutable();
                    cells_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    cellsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end. In plain form null is rejected before the list is touched, so a
             * failed call leaves the builder unchanged.
             */
            public Builder addCells(LbsCell value) {
                if (cellsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCellsIsMutable();
                    cells_.add(value);
                    onChanged();
                } else {
                    cellsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts before index and shifts later cells right; index may equal the current
             * count, which appends.
             */
            public Builder addCells(
                    int index, LbsCell value) {
                if (cellsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCellsIsMutable();
                    cells_.add(index, value);
                    onChanged();
                } else {
                    cellsBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Appends a snapshot of builderForValue's current state.
             */
            public Builder addCells(
                    LbsCell.Builder builderForValue) {
                if (cellsBuilder_ == null) {
                    ensureCellsIsMutable();
                    cells_.add(builderForValue.build());
                    onChanged();
                } else {
                    cellsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addCells(
                    int index, LbsCell.Builder builderForValue) {
                if (cellsBuilder_ == null) {
                    ensureCellsIsMutable();
                    cells_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    cellsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends all values in iteration order after making the list private, so a list
             * shared with a built message is left as it was.
             */
            public Builder addAllCells(
                    Iterable<? extends LbsCell> values) {
                if (cellsBuilder_ == null) {
                    ensureCellsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, cells_);
                    onChanged();
                } else {
                    cellsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * In plain form the list is replaced by the shared empty list rather than cleared in
             * place, because it may belong to a built message as well.
             */
            public Builder clearCells() {
                if (cellsBuilder_ == null) {
                    cells_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    cellsBuilder_.clear();
                }
                return this;
            }

            /**
             * Copies the list first if shared, then removes the element at index, shifting later
             * ones left.
             */
            public Builder removeCells(int index) {
                if (cellsBuilder_ == null) {
                    ensureCellsIsMutable();
                    cells_.remove(index);
                    onChanged();
                } else {
                    cellsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches the list to field-builder form and returns the builder for the element at
             * index; its edits appear in the next build.
             */
            public LbsCell.Builder getCellsBuilder(
                    int index) {
                return getCellsFieldBuilder().getBuilder(index);
            }

            @Override
            public LbsCellOrBuilder getCellsOrBuilder(
                    int index) {
                // In builder form this may return the element's builder, showing unbuilt edits.
                if (cellsBuilder_ == null) {
                    return cells_.get(index);
                } else {
                    return cellsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends LbsCellOrBuilder>
            getCellsOrBuilderList() {
                // The field-builder view mixes built messages and live builders, whichever each
                // element currently is.
                if (cellsBuilder_ != null) {
                    return cellsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(cells_);
                }
            }

            /**
             * Appends a default cell in builder form and returns its builder for editing in place;
             * the cell is counted immediately, even while it is still all zero.
             */
            public LbsCell.Builder addCellsBuilder() {
                return getCellsFieldBuilder().addBuilder(
                        LbsCell.getDefaultInstance());
            }

            /**
             * Inserts a default cell before index, in builder form, and returns its builder.
             */
            public LbsCell.Builder addCellsBuilder(
                    int index) {
                return getCellsFieldBuilder().addBuilder(
                        index, LbsCell.getDefaultInstance());
            }

            /**
             * Returns builders for every element, converting each one to builder form.
             */
            public List<LbsCell.Builder>
            getCellsBuilderList() {
                return getCellsFieldBuilder().getBuilderList();
            }

            /**
             * Converts the plain list on first use. The boolean tells RepeatedFieldBuilderV3
             * whether it may change the list directly or must copy it first. cells_ is then nulled
             * so the field builder is the only owner.
             */
            private RepeatedFieldBuilderV3<
                    LbsCell, LbsCell.Builder, LbsCellOrBuilder>
            getCellsFieldBuilder() {
                if (cellsBuilder_ == null) {
                    cellsBuilder_ = new RepeatedFieldBuilderV3<
                            LbsCell, LbsCell.Builder, LbsCellOrBuilder>(
                            cells_,
                            (bitField0_ & 0x00000004) == 0x00000004,
                            getParentForChildren(),
                            isClean());
                    cells_ = null;
                }
                return cellsBuilder_;
            }

            /**
             * The wifi list mirrors the cells list: bit 0x8 plays the role of 0x4, and each rule
             * above carries over.
             */
            private List<LbsWifiMac> wifis_ = Collections.emptyList();

            /**
             * Copy-on-write for wifis_: the first change after a share or a build copies the list
             * and sets bit 0x8.
             */
            private void ensureWifisIsMutable() {
                if ((bitField0_ & 0x00000008) != 0x00000008) {
                    wifis_ = new ArrayList<LbsWifiMac>(
                            wifis_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Once created it owns the wifi entries and wifis_ is null; every wifi accessor checks
             * it first.
             */
            private RepeatedFieldBuilderV3<
                    LbsWifiMac, LbsWifiMac.Builder, LbsWifiMacOrBuilder> wifisBuilder_;

            /**
             * Read-only wrapper over the current list; a later copy-on-write may leave it showing
             * older contents.
             */
            @Override
            public List<LbsWifiMac> getWifisList() {
                if (wifisBuilder_ == null) {
                    return Collections.unmodifiableList(wifis_);
                } else {
                    return wifisBuilder_.getMessageList();
                }
            }

            @Override
            public int getWifisCount() {
                if (wifisBuilder_ == null) {
                    return wifis_.size();
                } else {
                    return wifisBuilder_.getCount();
                }
            }

            @Override
            public LbsWifiMac getWifis(int index) {
                if (wifisBuilder_ == null) {
                    return wifis_.get(index);
                } else {
                    return wifisBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces the entry at an existing index; a shared list is copied first.
             */
            public Builder setWifis(
                    int index, LbsWifiMac value) {
                if (wifisBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWifisIsMutable();
                    wifis_.set(index, value);
                    onChanged();
                } else {
                    wifisBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setWifis(
                    int index, LbsWifiMac.Builder builderForValue) {
                if (wifisBuilder_ == null) {
                    ensureWifisIsMutable();
                    wifis_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    wifisBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends one entry; null throws NullPointerException before the list is copied or
             * changed.
             */
            public Builder addWifis(LbsWifiMac value) {
                if (wifisBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWifisIsMutable();
                    wifis_.add(value);
                    onChanged();
                } else {
                    wifisBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts before index, shifting later entries; an index equal to the count appends.
             */
            public Builder addWifis(
                    int index, LbsWifiMac value) {
                if (wifisBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWifisIsMutable();
                    wifis_.add(index, value);
                    onChanged();
                } else {
                    wifisBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addWifis(
                    LbsWifiMac.Builder builderForValue) {
                if (wifisBuilder_ == null) {
                    ensureWifisIsMutable();
                    wifis_.add(builderForValue.build());
                    onChanged();
                } else {
                    wifisBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addWifis(
                    int index, LbsWifiMac.Builder builderForValue) {
                if (wifisBuilder_ == null) {
                    ensureWifisIsMutable();
                    wifis_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    wifisBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends every value after making the list private, keeping any shared list
             * untouched.
             */
            public Builder addAllWifis(
                    Iterable<? extends LbsWifiMac> values) {
                if (wifisBuilder_ == null) {
                    ensureWifisIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, wifis_);
                    onChanged();
                } else {
                    wifisBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Resets to the shared empty list in plain form, leaving any previously shared list
             * intact.
             */
            public Builder clearWifis() {
                if (wifisBuilder_ == null) {
                    wifis_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    wifisBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the entry at index after ensuring the list is this builder's own copy.
             */
            public Builder removeWifis(int index) {
                if (wifisBuilder_ == null) {
                    ensureWifisIsMutable();
                    wifis_.remove(index);
                    onChanged();
                } else {
                    wifisBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Converts the list to builder form and returns the element's builder for in-place
             * edits.
             */
            public LbsWifiMac.Builder getWifisBuilder(
                    int index) {
                return getWifisFieldBuilder().getBuilder(index);
            }

            @Override
            public LbsWifiMacOrBuilder getWifisOrBuilder(
                    int index) {
                if (wifisBuilder_ == null) {
                    return wifis_.get(index);
                } else {
                    return wifisBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends LbsWifiMacOrBuilder>
            getWifisOrBuilderList() {
                if (wifisBuilder_ != null) {
                    return wifisBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(wifis_);
                }
            }

            /**
             * Appends a default wifi entry as a builder; it counts immediately and is written even
             * if left empty.
             */
            public LbsWifiMac.Builder addWifisBuilder() {
                return getWifisFieldBuilder().addBuilder(
                        LbsWifiMac.getDefaultInstance());
            }

            public LbsWifiMac.Builder addWifisBuilder(
                    int index) {
                return getWifisFieldBuilder().addBuilder(
                        index, LbsWifiMac.getDefaultInstance());
            }

            public List<LbsWifiMac.Builder>
            getWifisBuilderList() {
                return getWifisFieldBuilder().getBuilderList();
            }

            /**
             * Lazy conversion like getCellsFieldBuilder, with bit 0x8 telling the field builder
             * whether the list is private.
             */
            private RepeatedFieldBuilderV3<
                    LbsWifiMac, LbsWifiMac.Builder, LbsWifiMacOrBuilder>
            getWifisFieldBuilder() {
                if (wifisBuilder_ == null) {
                    wifisBuilder_ = new RepeatedFieldBuilderV3<
                            LbsWifiMac, LbsWifiMac.Builder, LbsWifiMacOrBuilder>(
                            wifis_,
                            (bitField0_ & 0x00000008) == 0x00000008,
                            getParentForChildren(),
                            isClean());
                    wifis_ = null;
                }
                return wifisBuilder_;
            }

            /**
             * Ignores its argument, so unknown fields given to this builder are not kept; this
             * matches the message, whose getUnknownFields is always empty.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also ignores its argument; merging never adds unknown fields to this type.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Shared empty message. Getters fall back to it for absent fields, mergeFrom compares
         * against it by identity to return early, and newBuilder starts from it.
         */
        private static final LbsData DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LbsData();
        }

        /**
         * Always the same object, so identity checks against it are reliable.
         */
        public static LbsData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parse path ends here: parsePartialFrom runs the stream constructor without an
         * initialization check, while the inherited parseFrom methods add that check.
         */
        private static final Parser<LbsData>
                PARSER = new AbstractParser<LbsData>() {
            @Override
            public LbsData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LbsData(input, extensionRegistry);
            }
        };

        /**
         * Same parser object as getParserForType, for callers working through the static API.
         */
        public static Parser<LbsData> parser() {
            return PARSER;
        }

        /**
         * Returns the shared parser; it keeps no state between calls, so one instance serves every
         * parse.
         */
        @Override
        public Parser<LbsData> getParserForType() {
            return PARSER;
        }

        @Override
        public LbsData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned in the static block below from position 4 of the file's message types; the nested
     * LbsData class reads it through getDescriptor.
     */
    private static final Descriptors.Descriptor
            internal_static_LbsData_descriptor;
    /**
     * Built with the names "Location", "AddrInfo", "Cells" and "Wifis", which must follow this
     * type's fields in declared order.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_LbsData_fieldAccessorTable;

    /**
     * Each string field has two getters: the String form decodes UTF-8 and the Bytes form encodes
     * it, and on built messages both cache their result.
     */
    public interface AddrInfoOrBuilder extends
            MessageOrBuilder {

        String getProvince();

        /**
         * Returns the UTF-8 bytes of the province; an empty ByteString means the field is unset.
         */
        ByteString
        getProvinceBytes();

        String getCity();

        ByteString
        getCityBytes();

        String getDistrict();

        ByteString
        getDistrictBytes();

        String getStreetName();

        ByteString
        getStreetNameBytes();

        String getStreetNum();

        ByteString
        getStreetNumBytes();

        String getAddrStr();

        ByteString
        getAddrStrBytes();
    }

    /**
     * Six string fields, numbers 1 to 6. Each is stored as an Object that is either a String or a
     * ByteString and switches to whichever form was last asked for, so repeated reads in one form
     * do no further work. An empty string means unset: it is neither written nor merged.
     */
    public static final class AddrInfo extends GeneratedMessageV3 implements AddrInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        private AddrInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Every field starts as the empty string, which is also the value of any field missing on
         * the wire.
         */
        private AddrInfo() {
            province_ = "";
            city_ = "";
            district_ = "";
            streetName_ = "";
            streetNum_ = "";
            addrStr_ = "";
        }

        /**
         * Always the empty set; unknown tags are skipped during parsing and not stored.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads tags 10 to 50 in steps of 8, that is fields 1 to 6, each length-delimited.
         * readStringRequireUtf8 throws on invalid UTF-8. A repeated occurrence of a field replaces
         * the earlier value, unlike the nested messages in LbsData, which merge.
         */
        private AddrInfo(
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
                        case 10: {
                            // Stored as a String at once, so a freshly parsed message serves
                            // getProvince without conversion.
                            String s = input.readStringRequireUtf8();
                            province_ = s;
                            break;
                        }
                        case 18: {
                            // City is decoded and stored the same way; each later case repeats the
                            // pattern for its own field.
                            String s = input.readStringRequireUtf8();
                            city_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            district_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();
                            streetName_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();
                            streetNum_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();
                            addrStr_ = s;
                            break;
                        }
                        // Unknown tags are skipped; only an end-group tag makes skipField return
                        // false and end this message.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Hands the partially filled address to the caller through the exception.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // No extensions exist for this type, so the call has nothing to freeze.
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Reading the outer class's field triggers LBSProto's static block first, so the
         * descriptor is already assigned when returned.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LBSProto.internal_static_AddrInfo_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LBSProto.internal_static_AddrInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AddrInfo.class, AddrInfo.Builder.class);
        }

        /**
         * Numbers 1 to 6 here match the tags in the parser (number << 3 | 2) and the numbers
         * written in writeTo.
         */
        public static final int PROVINCE_FIELD_NUMBER = 1;
        /**
         * volatile because getters swap the stored form without locking. Each swap stores an equal
         * value in the other form, so a reader on another thread sees one form or the other, and
         * both give the same text.
         */
        private volatile Object province_;

        /**
         * Decodes and caches a ByteString the first time. The bytes were checked as UTF-8 when
         * parsed or set, so decoding keeps the text exact.
         */
        @Override
        public String getProvince() {
            Object ref = province_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                province_ = s;
                return s;
            }
        }

        /**
         * Encodes and caches the String as UTF-8. writeTo and getSerializedSize call this first,
         * so after serializing, the field holds a ByteString.
         */
        @Override
        public ByteString
        getProvinceBytes() {
            Object ref = province_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                province_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CITY_FIELD_NUMBER = 2;
        /**
         * Same String-or-ByteString storage and swap rule as province_.
         */
        private volatile Object city_;

        /**
         * Decodes on first call after a Bytes read, then caches the String.
         */
        @Override
        public String getCity() {
            Object ref = city_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                city_ = s;
                return s;
            }
        }

        /**
         * Encoding result is cached, so computing size and then writing encodes the city only
         * once.
         */
        @Override
        public ByteString
        getCityBytes() {
            Object ref = city_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                city_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DISTRICT_FIELD_NUMBER = 3;
        /**
         * Same dual-form storage as the other strings; field number 3.
         */
        private volatile Object district_;

        @Override
        public String getDistrict() {
            Object ref = district_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                district_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getDistrictBytes() {
            Object ref = district_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                district_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int STREETNAME_FIELD_NUMBER = 4;
        /**
         * Same dual-form storage; field number 4.
         */
        private volatile Object streetName_;

        @Override
        public String getStreetName() {
            Object ref = streetName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                streetName_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getStreetNameBytes() {
            Object ref = streetName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                streetName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int STREETNUM_FIELD_NUMBER = 5;
        /**
         * Same dual-form storage; field number 5.
         */
        private volatile Object streetNum_;

        @Override
        public String getStreetNum() {
            Object ref = streetNum_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                streetNum_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getStreetNumBytes() {
            Object ref = streetNum_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                streetNum_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ADDRSTR_FIELD_NUMBER = 6;
        /**
         * Same dual-form storage; field number 6.
         */
        private volatile Object addrStr_;

        @Override
        public String getAddrStr() {
            Object ref = addrStr_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                addrStr_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getAddrStrBytes() {
            Object ref = addrStr_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                addrStr_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Cache for isInitialized; every AddrInfo counts as initialized, so it becomes 1 on the
         * first call.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Skips empty strings, so an all-empty AddrInfo writes zero bytes. The emptiness test goes
         * through the Bytes getter and leaves the field as a ByteString, which writeString then
         * writes without encoding again.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Must use the same test as getSerializedSize, or an enclosing message's length prefix
            // would disagree with the bytes written.
            if (!getProvinceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, province_);
            }
            if (!getCityBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, city_);
            }
            if (!getDistrictBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, district_);
            }
            if (!getStreetNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, streetName_);
            }
            if (!getStreetNumBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, streetNum_);
            }
            if (!getAddrStrBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, addrStr_);
            }
        }

        /**
         * Uses the same emptiness tests as writeTo. A city of "AB" adds 1 tag byte, 1 length byte
         * and 2 data bytes, 4 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getProvinceBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, province_);
            }
            if (!getCityBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, city_);
            }
            if (!getDistrictBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, district_);
            }
            if (!getStreetNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, streetName_);
            }
            if (!getStreetNumBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, streetNum_);
            }
            if (!getAddrStrBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, addrStr_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares decoded strings, so two messages match even if one holds a field as String and
         * the other as ByteString.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AddrInfo)) {
                return super.equals(obj);
            }
            AddrInfo other = (AddrInfo) obj;

            boolean result = true;
            result = result && getProvince()
                    .equals(other.getProvince());
            result = result && getCity()
                    .equals(other.getCity());
            result = result && getDistrict()
                    .equals(other.getDistrict());
            result = result && getStreetName()
                    .equals(other.getStreetName());
            result = result && getStreetNum()
                    .equals(other.getStreetNum());
            result = result && getAddrStr()
                    .equals(other.getAddrStr());
            return result;
        }

        /**
         * Every field takes part, empty or not, in field-number order; the result is cached in
         * memoizedHashCode.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + PROVINCE_FIELD_NUMBER;
            hash = (53 * hash) + getProvince().hashCode();
            hash = (37 * hash) + CITY_FIELD_NUMBER;
            hash = (53 * hash) + getCity().hashCode();
            hash = (37 * hash) + DISTRICT_FIELD_NUMBER;
            hash = (53 * hash) + getDistrict().hashCode();
            hash = (37 * hash) + STREETNAME_FIELD_NUMBER;
            hash = (53 * hash) + getStreetName().hashCode();
            hash = (37 * hash) + STREETNUM_FIELD_NUMBER;
            hash = (53 * hash) + getStreetNum().hashCode();
            hash = (37 * hash) + ADDRSTR_FIELD_NUMBER;
            hash = (53 * hash) + getAddrStr().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses one complete address from the bytes; invalid UTF-8 in any string field makes it
         * throw InvalidProtocolBufferException.
         */
        public static AddrInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AddrInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static AddrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AddrInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; use parseDelimitedFrom for several messages
         * on one stream.
         */
        public static AddrInfo parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AddrInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already exhausted.
         */
        public static AddrInfo parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static AddrInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AddrInfo parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static AddrInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fresh empty builder: all six strings empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AddrInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Skips the merge for the default instance, whose strings are all empty and would be
         * skipped by mergeFrom anyway.
         */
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
         * Holds the six fields in the same String-or-ByteString form as the message. buildPartial
         * copies the references, so no encoding or decoding happens when building.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                AddrInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LBSProto.internal_static_AddrInfo_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LBSProto.internal_static_AddrInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                AddrInfo.class, AddrInfo.Builder.class);
            }

            /**
             * No nested fields, so no field builders need setting up.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The flag check has nothing to initialise, because this type has no nested message
             * fields.
             */
            private void maybeForceBuilderInitialization() {
                if (AddrInfo.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets all six strings to empty, the unset value.
             */
            @Override
            public Builder clear() {
                super.clear();
                province_ = "";
                city_ = "";
                district_ = "";
                streetName_ = "";
                streetNum_ = "";
                addrStr_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return LBSProto.internal_static_AddrInfo_descriptor;
            }

            @Override
            public AddrInfo getDefaultInstanceForType() {
                return AddrInfo.getDefaultInstance();
            }

            /**
             * Never throws, since the built AddrInfo always reports initialized.
             */
            @Override
            public AddrInfo build() {
                AddrInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Strings and ByteStrings are both immutable, so sharing the references with the new
             * message is enough.
             */
            @Override
            public AddrInfo buildPartial() {
                AddrInfo result = new AddrInfo(this);
                result.province_ = province_;
                result.city_ = city_;
                result.district_ = district_;
                result.streetName_ = streetName_;
                result.streetNum_ = streetNum_;
                result.addrStr_ = addrStr_;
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

            /**
             * Typed fast path for AddrInfo; other message types go to the base class, which throws
             * IllegalArgumentException if the descriptor differs.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AddrInfo) {
                    return mergeFrom((AddrInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-empty incoming strings overwrite, so an incoming empty string cannot clear
             * a field. Province "X" and city "Y" merged with an empty province and city "Z" gives
             * "X" and "Z". The reference is copied in whatever form other holds it.
             */
            public Builder mergeFrom(AddrInfo other) {
                if (other == AddrInfo.getDefaultInstance())
                    return this;
                if (!other.getProvince().isEmpty()) {
                    province_ = other.province_;
                    onChanged();
                }
                if (!other.getCity().isEmpty()) {
                    city_ = other.city_;
                    onChanged();
                }
                if (!other.getDistrict().isEmpty()) {
                    district_ = other.district_;
                    onChanged();
                }
                if (!other.getStreetName().isEmpty()) {
                    streetName_ = other.streetName_;
                    onChanged();
                }
                if (!other.getStreetNum().isEmpty()) {
                    streetNum_ = other.streetNum_;
                    onChanged();
                }
                if (!other.getAddrStr().isEmpty()) {
                    addrStr_ = other.addrStr_;
                    onChanged();
                }
                // Notifies the parent once more, even when no string was taken.
                this.onChanged();
                return this;
            }

            /**
             * Always true: builds from this builder never fail the initialization check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole AddrInfo and merges it. On failure, the strings read so far are
             * merged before the exception is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                AddrInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AddrInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Defaults to the empty string, which writeTo leaves out of the output.
             */
            private Object province_ = "";

            /**
             * Same lazy decode as the message's getter, caching the String in the builder.
             */
            @Override
            public String getProvince() {
                Object ref = province_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    province_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes once and caches; a following getProvince decodes it back.
             */
            @Override
            public ByteString
            getProvinceBytes() {
                Object ref = province_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    province_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * null throws NullPointerException; the empty string is accepted and means unset.
             */
            public Builder setProvince(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                province_ = value;
                onChanged();
                return this;
            }

            /**
             * Takes the default instance's value, which is the empty string.
             */
            public Builder clearProvince() {

                province_ = getDefaultInstance().getProvince();
                onChanged();
                return this;
            }

            /**
             * Rejects null, and bytes that are not valid UTF-8 (checkByteStringIsUtf8 throws
             * IllegalArgumentException), so later String decoding is exact.
             */
            public Builder setProvinceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                province_ = value;
                onChanged();
                return this;
            }

            /**
             * City follows the province rules: empty means unset, and the stored form can be
             * either String or ByteString.
             */
            private Object city_ = "";

            @Override
            public String getCity() {
                Object ref = city_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    city_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getCityBytes() {
                Object ref = city_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    city_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Accepts any non-null String without further checks; a Java String always has a UTF-8
             * encoding.
             */
            public Builder setCity(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                city_ = value;
                onChanged();
                return this;
            }

            public Builder clearCity() {

                city_ = getDefaultInstance().getCity();
                onChanged();
                return this;
            }

            /**
             * Validates UTF-8 before storing, so a bad value leaves the previous city in place.
             */
            public Builder setCityBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                city_ = value;
                onChanged();
                return this;
            }

            /**
             * District uses the same storage and rules as province and city.
             */
            private Object district_ = "";

            @Override
            public String getDistrict() {
                Object ref = district_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    district_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getDistrictBytes() {
                Object ref = district_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    district_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Replaces the district; null throws before the field changes.
             */
            public Builder setDistrict(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                district_ = value;
                onChanged();
                return this;
            }

            public Builder clearDistrict() {

                district_ = getDefaultInstance().getDistrict();
                onChanged();
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves the field unchanged.
             */
            public Builder setDistrictBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                district_ = value;
                onChanged();
                return this;
            }

            /**
             * Street name uses the same dual-form storage; empty means unset.
             */
            private Object streetName_ = "";

            @Override
            public String getStreetName() {
                Object ref = streetName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    streetName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getStreetNameBytes() {
                Object ref = streetName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    streetName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setStreetName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                streetName_ = value;
                onChanged();
                return this;
            }

            public Builder clearStreetName() {

                streetName_ = getDefaultInstance().getStreetName();
                onChanged();
                return this;
            }

            public Builder setStreetNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                streetName_ = value;
                onChanged();
                return this;
            }

            /**
             * Street number is stored as text, not a number, so values like "12A" fit; the same
             * empty-means-unset rule applies.
             */
            private Object streetNum_ = "";

            @Override
            public String getStreetNum() {
                Object ref = streetNum_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    streetNum_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getStreetNumBytes() {
                Object ref = streetNum_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    streetNum_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setStreetNum(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                streetNum_ = value;
                onChanged();
                return this;
            }

            public Builder clearStreetNum() {

                streetNum_ = getDefaultInstance().getStreetNum();
                onChanged();
                return this;
            }

            public Builder setStreetNumBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                streetNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Address string uses the same dual-form storage as the other five fields.
             */
            private Object addrStr_ = "";

            @Override
            public String getAddrStr() {
                Object ref = addrStr_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    addrStr_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getAddrStrBytes() {
                Object ref = addrStr_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    addrStr_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stores the String reference; it is encoded only when bytes or serialization are
             * needed.
             */
            public Builder setAddrStr(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                addrStr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddrStr() {

                addrStr_ = getDefaultInstance().getAddrStr();
                onChanged();
                return this;
            }

            /**
             * Validated with checkByteStringIsUtf8 first, like every Bytes setter in this builder.
             */
            public Builder setAddrStrBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                addrStr_ = value;
                onChanged();
                return this;
            }

            /**
             * Discards its argument; unknown fields are not carried by this type.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Shared empty address used as the merge no-op marker and as the base for newBuilder.
         */
        private static final AddrInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AddrInfo();
        }

        public static AddrInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * parsePartialFrom wraps the stream constructor; the inherited parseFrom adds an
         * initialization check that always passes here.
         */
        private static final Parser<AddrInfo>
                PARSER = new AbstractParser<AddrInfo>() {
            @Override
            public AddrInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new AddrInfo(input, extensionRegistry);
            }
        };

        /**
         * LbsData's parser uses AddrInfo.parser() to read field 2 of that message.
         */
        public static Parser<AddrInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<AddrInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public AddrInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned from position 3 of the file's message types in the static block.
     */
    private static final Descriptors.Descriptor
            internal_static_AddrInfo_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_AddrInfo_fieldAccessorTable;

    /**
     * Read-only view of a wifi entry, shared by the message and its builder.
     */
    public interface LbsWifiMacOrBuilder extends
            MessageOrBuilder {

        String getMac();

        ByteString
        getMacBytes();

        /**
         * Unsigned 32-bit on the wire but returned as a Java int, so large wire values appear
         * negative.
         */
        int getRssi();
    }

    /**
     * Two fields: a string mac (field 1) and rssi (field 2), an unsigned 32-bit varint kept in a
     * Java int. The string follows AddrInfo's dual-form storage; rssi is written only when
     * non-zero.
     */
    public static final class LbsWifiMac extends GeneratedMessageV3 implements LbsWifiMacOrBuilder {
        private static final long serialVersionUID = 0L;

        private LbsWifiMac(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Empty mac and zero rssi are the unset values.
         */
        private LbsWifiMac() {
            mac_ = "";
            rssi_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Tag 10 is field 1, length-delimited UTF-8 text; tag 16 is field 2 as a varint (2 << 3 |
         * 0). A repeated field replaces the earlier value.
         */
        private LbsWifiMac(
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
                        // Invalid UTF-8 throws InvalidProtocolBufferException, with the partial
                        // entry attached.
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            mac_ = s;
                            break;
                        }
                        // Wire type 0 only; rssi arriving with another wire type has a different
                        // tag and is skipped as unknown.
                        case 16: {

                            // readUInt32 returns the raw 32 bits as an int, so wire values of 2^31
                            // and above come back negative. writeUInt32 writes the same bits back,
                            // so the value survives a round trip.
                            rssi_ = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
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
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LBSProto.internal_static_LbsWifiMac_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LBSProto.internal_static_LbsWifiMac_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LbsWifiMac.class, LbsWifiMac.Builder.class);
        }

        public static final int MAC_FIELD_NUMBER = 1;
        /**
         * volatile because getMac and getMacBytes swap the stored form without locking.
         */
        private volatile Object mac_;

        /**
         * Decodes a ByteString once and caches the String.
         */
        @Override
        public String getMac() {
            Object ref = mac_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                mac_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getMacBytes() {
            Object ref = mac_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mac_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int RSSI_FIELD_NUMBER = 2;
        /**
         * Zero is the unset value and is never written.
         */
        private int rssi_;

        @Override
        public int getRssi() {
            return rssi_;
        }

        /**
         * Cache for isInitialized; it settles at 1, since a wifi entry has nothing required.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Empty mac and zero rssi are not written, so a present zero and an absent value look the
         * same after parsing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (!getMacBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, mac_);
            }
            // Compares the raw int, so a negative rssi is non-zero and is written.
            if (rssi_ != 0) {
                output.writeUInt32(2, rssi_);
            }
        }

        /**
         * Must test the same conditions as writeTo; the result is cached in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getMacBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, mac_);
            }
            // computeUInt32Size treats the int as unsigned: 70 takes 1 byte plus the tag, while
            // any negative value takes 5 bytes plus the tag.
            if (rssi_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(2, rssi_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares mac as decoded text and rssi as a plain int; other types go to the base class.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LbsWifiMac)) {
                return super.equals(obj);
            }
            LbsWifiMac other = (LbsWifiMac) obj;

            boolean result = true;
            result = result && getMac()
                    .equals(other.getMac());
            // Plain int comparison, so two entries with the same negative rssi are equal.
            result = result && (getRssi()
                    == other.getRssi());
            return result;
        }

        /**
         * Both fields always take part, even when empty or zero; cached after the first call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MAC_FIELD_NUMBER;
            hash = (53 * hash) + getMac().hashCode();
            hash = (37 * hash) + RSSI_FIELD_NUMBER;
            // rssi is added as its int value, with no further hashing.
            hash = (53 * hash) + getRssi();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static LbsWifiMac parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsWifiMac parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses one wifi entry from the whole array.
         */
        public static LbsWifiMac parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsWifiMac parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsWifiMac parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsWifiMac parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed read, so a stream may hold many entries in sequence; null at end of
         * stream.
         */
        public static LbsWifiMac parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static LbsWifiMac parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsWifiMac parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsWifiMac parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from an empty builder: empty mac, zero rssi.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LbsWifiMac prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Skips the merge for the default instance, which holds only unset values.
         */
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
         * Holds mac in String-or-ByteString form and rssi as an int until buildPartial copies
         * both.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                LbsWifiMacOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LBSProto.internal_static_LbsWifiMac_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LBSProto.internal_static_LbsWifiMac_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LbsWifiMac.class, LbsWifiMac.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LbsWifiMac.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets mac to empty and rssi to zero.
             */
            @Override
            public Builder clear() {
                super.clear();
                mac_ = "";
                rssi_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return LBSProto.internal_static_LbsWifiMac_descriptor;
            }

            @Override
            public LbsWifiMac getDefaultInstanceForType() {
                return LbsWifiMac.getDefaultInstance();
            }

            @Override
            public LbsWifiMac build() {
                LbsWifiMac result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values directly; the mac reference is shared, which is fine because both
             * forms are immutable.
             */
            @Override
            public LbsWifiMac buildPartial() {
                LbsWifiMac result = new LbsWifiMac(this);
                result.mac_ = mac_;
                result.rssi_ = rssi_;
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

            /**
             * Typed path for LbsWifiMac; other types are merged reflectively by the base class,
             * which rejects a different descriptor.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LbsWifiMac) {
                    return mergeFrom((LbsWifiMac) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A non-empty mac and a non-zero rssi overwrite; empty or zero incoming values leave
             * the builder's values in place. Builder rssi -60 merged with rssi 0 stays -60.
             */
            public Builder mergeFrom(LbsWifiMac other) {
                if (other == LbsWifiMac.getDefaultInstance())
                    return this;
                if (!other.getMac().isEmpty()) {
                    mac_ = other.mac_;
                    onChanged();
                }
                // A negative rssi counts as non-zero and is taken.
                if (other.getRssi() != 0) {
                    setRssi(other.getRssi());
                }
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses an entry and merges it, merging any partial result before a parse error is
             * rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LbsWifiMac parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LbsWifiMac) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Empty by default, the unset value for mac.
             */
            private Object mac_ = "";

            @Override
            public String getMac() {
                Object ref = mac_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    mac_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getMacBytes() {
                Object ref = mac_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mac_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * null throws NullPointerException; empty is allowed and means unset.
             */
            public Builder setMac(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                mac_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to the default instance's mac, the empty string.
             */
            public Builder clearMac() {

                mac_ = getDefaultInstance().getMac();
                onChanged();
                return this;
            }

            /**
             * Rejects null and invalid UTF-8 before storing the bytes.
             */
            public Builder setMacBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                mac_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts at zero, the unset value.
             */
            private int rssi_;

            @Override
            public int getRssi() {
                return rssi_;
            }

            /**
             * Accepts any int, including negatives; these keep their bit pattern on the wire, as
             * described at the parser.
             */
            public Builder setRssi(int value) {

                rssi_ = value;
                onChanged();
                return this;
            }

            /**
             * Zero is the default, so a cleared rssi is not written.
             */
            public Builder clearRssi() {

                rssi_ = 0;
                onChanged();
                return this;
            }

            /**
             * Discards its argument, keeping this type free of unknown fields.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Shared empty entry, used as the merge no-op marker and the newBuilder base.
         */
        private static final LbsWifiMac DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LbsWifiMac();
        }

        public static LbsWifiMac getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by LbsData's parser to read each field-4 entry.
         */
        private static final Parser<LbsWifiMac>
                PARSER = new AbstractParser<LbsWifiMac>() {
            @Override
            public LbsWifiMac parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LbsWifiMac(input, extensionRegistry);
            }
        };

        public static Parser<LbsWifiMac> parser() {
            return PARSER;
        }

        @Override
        public Parser<LbsWifiMac> getParserForType() {
            return PARSER;
        }

        @Override
        public LbsWifiMac getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned from position 2 of the file's message types.
     */
    private static final Descriptors.Descriptor
            internal_static_LbsWifiMac_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_LbsWifiMac_fieldAccessorTable;

    /**
     * Read-only view of a cell: five unsigned 32-bit values, each returned as a Java int.
     */
    public interface LbsCellOrBuilder extends
            MessageOrBuilder {

        int getMcc();

        int getMnc();

        int getLac();

        int getCellId();

        int getRssi();
    }

    /**
     * Five unsigned 32-bit integers, field numbers 1 to 5. Each travels as a varint and is kept in
     * a Java int; zero means unset and is neither written nor merged.
     */
    public static final class LbsCell extends GeneratedMessageV3 implements LbsCellOrBuilder {
        private static final long serialVersionUID = 0L;

        private LbsCell(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * All five values start at zero, the unset value.
         */
        private LbsCell() {
            mcc_ = 0;
            mnc_ = 0;
            lac_ = 0;
            cellId_ = 0;
            rssi_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints (number << 3 | 0). A repeated
         * occurrence overwrites the earlier value.
         */
        private LbsCell(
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
                        // Field 1 as a varint; the same field with any other wire type would reach
                        // the default branch and be skipped.
                        case 8: {

                            // The raw 32 bits are stored, so values of 2^31 and above read back as
                            // negative ints.
                            mcc_ = input.readUInt32();
                            break;
                        }
                        case 16: {

                            mnc_ = input.readUInt32();
                            break;
                        }
                        case 24: {

                            lac_ = input.readUInt32();
                            break;
                        }
                        case 32: {

                            cellId_ = input.readUInt32();
                            break;
                        }
                        case 40: {

                            // rssi shares the unsigned 32-bit handling of the other fields; a
                            // negative int keeps its bit pattern.
                            rssi_ = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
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
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LBSProto.internal_static_LbsCell_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LBSProto.internal_static_LbsCell_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LbsCell.class, LbsCell.Builder.class);
        }

        /**
         * Numbers 1 to 5 match the parser's tags and the numbers used in writeTo and
         * getSerializedSize.
         */
        public static final int MCC_FIELD_NUMBER = 1;
        private int mcc_;

        @Override
        public int getMcc() {
            return mcc_;
        }

        public static final int MNC_FIELD_NUMBER = 2;
        private int mnc_;

        @Override
        public int getMnc() {
            return mnc_;
        }

        public static final int LAC_FIELD_NUMBER = 3;
        private int lac_;

        @Override
        public int getLac() {
            return lac_;
        }

        public static final int CELLID_FIELD_NUMBER = 4;
        private int cellId_;

        @Override
        public int getCellId() {
            return cellId_;
        }

        public static final int RSSI_FIELD_NUMBER = 5;
        private int rssi_;

        @Override
        public int getRssi() {
            return rssi_;
        }

        /**
         * Cache for isInitialized; always becomes 1.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Zero values are skipped, so an all-zero cell writes no bytes at all, but still occupies
         * a list slot with a tag and zero length inside LbsData.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (mcc_ != 0) {
                output.writeUInt32(1, mcc_);
            }
            if (mnc_ != 0) {
                output.writeUInt32(2, mnc_);
            }
            if (lac_ != 0) {
                output.writeUInt32(3, lac_);
            }
            if (cellId_ != 0) {
                output.writeUInt32(4, cellId_);
            }
            if (rssi_ != 0) {
                output.writeUInt32(5, rssi_);
            }
        }

        /**
         * mcc 1 and cellId 300 give (1 + 1) + (1 + 2) = 5 bytes, since 300 needs two varint bytes.
         * A negative value costs 5 bytes plus its tag.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (mcc_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(1, mcc_);
            }
            if (mnc_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(2, mnc_);
            }
            if (lac_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, lac_);
            }
            if (cellId_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(4, cellId_);
            }
            if (rssi_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(5, rssi_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares all five ints directly; a cell with every field zero equals the default
         * instance.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LbsCell)) {
                return super.equals(obj);
            }
            LbsCell other = (LbsCell) obj;

            boolean result = true;
            result = result && (getMcc()
                    == other.getMcc());
            result = result && (getMnc()
                    == other.getMnc());
            result = result && (getLac()
                    == other.getLac());
            result = result && (getCellId()
                    == other.getCellId());
            result = result && (getRssi()
                    == other.getRssi());
            return result;
        }

        /**
         * Every field is mixed in, each value as its raw int; cached after the first call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MCC_FIELD_NUMBER;
            hash = (53 * hash) + getMcc();
            hash = (37 * hash) + MNC_FIELD_NUMBER;
            hash = (53 * hash) + getMnc();
            hash = (37 * hash) + LAC_FIELD_NUMBER;
            hash = (53 * hash) + getLac();
            hash = (37 * hash) + CELLID_FIELD_NUMBER;
            hash = (53 * hash) + getCellId();
            hash = (37 * hash) + RSSI_FIELD_NUMBER;
            hash = (53 * hash) + getRssi();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static LbsCell parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsCell parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsCell parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsCell parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads a single cell from the stream up to its end.
         */
        public static LbsCell parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsCell parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsCell parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static LbsCell parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsCell parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsCell parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Empty builder with all five values at zero.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LbsCell prototype) {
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
         * Keeps the five values as plain ints until buildPartial copies them.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                LbsCellOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LBSProto.internal_static_LbsCell_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LBSProto.internal_static_LbsCell_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LbsCell.class, LbsCell.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LbsCell.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Sets every field back to zero.
             */
            @Override
            public Builder clear() {
                super.clear();
                mcc_ = 0;
                mnc_ = 0;
                lac_ = 0;
                cellId_ = 0;
                rssi_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return LBSProto.internal_static_LbsCell_descriptor;
            }

            @Override
            public LbsCell getDefaultInstanceForType() {
                return LbsCell.getDefaultInstance();
            }

            @Override
            public LbsCell build() {
                LbsCell result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Plain int copies; the built cell is independent of further builder edits.
             */
            @Override
            public LbsCell buildPartial() {
                LbsCell result = new LbsCell(this);
                result.mcc_ = mcc_;
                result.mnc_ = mnc_;
                result.lac_ = lac_;
                result.cellId_ = cellId_;
                result.rssi_ = rssi_;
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

            /**
             * Typed path for LbsCell; other types take the reflective base path, which rejects a
             * different descriptor.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LbsCell) {
                    return mergeFrom((LbsCell) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Non-zero incoming values go through the setters, each of which also calls onChanged;
             * zero values are skipped. Builder mcc 5, mnc 6 merged with mcc 0, mnc 7 gives mcc 5,
             * mnc 7.
             */
            public Builder mergeFrom(LbsCell other) {
                if (other == LbsCell.getDefaultInstance())
                    return this;
                if (other.getMcc() != 0) {
                    setMcc(other.getMcc());
                }
                if (other.getMnc() != 0) {
                    setMnc(other.getMnc());
                }
                if (other.getLac() != 0) {
                    setLac(other.getLac());
                }
                if (other.getCellId() != 0) {
                    setCellId(other.getCellId());
                }
                if (other.getRssi() != 0) {
                    setRssi(other.getRssi());
                }
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a cell and merges it; values read before a parse error are still merged.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LbsCell parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LbsCell) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Zero by default and when cleared; zero is not written.
             */
            private int mcc_;

            @Override
            public int getMcc() {
                return mcc_;
            }

            /**
             * Any int is stored; negatives travel as their unsigned bit pattern.
             */
            public Builder setMcc(int value) {

                mcc_ = value;
                onChanged();
                return this;
            }

            /**
             * Resets to zero, making the field unset for writing and merging.
             */
            public Builder clearMcc() {

                mcc_ = 0;
                onChanged();
                return this;
            }

            private int mnc_;

            @Override
            public int getMnc() {
                return mnc_;
            }

            public Builder setMnc(int value) {

                mnc_ = value;
                onChanged();
                return this;
            }

            public Builder clearMnc() {

                mnc_ = 0;
                onChanged();
                return this;
            }

            private int lac_;

            @Override
            public int getLac() {
                return lac_;
            }

            public Builder setLac(int value) {

                lac_ = value;
                onChanged();
                return this;
            }

            public Builder clearLac() {

                lac_ = 0;
                onChanged();
                return this;
            }

            private int cellId_;

            @Override
            public int getCellId() {
                return cellId_;
            }

            public Builder setCellId(int value) {

                cellId_ = value;
                onChanged();
                return this;
            }

            public Builder clearCellId() {

                cellId_ = 0;
                onChanged();
                return this;
            }

            private int rssi_;

            @Override
            public int getRssi() {
                return rssi_;
            }

            /**
             * Any int is accepted, negatives included, as with the other cell fields.
             */
            public Builder setRssi(int value) {

                rssi_ = value;
                onChanged();
                return this;
            }

            public Builder clearRssi() {

                rssi_ = 0;
                onChanged();
                return this;
            }

            /**
             * Discards its argument; unknown fields are not kept for cells.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Shared all-zero cell, used as the merge no-op marker and the newBuilder base.
         */
        private static final LbsCell DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LbsCell();
        }

        public static LbsCell getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by LbsData's parser for each field-3 entry.
         */
        private static final Parser<LbsCell>
                PARSER = new AbstractParser<LbsCell>() {
            @Override
            public LbsCell parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LbsCell(input, extensionRegistry);
            }
        };

        public static Parser<LbsCell> parser() {
            return PARSER;
        }

        @Override
        public Parser<LbsCell> getParserForType() {
            return PARSER;
        }

        @Override
        public LbsCell getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned from position 1 of the file's message types.
     */
    private static final Descriptors.Descriptor
            internal_static_LbsCell_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_LbsCell_fieldAccessorTable;

    /**
     * Read-only view of a location: two doubles, five unsigned 32-bit ints and two unsigned 64-bit
     * longs.
     */
    public interface LbsLocationOrBuilder extends
            MessageOrBuilder {

        double getLatitude();

        double getLongitude();

        int getAltitude();

        int getAccuracy();

        int getBearing();

        int getSpeed();

        /**
         * Unsigned 64-bit on the wire and returned as a Java long, so values of 2^63 and above
         * appear negative.
         */
        long getTime();

        long getLocationId();

        int getAdCode();
    }

    /**
     * Nine scalar fields: two doubles, five unsigned 32-bit values held in ints, and two unsigned
     * 64-bit values held in longs. Zero means unset, as in the other types.
     */
    public static final class LbsLocation extends GeneratedMessageV3 implements LbsLocationOrBuilder {
        private static final long serialVersionUID = 0L;

        private LbsLocation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * All nine fields start at zero, the value for any field missing on the wire.
         */
        private LbsLocation() {
            latitude_ = 0D;
            longitude_ = 0D;
            altitude_ = 0;
            accuracy_ = 0;
            bearing_ = 0;
            speed_ = 0;
            time_ = 0L;
            locationId_ = 0L;
            adCode_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Tags 9 and 17 carry wire type 1, the fixed 8-byte form used for doubles (1 << 3 | 1 and
         * 2 << 3 | 1). Tags 24 to 72 are fields 3 to 9 as varints. A repeated field overwrites the
         * earlier value.
         */
        private LbsLocation(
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
                        // readDouble reads exactly 8 bytes, little-endian, whatever the value.
                        case 9: {

                            latitude_ = input.readDouble();
                            break;
                        }
                        case 17: {

                            longitude_ = input.readDouble();
                            break;
                        }
                        // Read as unsigned 32-bit into an int; a negative altitude written by
                        // writeUInt32 comes back as the same negative int.
                        case 24: {

                            altitude_ = input.readUInt32();
                            break;
                        }
                        case 32: {

                            accuracy_ = input.readUInt32();
                            break;
                        }
                        case 40: {

                            bearing_ = input.readUInt32();
                            break;
                        }
                        case 48: {

                            speed_ = input.readUInt32();
                            break;
                        }
                        // Field 7 as a varint of up to 10 bytes.
                        case 56: {

                            // readUInt64 returns the raw 64 bits, so values of 2^63 and above read
                            // back as negative longs.
                            time_ = input.readUInt64();
                            break;
                        }
                        case 64: {

                            locationId_ = input.readUInt64();
                            break;
                        }
                        case 72: {

                            adCode_ = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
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
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LBSProto.internal_static_LbsLocation_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LBSProto.internal_static_LbsLocation_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LbsLocation.class, LbsLocation.Builder.class);
        }

        public static final int LATITUDE_FIELD_NUMBER = 1;
        /**
         * Zero is the unset value; see writeTo for how negative zero is handled.
         */
        private double latitude_;

        @Override
        public double getLatitude() {
            return latitude_;
        }

        public static final int LONGITUDE_FIELD_NUMBER = 2;
        private double longitude_;

        @Override
        public double getLongitude() {
            return longitude_;
        }

        public static final int ALTITUDE_FIELD_NUMBER = 3;
        private int altitude_;

        @Override
        public int getAltitude() {
            return altitude_;
        }

        public static final int ACCURACY_FIELD_NUMBER = 4;
        private int accuracy_;

        @Override
        public int getAccuracy() {
            return accuracy_;
        }

        public static final int BEARING_FIELD_NUMBER = 5;
        private int bearing_;

        @Override
        public int getBearing() {
            return bearing_;
        }

        public static final int SPEED_FIELD_NUMBER = 6;
        private int speed_;

        @Override
        public int getSpeed() {
            return speed_;
        }

        public static final int TIME_FIELD_NUMBER = 7;
        /**
         * Raw unsigned 64-bit value held in a long; zero means unset.
         */
        private long time_;

        @Override
        public long getTime() {
            return time_;
        }

        public static final int LOCATIONID_FIELD_NUMBER = 8;
        /**
         * Same unsigned 64-bit handling as time_.
         */
        private long locationId_;

        @Override
        public long getLocationId() {
            return locationId_;
        }

        public static final int ADCODE_FIELD_NUMBER = 9;
        private int adCode_;

        @Override
        public int getAdCode() {
            return adCode_;
        }

        /**
         * Cache for isInitialized; always settles at 1.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Each field is skipped when it equals zero. Since -0.0 == 0D in Java, a negative-zero
         * double is skipped as well and parses back as 0.0.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // A non-zero latitude always costs 9 bytes: a 1-byte tag and 8 value bytes.
            if (latitude_ != 0D) {
                output.writeDouble(1, latitude_);
            }
            if (longitude_ != 0D) {
                output.writeDouble(2, longitude_);
            }
            if (altitude_ != 0) {
                output.writeUInt32(3, altitude_);
            }
            if (accuracy_ != 0) {
                output.writeUInt32(4, accuracy_);
            }
            if (bearing_ != 0) {
                output.writeUInt32(5, bearing_);
            }
            if (speed_ != 0) {
                output.writeUInt32(6, speed_);
            }
            // Compared as a signed long against 0L, so any non-zero bit pattern, negatives
            // included, is written.
            if (time_ != 0L) {
                output.writeUInt64(7, time_);
            }
            if (locationId_ != 0L) {
                output.writeUInt64(8, locationId_);
            }
            if (adCode_ != 0) {
                output.writeUInt32(9, adCode_);
            }
        }

        /**
         * A non-zero double always adds 9 bytes, so latitude and longitude alone give 18. Varint
         * fields add 1 tag byte plus 1 to 5 bytes (ints) or 1 to 10 bytes (longs).
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Same test as writeTo, so a -0.0 latitude adds nothing here either.
            if (latitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(1, latitude_);
            }
            if (longitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(2, longitude_);
            }
            if (altitude_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, altitude_);
            }
            if (accuracy_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(4, accuracy_);
            }
            if (bearing_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(5, bearing_);
            }
            if (speed_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(6, speed_);
            }
            if (time_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(7, time_);
            }
            if (locationId_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(8, locationId_);
            }
            if (adCode_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(9, adCode_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Doubles are compared by bit pattern rather than ==, so NaN equals NaN and 0.0 differs
         * from -0.0; every other field is compared directly.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LbsLocation)) {
                return super.equals(obj);
            }
            LbsLocation other = (LbsLocation) obj;

            boolean result = true;
            // doubleToLongBits folds every NaN into one pattern, so all NaN latitudes compare
            // equal.
            result = result && (Double.doubleToLongBits(getLatitude())
                    == Double.doubleToLongBits(other.getLatitude()));
            result = result && (Double.doubleToLongBits(getLongitude())
                    == Double.doubleToLongBits(other.getLongitude()));
            result = result && (getAltitude()
                    == other.getAltitude());
            result = result && (getAccuracy()
                    == other.getAccuracy());
            result = result && (getBearing()
                    == other.getBearing());
            result = result && (getSpeed()
                    == other.getSpeed());
            result = result && (getTime()
                    == other.getTime());
            result = result && (getLocationId()
                    == other.getLocationId());
            result = result && (getAdCode()
                    == other.getAdCode());
            return result;
        }

        /**
         * Doubles hash through their bit patterns, consistent with equals; longs go through
         * Internal.hashLong, which folds the two 32-bit halves together.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
            // Uses the same bit pattern that equals compares, so equal locations always hash
            // alike.
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLatitude()));
            hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLongitude()));
            hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
            hash = (53 * hash) + getAltitude();
            hash = (37 * hash) + ACCURACY_FIELD_NUMBER;
            hash = (53 * hash) + getAccuracy();
            hash = (37 * hash) + BEARING_FIELD_NUMBER;
            hash = (53 * hash) + getBearing();
            hash = (37 * hash) + SPEED_FIELD_NUMBER;
            hash = (53 * hash) + getSpeed();
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            // time_ is hashed through both halves, so locations differing only in the upper 32
            // bits still get different inputs.
            hash = (53 * hash) + Internal.hashLong(
                    getTime());
            hash = (37 * hash) + LOCATIONID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getLocationId());
            hash = (37 * hash) + ADCODE_FIELD_NUMBER;
            hash = (53 * hash) + getAdCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static LbsLocation parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsLocation parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a complete location from the array.
         */
        public static LbsLocation parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LbsLocation parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LbsLocation parseFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsLocation parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Length-prefixed read for back-to-back locations; null at end of stream.
         */
        public static LbsLocation parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static LbsLocation parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LbsLocation parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static LbsLocation parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder with all nine fields at zero.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(LbsLocation prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Skips the merge for the default instance, whose fields are all zero.
         */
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
         * Holds the nine scalar values until buildPartial copies them; there are no nested fields.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                LbsLocationOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return LBSProto.internal_static_LbsLocation_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LBSProto.internal_static_LbsLocation_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                LbsLocation.class, LbsLocation.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LbsLocation.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets all nine fields to zero.
             */
            @Override
            public Builder clear() {
                super.clear();
                latitude_ = 0D;
                longitude_ = 0D;
                altitude_ = 0;
                accuracy_ = 0;
                bearing_ = 0;
                speed_ = 0;
                time_ = 0L;
                locationId_ = 0L;
                adCode_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return LBSProto.internal_static_LbsLocation_descriptor;
            }

            @Override
            public LbsLocation getDefaultInstanceForType() {
                return LbsLocation.getDefaultInstance();
            }

            @Override
            public LbsLocation build() {
                LbsLocation result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each primitive, so the result is independent of later builder edits.
             */
            @Override
            public LbsLocation buildPartial() {
                LbsLocation result = new LbsLocation(this);
                result.latitude_ = latitude_;
                result.longitude_ = longitude_;
                result.altitude_ = altitude_;
                result.accuracy_ = accuracy_;
                result.bearing_ = bearing_;
                result.speed_ = speed_;
                result.time_ = time_;
                result.locationId_ = locationId_;
                result.adCode_ = adCode_;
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

            /**
             * Typed path for LbsLocation; other types are merged reflectively and must share its
             * descriptor.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LbsLocation) {
                    return mergeFrom((LbsLocation) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-zero incoming values are copied. A builder with latitude 1.5 merged with
             * latitude 0 and longitude 2.5 ends with 1.5 and 2.5.
             */
            public Builder mergeFrom(LbsLocation other) {
                if (other == LbsLocation.getDefaultInstance())
                    return this;
                // A double is taken only when != 0D, so an incoming -0.0 is treated like 0.0 and
                // skipped.
                if (other.getLatitude() != 0D) {
                    setLatitude(other.getLatitude());
                }
                if (other.getLongitude() != 0D) {
                    setLongitude(other.getLongitude());
                }
                if (other.getAltitude() != 0) {
                    setAltitude(other.getAltitude());
                }
                if (other.getAccuracy() != 0) {
                    setAccuracy(other.getAccuracy());
                }
                if (other.getBearing() != 0) {
                    setBearing(other.getBearing());
                }
                if (other.getSpeed() != 0) {
                    setSpeed(other.getSpeed());
                }
                if (other.getTime() != 0L) {
                    setTime(other.getTime());
                }
                if (other.getLocationId() != 0L) {
                    setLocationId(other.getLocationId());
                }
                if (other.getAdCode() != 0) {
                    setAdCode(other.getAdCode());
                }
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a location and merges it, merging the partial result before a parse error is
             * rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LbsLocation parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LbsLocation) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Zero by default and after clearLatitude.
             */
            private double latitude_;

            @Override
            public double getLatitude() {
                return latitude_;
            }

            /**
             * Stores any double, NaN included; only zero (or negative zero) is left out when
             * written.
             */
            public Builder setLatitude(double value) {

                latitude_ = value;
                onChanged();
                return this;
            }

            /**
             * Back to zero, the unset value for writing and merging.
             */
            public Builder clearLatitude() {

                latitude_ = 0D;
                onChanged();
                return this;
            }

            private double longitude_;

            @Override
            public double getLongitude() {
                return longitude_;
            }

            public Builder setLongitude(double value) {

                longitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearLongitude() {

                longitude_ = 0D;
                onChanged();
                return this;
            }

            private int altitude_;

            @Override
            public int getAltitude() {
                return altitude_;
            }

            public Builder setAltitude(int value) {

                altitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearAltitude() {

                altitude_ = 0;
                onChanged();
                return this;
            }

            private int accuracy_;

            @Override
            public int getAccuracy() {
                return accuracy_;
            }

            public Builder setAccuracy(int value) {

                accuracy_ = value;
                onChanged();
                return this;
            }

            public Builder clearAccuracy() {

                accuracy_ = 0;
                onChanged();
                return this;
            }

            private int bearing_;

            @Override
            public int getBearing() {
                return bearing_;
            }

            public Builder setBearing(int value) {

                bearing_ = value;
                onChanged();
                return this;
            }

            public Builder clearBearing() {

                bearing_ = 0;
                onChanged();
                return this;
            }

            private int speed_;

            @Override
            public int getSpeed() {
                return speed_;
            }

            public Builder setSpeed(int value) {

                speed_ = value;
                onChanged();
                return this;
            }

            public Builder clearSpeed() {

                speed_ = 0;
                onChanged();
                return this;
            }

            private long time_;

            @Override
            public long getTime() {
                return time_;
            }

            /**
             * Any long is stored; negatives travel as their unsigned 64-bit pattern and read back
             * unchanged.
             */
            public Builder setTime(long value) {

                time_ = value;
                onChanged();
                return this;
            }

            public Builder clearTime() {

                time_ = 0L;
                onChanged();
                return this;
            }

            private long locationId_;

            @Override
            public long getLocationId() {
                return locationId_;
            }

            public Builder setLocationId(long value) {

                locationId_ = value;
                onChanged();
                return this;
            }

            public Builder clearLocationId() {

                locationId_ = 0L;
                onChanged();
                return this;
            }

            private int adCode_;

            @Override
            public int getAdCode() {
                return adCode_;
            }

            public Builder setAdCode(int value) {

                adCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearAdCode() {

                adCode_ = 0;
                onChanged();
                return this;
            }

            /**
             * Discards its argument, like every other builder here.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Shared all-zero location, returned by LbsData.getLocation when the field is absent.
         */
        private static final LbsLocation DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LbsLocation();
        }

        public static LbsLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used by LbsData's parser for field 1.
         */
        private static final Parser<LbsLocation>
                PARSER = new AbstractParser<LbsLocation>() {
            @Override
            public LbsLocation parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new LbsLocation(input, extensionRegistry);
            }
        };

        public static Parser<LbsLocation> parser() {
            return PARSER;
        }

        @Override
        public Parser<LbsLocation> getParserForType() {
            return PARSER;
        }

        @Override
        public LbsLocation getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned from position 0 of the file's message types.
     */
    private static final Descriptors.Descriptor
            internal_static_LbsLocation_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_LbsLocation_fieldAccessorTable;

    /**
     * Set by the assigner during the static block below, and read by every getDescriptor in this
     * file.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Builds the file descriptor from the serialized data below. It then takes each message
        // type by its position in that descriptor and pairs it with the camel-case field names
        // that the accessor table uses to find getters and setters by reflection. The indexes 0 to
        // 4 and the order of each name list must match the descriptor.
        String[] descriptorData = {
                "\n\tLbs.proto\"\250\001\n\013LbsLocation\022\020\n\blatitude\030\001" +
                        " \001(\001\022\021\n\tlongitude\030\002 \001(\001\022\020\n\baltitude\030\003 \001(\r\022" +
                        "\020\n\baccuracy\030\004 \001(\r\022\017\n\007bearing\030\005 \001(\r\022\r\n\005spee" +
                        "d\030\006 \001(\r\022\f\n\004time\030\007 \001(\004\022\022\n\nlocationId\030\010 \001(" +
                        "\004\022\016\n\006adCode\030\t \001(\r\"N\n\007LbsCell\022\013\n\003mcc\030\001 \001(\r" +
                        "\022\013\n\003mnc\030\002 \001(\r\022\013\n\003lac\030\003 \001(\r\022\016\n\006cellId\030\004 \001(\r" +
                        "\022\f\n\004rssi\030\005 \001(\r\"\'\n\nLbsWifiMac\022\013\n\003mac\030\001 \001(\t\022" +
                        "\f\n\004rssi\030\002 \001(\r\"t\n\bAddrInfo\022\020\n\010province\030\001 \001" +
                        "(\t\022\f\n\004city\030\002 \001(\t\022\020\n\bdistrict\030\003 \001(\t\022\022\n\nstr" +
                        "eetName\030\004 \001(\t\022\021\n\tstreetNum\030\005 \001(\t\022\017\n\007addrS" +
                        "tr\030\006 \001(\t\"{\n\007LbsData\022\036\n\blocation\030\001 \001(\0132\014." +
                        "LbsLocation\022\033\n\baddrInfo\030\002 \001(\0132\t.AddrInfo\022" +
                        "\027\n\005cells\030\003 \003(\0132\010.LbsCell\022\032\n\005wifis\030\004 \003(\0132\013" +
                        ".LbsWifiMacB!\n\025com.selvalin.protocolB\010LBS" +
                        "Protob\006proto3"
        };
        // Called back once the descriptor is built.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    // Stores the root, then returns null because there is no extension registry to
                    // supply.
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The dependency array is empty, so this descriptor depends on no other file descriptors.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // getDescriptor() now returns the root just stored by the assigner, so this must come
        // after the build call.
        internal_static_LbsLocation_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names must follow LbsLocation's fields in declared order. When the table is first
        // used, each becomes accessor lookups such as getLatitude and setLatitude on LbsLocation
        // and its Builder.
        internal_static_LbsLocation_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_LbsLocation_descriptor,
                new String[]{"Latitude", "Longitude", "Altitude", "Accuracy", "Bearing", "Speed", "Time", "LocationId", "AdCode",});
        // Position 1 must be LbsCell's descriptor, matching the names "Mcc" to "Rssi" that follow.
        internal_static_LbsCell_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_LbsCell_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_LbsCell_descriptor,
                new String[]{"Mcc", "Mnc", "Lac", "CellId", "Rssi",});
        internal_static_LbsWifiMac_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_LbsWifiMac_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_LbsWifiMac_descriptor,
                new String[]{"Mac", "Rssi",});
        // Position 3 pairs with AddrInfo's six field names, in the same order as its field
        // numbers.
        internal_static_AddrInfo_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_AddrInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_AddrInfo_descriptor,
                new String[]{"Province", "City", "District", "StreetName", "StreetNum", "AddrStr",});
        // Position 4 pairs with LbsData's four field names; nested classes reach this descriptor
        // through their own getDescriptor.
        internal_static_LbsData_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_LbsData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_LbsData_descriptor,
                new String[]{"Location", "AddrInfo", "Cells", "Wifis",});
    }

    /**
     * Returns the root descriptor; it is non-null once the static block above has finished.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
