/*
 * Twelve message classes, each with a nested Builder, and seven numeric enums describe request,
 * response and push records whose fields record their presence as bits in bitField0_. A Builder
 * gathers values through setters, by merging another message, or by reading a tagged stream in its
 * mergeFrom(input, extensionRegistry) loop; buildPartial() then copies values and presence bits
 * into a new message, and build() also rejects the result when isInitialized() finds a required
 * bit missing. On the message side, e() sums and caches the size of every present field, and c()
 * calls e() before writing those same fields in field-number order, followed by b_4. String fields
 * sit in Object slots that hold either a String or a b.o.c.c and switch form as they are written
 * or merged. The static block at the end fills the shared descriptor and table fields that every
 * q(), B() and m() returns, so those accessors read null until it has run.
 */
package app.device.proto;

import b.o.c.b0;
import b.o.c.u;
import b.o.c.w;
import b.i.a.AppUtils;

import java.io.IOException;
import java.util.Objects;

/**
 * Outer holder for the descriptor and table statics, the nested message classes and the enums; it
 * is never instantiated in this document and serves only as a namespace plus the static
 * initializer at the bottom.
 */
public final class DeviceProto {
    /**
     * Each Descriptor field below is paired with the Table field after it; both are assigned
     * inside the assigner of the static block, by position 0 to 11 in root.b(), in the same order
     * as the nested message classes appear in this file.
     */
    public static b.o.c.g.b_2 baseRequestDescriptor;
    /**
     * Returned by BaseRequest.q() and BaseRequest.Builder.B(); its name list is empty because
     * BaseRequest declares no fields.
     */
    public static b.o.c.m.e baseRequestTable;
    public static b.o.c.g.b_2 baseResponseDescriptor;
    /**
     * Built with the names "ErrCode" and "ErrMsg", one per BaseResponse field in field-number
     * order.
     */
    public static b.o.c.m.e baseResponseTable;
    public static b.o.c.g.b_2 basePushDescriptor;
    public static b.o.c.m.e basePushTable;
    public static b.o.c.g.b_2 authRequestDescriptor;
    /**
     * Built with ten names, one per AuthRequest field, even though the field numbers jump from 7
     * to 10.
     */
    public static b.o.c.m.e authRequestTable;
    public static b.o.c.g.b_2 authResponseDescriptor;
    public static b.o.c.m.e authResponseTable;
    public static b.o.c.g.b_2 challengeRequestDescriptor;
    public static b.o.c.m.e challengeRequestTable;
    public static b.o.c.g.b_2 initResponseDescriptor;
    /**
     * Built with thirteen names for InitResponse's thirteen fields; the list position follows
     * declaration order, not the field number, so position 7 names field 11.
     */
    public static b.o.c.m.e initResponseTable;
    public static b.o.c.g.b_2 dataRequestDescriptor;
    public static b.o.c.m.e dataRequestTable;
    public static b.o.c.g.b_2 dataResponseDescriptor;
    public static b.o.c.m.e dataResponseTable;
    public static b.o.c.g.b_2 devicePushDescriptor;
    public static b.o.c.m.e devicePushTable;
    public static b.o.c.g.b_2 switchViewOpDescriptor;
    public static b.o.c.m.e switchViewOpTable;
    public static b.o.c.g.b_2 switchBackgroundOpDescriptor;
    public static b.o.c.m.e switchBackgroundOpTable;
    /**
     * Set first in the assigner to the root it receives; every later descriptor lookup in that
     * callback goes through it.
     */
    public static b.o.c.g.h fileDescriptor;

    /**
     * Message with no declared fields: its size, its output and its merge all involve only b_4,
     * and its isInitialized() returns true on every call.
     */
    public static final class BaseRequest extends
            b.o.c.m implements u {
        /**
         * Shared empty instance returned by a(); Builder.mergeFrom treats a reference equal to it
         * as having nothing to copy, and parent builders use identity with it to decide between
         * replacing and merging a nested base.
         */
        public static final BaseRequest defaultInstance = new BaseRequest();
        /**
         * Cache for isInitialized(): -1 means not yet computed, 0 means a required field was
         * missing, 1 means all checks passed; nothing in this class resets it once set.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Cache for e(): -1 until the first call, after which the computed byte count is kept and
         * returned without recomputation.
         */
        public int memoizedSize = -1;

        /**
         * Used by buildPartial(); the builder is passed to the superclass constructor, and any
         * declared fields of a message class are copied in by buildPartial() after this returns.
         */
        public BaseRequest(Builder builder) {
            super(builder);
        }

        /**
         * Returns a fresh Builder already merged with prototype, so changes to the builder never
         * reach the prototype's own fields; parent builders use this to merge two nested
         * BaseRequest values.
         */
        public static Builder newBuilder(BaseRequest prototype) {
            Builder builder = new Builder();
            builder.mergeFrom(prototype);
            return builder;
        }

        /**
         * Returns the shared defaultInstance rather than a new object, so callers can compare
         * against it by identity.
         */
        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        /**
         * Returns a builder seeded with this message's content, unlike h(), which returns an empty
         * one.
         */
        @Override
        public b.o.c.s.a b() {
            return newBuilder(this);
        }

        /**
         * e() runs first so memoizedSize is cached before anything is written; its return value is
         * not needed here because only b_4 is written.
         */
        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            e();
            b_4.c(output);
        }

        /**
         * With no fields, the size comes entirely from b_4.e(); the result is stored so that c()
         * and later calls skip the recomputation.
         */
        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = b_4.e();
            memoizedSize = size;
            return size;
        }

        /**
         * Returns an empty Builder, not one copied from this instance; b() is the variant that
         * copies.
         */
        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        /**
         * BaseRequest has no required fields, so the first call stores 1 and every later call
         * returns true from the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Reads the static table filled by the assigner in DeviceProto's static block; it is null
         * if that block has not completed.
         */
        @Override
        public b.o.c.m.e q() {
            return DeviceProto.baseRequestTable;
        }

        /**
         * No-argument constructor used for defaultInstance; all fields keep their Java defaults.
         */
        public BaseRequest() {}

        /**
         * Builder for BaseRequest; it holds no field values of its own, so building, cloning and
         * merging only touch the state held by the superclass.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public Builder() {
                super(null);
                // reading the default instance makes sure the message class is initialized
                BaseRequest unused = BaseRequest.defaultInstance;
            }

            /**
             * Returns the same static table as BaseRequest.q(), so a message and its builder
             * always describe themselves with one table.
             */
            @Override
            public b.o.c.m.e B() {
                return DeviceProto.baseRequestTable;
            }

            /**
             * Skips the isInitialized() check, so it is safe to call on incomplete input; D() is
             * called after the message is constructed and before it is returned.
             */
            public BaseRequest buildPartial() {
                BaseRequest result = new BaseRequest(this);
                D();
                return result;
            }

            /**
             * Copies by building a partial message and merging it into a new Builder, so the clone
             * has its own builder state while sharing the values that the built message
             * references.
             */
            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * Identity test against defaultInstance short-circuits the common empty case; any
             * other BaseRequest contributes only its b_4 through C().
             */
            public Builder mergeFrom(BaseRequest other) {
                if (other == BaseRequest.defaultInstance) return this;
                this.C(other.b_4);
                return this;
            }

            /**
             * Reads tags from input until one of two stop points: tag 0, or a default-branch
             * F(...) call that returns false; both paths first store unknownFields.build() into
             * c_3.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                // The unknown-field collector starts from the builder's existing c_3, so
                // unrecognised data from earlier merges is kept, not replaced.
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    // A tag of 0 is the first stop condition of the loop below; any other value is
                    // dispatched by the switch.
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            // Storing the collected unknown fields before returning keeps them
                            // even when the loop ends at tag 0.
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            // BaseRequest recognises no tags, so every non-zero tag lands here; a
                            // false result from F ends parsing with the data gathered so far.
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Throws the exception from b.o.c.a.a_2.v(result) when isInitialized() fails; for
             * BaseRequest, with the isInitialized() shown, the check passes.
             */
            @Override
            public b.o.c.r build() {
                BaseRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            /**
             * Reading defaultInstance first forces BaseRequest's class initialisation before the
             * descriptor is returned.
             */
            @Override
            public b.o.c.g.b_2 m() {
                BaseRequest unused = BaseRequest.defaultInstance;
                return DeviceProto.baseRequestDescriptor;
            }

            /**
             * Both q_3 and w below delegate to the stream mergeFrom and return this builder, so
             * either entry point parses the same way.
             */
            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            /**
             * A BaseRequest argument takes the typed mergeFrom path with its defaultInstance
             * shortcut; any other message type is handed to super.r(other).
             */
            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof BaseRequest) {
                    mergeFrom((BaseRequest) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Response header carrying errCode (field 1, bit 0x1, required) and errMsg (field 2, bit 0x2,
     * optional); other responses embed it as their field 1.
     */
    public static final class BaseResponse extends
            b.o.c.m implements u {
        public static final BaseResponse defaultInstance = new BaseResponse();
        /**
         * Presence bits: 0x1 for errCode_, 0x2 for errMsg_; a field is written, sized and merged
         * only when its bit is set.
         */
        public int bitField0_;
        public int errCode_;
        /**
         * Holds either a String or a b.o.c.c; c() and e() replace a String with its b.o.c.c form,
         * and Builder.mergeFrom replaces a b.o.c.c with a String when AppUtils.isValidUtf8 accepts
         * it.
         */
        public Object errMsg_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.errCode_ = 0;
            defaultInstance.errMsg_ = "";
        }

        public BaseResponse(Builder builder) {
            super(builder);
        }

        /**
         * Used when a parent builder must merge two non-default BaseResponse values: the copy of
         * prototype takes the other's set fields on top.
         */
        public static Builder newBuilder(BaseResponse prototype) {
            Builder builder = new Builder();
            builder.mergeFrom(prototype);
            return builder;
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            return newBuilder(this);
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so that memoizedSize is cached and, when bit 0x2 is set, errMsg_
            // already holds its b.o.c.c form, sending the branch below to its cast path.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.s(1, errCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                Object ref = errMsg_;
                b.o.c.c bytes;
                // A String is converted with b.o.c.c.c and the result is stored back into errMsg_,
                // so later writes and size calls reuse it without converting again.
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    errMsg_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                output.o(2, bytes);
            }
            // Content held in b_4 is written after the declared fields.
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Counting starts at 0 and adds the size of each present field, then b_4; fields whose
            // bit is clear add nothing, so a message with bitField0_ = 0 has size b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .e(1, errCode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                Object ref = errMsg_;
                b.o.c.c bytes;
                // Same String to b.o.c.c swap as in c(); whichever of the two runs first does the
                // conversion and the other takes the cast branch.
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    errMsg_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(2, bytes);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // errCode is the only required field: bitField0_ of 0x2 (only errMsg set) stores 0 and
            // returns false, while 0x1 or 0x3 stores 1.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.baseResponseTable;
        }

        public BaseResponse() {}

        /**
         * Builder for BaseResponse; its fields shadow the message's and stay separate until
         * buildPartial() copies them.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            /**
             * Same bit layout as the message: 0x1 for errCode_, 0x2 for errMsg_.
             */
            public int bitField0_;
            public int errCode_;
            /**
             * Starts as an empty String, so buildPartial() hands the result a non-null value even
             * when the bit is clear.
             */
            public Object errMsg_ = "";

            public Builder() {
                super(null);
                BaseResponse unused = BaseResponse.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.baseResponseTable;
            }

            /**
             * Unlike buildPartial(), rejects a result lacking errCode by throwing the exception
             * from b.o.c.a.a_2.v(result).
             */
            @Override
            public BaseResponse build() {
                BaseResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            public BaseResponse buildPartial() {
                BaseResponse result = new BaseResponse(this);
                // Presence is rebuilt bit by bit instead of copied wholesale: a builder at 0x3
                // yields a message at 0x3, and any bit other than 0x1 and 0x2 is dropped.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied regardless of their bit, so an unset errCode_ still lands in
                // the result as 0; only the bits decide whether it is written.
                result.errCode_ = errCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.errMsg_ = errMsg_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * Copies only fields whose bit is set in other, through the setters so this builder's
             * bits follow; unset fields in other leave this builder's values alone.
             */
            public Builder mergeFrom(BaseResponse other) {
                if (other == BaseResponse.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    setErrCode(other.errCode_);
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    // errMsg_ in other may be in either form; a b.o.c.c is turned into a String
                    // via d() before being set here.
                    Object ref = other.errMsg_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        // The decoded String is written back into other only when
                        // AppUtils.isValidUtf8 accepts the bytes; otherwise other keeps the
                        // b.o.c.c and the next merge decodes it again.
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.errMsg_ = value;
                        }
                    }
                    setErrMsg(value);
                }
                // Content from other's b_4 is passed to C() after the declared fields have been
                // copied.
                this.C(other.b_4);
                return this;
            }

            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                // Starts from the builder's existing c_3, so earlier unknown data is kept across
                // repeated parses.
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    // In a Java switch the position of default does not matter; the numbered cases
                    // below are still matched first.
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is (1 << 3) | 0, pairing field number 1, the one c() uses for
                        // errCode, with type 0; the value is read with input.l().
                        case 8: {
                            bitField0_ |= 0x00000001;
                            errCode_ = input.l();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2 for field 2; the raw b.o.c.c from input.e() is
                        // stored as is, and conversion to String waits for a later merge.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            errMsg_ = input.e();
                            break;
                        }
                    }
                }
            }

            /**
             * Sets bit 0x1 together with the value, then calls E(); returns this so calls can be
             * chained.
             */
            public Builder setErrCode(int value) {
                bitField0_ |= 0x00000001;
                errCode_ = value;
                E();
                return this;
            }

            /**
             * requireNonNull runs before any state change, so a null argument throws
             * NullPointerException and leaves bitField0_ and errMsg_ as they were.
             */
            public Builder setErrMsg(
                    String value) {
                Objects.requireNonNull(value);
                bitField0_ |= 0x00000002;
                errMsg_ = value;
                E();
                return this;
            }

            /**
             * Touches defaultInstance to force BaseResponse's static block to run before the
             * descriptor is returned.
             */
            @Override
            public b.o.c.g.b_2 m() {
                BaseResponse unused = BaseResponse.defaultInstance;
                return DeviceProto.baseResponseDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            /**
             * Routes BaseResponse arguments to the typed mergeFrom; every other type goes to
             * super.r(other).
             */
            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof BaseResponse) {
                    mergeFrom((BaseResponse) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Push header with no declared fields; like BaseRequest, its size, output and merge involve
     * only b_4, and it is embedded as field 1 of DevicePush, SwitchViewOp and SwitchBackgroundOp.
     */
    public static final class BasePush extends
            b.o.c.m implements u {
        /**
         * Shared empty instance; parent builders compare their base_ against it by identity to
         * choose between replacing and merging.
         */
        public static final BasePush defaultInstance = new BasePush();
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        public BasePush(Builder builder) {
            super(builder);
        }

        /**
         * Builder seeded with prototype's content; parent builders call it to merge a second
         * BasePush into an existing one.
         */
        public static Builder newBuilder(BasePush prototype) {
            Builder builder = new Builder();
            builder.mergeFrom(prototype);
            return builder;
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            return newBuilder(this);
        }

        /**
         * e() runs before writing so memoizedSize is cached; only b_4 is written.
         */
        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            e();
            b_4.c(output);
        }

        /**
         * The size is b_4.e() alone, cached in memoizedSize after the first call.
         */
        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        /**
         * No required fields, so the first call stores 1 and the result is always true from then
         * on.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.basePushTable;
        }

        public BasePush() {}

        public static final class Builder extends
                b.o.c.m.a implements u {
            public Builder() {
                super(null);
                BasePush unused = BasePush.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.basePushTable;
            }

            /**
             * The isInitialized() check that decides whether to throw passes for every BasePush,
             * as no required fields exist.
             */
            @Override
            public BasePush build() {
                BasePush result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            /**
             * Constructs the message from this builder and calls D(); there is no field copying
             * because BasePush has none.
             */
            public BasePush buildPartial() {
                BasePush result = new BasePush(this);
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * An argument identical to defaultInstance is skipped; any other BasePush contributes
             * its b_4 through C().
             */
            public Builder mergeFrom(BasePush other) {
                if (other == BasePush.defaultInstance) return this;
                this.C(other.b_4);
                return this;
            }

            /**
             * Every non-zero tag is unrecognised here and goes to F(...); parsing stops at tag 0
             * or when F returns false, and c_3 is refreshed on both paths.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public b.o.c.g.b_2 m() {
                BasePush unused = BasePush.defaultInstance;
                return DeviceProto.basePushDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            /**
             * BasePush arguments use the typed merge; other types go to super.r(other).
             */
            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof BasePush) {
                    mergeFrom((BasePush) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Device authentication request with ten fields on numbers 1 to 7 and 10 to 12; base (1),
     * protoVersion (3), authProto (4) and authMethod (5) are required, the rest optional.
     */
    public static final class AuthRequest extends
            b.o.c.m implements u {
        public static final AuthRequest defaultInstance = new AuthRequest();
        /**
         * Presence bits follow declaration order, not field numbers: 0x1 base_, 0x2
         * md5DeviceTypeAndDeviceId_, 0x4 protoVersion_, 0x8 authProto_, 0x10 authMethod_, 0x20
         * aesSign_, 0x40 macAddress_, 0x80 timeZone_ (field 10), 0x100 language_ (field 11), 0x200
         * deviceName_ (field 12).
         */
        public int bitField0_;
        public BaseRequest base_;
        public b.o.c.c md5DeviceTypeAndDeviceId_;
        public int protoVersion_;
        public int authProto_;
        /**
         * Stored as the enum constant; c() and e() use its numeric value, so EAM_macNoEncrypt goes
         * out as 2.
         */
        public AuthMethod authMethod_;
        public b.o.c.c aesSign_;
        public b.o.c.c macAddress_;
        /**
         * timeZone_, language_ and deviceName_ each hold a String or a b.o.c.c, swapping form in
         * the same way as BaseResponse.errMsg_.
         */
        public Object timeZone_;
        public Object language_;
        public Object deviceName_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.base_ = BaseRequest.defaultInstance;
            b.o.c.c empty = b.o.c.c.c;
            defaultInstance.md5DeviceTypeAndDeviceId_ = empty;
            defaultInstance.protoVersion_ = 0;
            defaultInstance.authProto_ = 0;
            defaultInstance.authMethod_ = AuthMethod.EAM_md5;
            defaultInstance.aesSign_ = empty;
            defaultInstance.macAddress_ = empty;
            defaultInstance.timeZone_ = "";
            defaultInstance.language_ = "";
            defaultInstance.deviceName_ = "";
        }

        public AuthRequest(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            // Returns new Builder().mergeFrom(this), the same result as the two-step form used by
            // the other classes.
            return new Builder().mergeFrom(this);
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached and the three string fields already hold
            // b.o.c.c values when reached below.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The nested base_ goes through output.u, unlike the byte fields, which use
                // output.o.
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.o(2, md5DeviceTypeAndDeviceId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.s(3, protoVersion_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.s(4, authProto_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Writes the enum's value field, not its ordinal; for EAM_md5 both the ordinal 0
                // and the value 1 exist, and 1 is what is used.
                output.q(5, authMethod_.value);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.o(6, aesSign_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.o(7, macAddress_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                Object ref = timeZone_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    timeZone_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                // Field number 10 is paired with bit 0x80; the bit position and the field number
                // must not be confused when adding fields.
                output.o(10, bytes);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                Object ref = language_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    language_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                output.o(11, bytes);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                Object ref = deviceName_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    deviceName_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                output.o(12, bytes);
            }
            // Content held in b_4 is written after all ten declared fields.
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Each present field adds its size; for example a message with only bits 0x1 and 0x4
            // adds b.o.c.e.h(1, base_) and b.o.c.e.e(3, protoVersion_) to b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .b(2, md5DeviceTypeAndDeviceId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.o.c.e
                    .e(3, protoVersion_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += b.o.c.e
                    .e(4, authProto_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // The enum is sized by its numeric value with b.o.c.e.d, the same method c() pairs
                // with output.q.
                size += b.o.c.e
                    .d(5, authMethod_.value);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += b.o.c.e
                    .b(6, aesSign_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += b.o.c.e
                    .b(7, macAddress_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                Object ref = timeZone_;
                b.o.c.c bytes;
                // Same String to b.o.c.c swap as in c(); whichever runs first converts and stores,
                // and the other casts.
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    timeZone_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(10, bytes);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                Object ref = language_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    language_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(11, bytes);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                Object ref = deviceName_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    deviceName_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(12, bytes);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Four required bits are checked in turn: 0x1, 0x4, 0x8 and 0x10; for example bits
            // 0x1F pass, while 0x17 fails at the 0x8 check and caches 0.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000004) != 0x00000004) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000008) != 0x00000008) {
                memoizedIsInitialized = 0;
                return false;
            }
            // base_ is only required to be present; its own isInitialized() is not consulted here,
            // and BaseRequest's returns true in any case.
            if ((bitField0_ & 0x00000010) != 0x00000010) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.authRequestTable;
        }

        public AuthRequest() {}

        /**
         * Builder for AuthRequest; baseBuilder_ and base_ are two alternative holders of the
         * nested BaseRequest, chosen by whether baseBuilder_ is null.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            /**
             * Same bit layout as AuthRequest.bitField0_, so buildPartial() can transfer each bit
             * to the same position.
             */
            public int bitField0_;
            /**
             * When non-null, the nested base is read from and merged into this object instead of
             * base_; when null, base_ is used directly.
             */
            public w<
                BaseRequest, BaseRequest.Builder, Object> baseBuilder_;
            public int protoVersion_;
            public int authProto_;
            /**
             * Starts as the shared BaseRequest.defaultInstance, so mergeFrom can tell by identity
             * that no real base has been stored.
             */
            public BaseRequest base_ = BaseRequest.defaultInstance;
            public b.o.c.c md5DeviceTypeAndDeviceId_;
            public AuthMethod authMethod_;
            public b.o.c.c aesSign_;
            public b.o.c.c macAddress_;
            public Object timeZone_;
            public Object language_;
            public Object deviceName_;

            /**
             * Sets the same defaults as AuthRequest's static block before touching
             * defaultInstance, so an unset field in a built message matches the default instance.
             */
            public Builder() {
                super(null);
                b.o.c.c empty = b.o.c.c.c;
                md5DeviceTypeAndDeviceId_ = empty;
                authMethod_ = AuthMethod.EAM_md5;
                aesSign_ = empty;
                macAddress_ = empty;
                timeZone_ = "";
                language_ = "";
                deviceName_ = "";
                AuthRequest unused = AuthRequest.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.authRequestTable;
            }

            /**
             * Copies every value and rebuilds each of the ten presence bits; with bitField0_ 0x1D
             * the result carries 0x1D, plus default values for the fields whose bits are clear.
             */
            public AuthRequest buildPartial() {
                AuthRequest result = new AuthRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // A non-null baseBuilder_ supplies the nested value through baseBuilder_.b();
                // otherwise the stored base_ reference is shared with the result.
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.md5DeviceTypeAndDeviceId_ = md5DeviceTypeAndDeviceId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.protoVersion_ = protoVersion_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.authProto_ = authProto_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.authMethod_ = authMethod_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.aesSign_ = aesSign_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.macAddress_ = macAddress_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.timeZone_ = timeZone_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.language_ = language_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.deviceName_ = deviceName_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * Fields are copied one by one, each guarded by other's bit; a scalar or byte value
             * replaces this builder's, while the nested base may be merged field by field.
             */
            public Builder mergeFrom(AuthRequest other) {
                if (other == AuthRequest.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BaseRequest value = other.base_;
                    // When baseBuilder_ is null, an already present, non-default base_ is merged
                    // with the incoming one through a new BaseRequest builder; otherwise the
                    // incoming reference simply replaces base_.
                    if (baseBuilder_ == null) {
                        // Example: if this builder has bit 0x1 and a base_ other than
                        // defaultInstance, both bases are combined; if bit 0x1 is clear, base_
                        // becomes other.base_ itself.
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BaseRequest.defaultInstance) {
                            BaseRequest.Builder merged = BaseRequest.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        // With baseBuilder_ present, the incoming base is passed to
                        // baseBuilder_.d(value) and base_ is not touched.
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    b.o.c.c value = other.md5DeviceTypeAndDeviceId_;
                    // A null value in other throws NullPointerException before this builder's bit
                    // or value changes.
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    md5DeviceTypeAndDeviceId_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                    int value = other.protoVersion_;
                    bitField0_ |= 0x00000004;
                    protoVersion_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000008) == 0x00000008) {
                    int value = other.authProto_;
                    bitField0_ |= 0x00000008;
                    authProto_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000010) == 0x00000010) {
                    AuthMethod value = other.authMethod_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000010;
                    authMethod_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000020) == 0x00000020) {
                    b.o.c.c value = other.aesSign_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000020;
                    aesSign_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000040) == 0x00000040) {
                    b.o.c.c value = other.macAddress_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000040;
                    macAddress_ = value;
                    E();
                }
                // other.timeZone_ may be a String or a b.o.c.c; the b.o.c.c case is decoded with
                // d() and written back into other only when AppUtils.isValidUtf8 accepts it.
                if ((other.bitField0_ & 0x00000080) == 0x00000080) {
                    Object ref = other.timeZone_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.timeZone_ = value;
                        }
                    }
                    // value cannot be null after the branch above unless other held null in
                    // timeZone_; this check keeps a null out of the builder.
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000080;
                    timeZone_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000100) == 0x00000100) {
                    Object ref = other.language_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.language_ = value;
                        }
                    }
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000100;
                    language_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000200) == 0x00000200) {
                    Object ref = other.deviceName_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.deviceName_ = value;
                        }
                    }
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000200;
                    deviceName_ = value;
                    E();
                }
                // Content from other's b_4 goes to C() after all ten fields have been handled.
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses fields 1 to 7 and 10 to 12 by tag; anything else is kept as unknown data, and
             * parsing ends at tag 0 or when that handling returns false.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            // Here the tag goes straight to unknownFields.s(tag, input), without
                            // the extensionRegistry; a false result ends parsing after c_3 is
                            // refreshed.
                            if (!unknownFields.s(tag, input)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2, field 1; when bit 0x1 is already set, the
                        // sub-builder starts from the present base, so a second occurrence merges
                        // into the first instead of replacing it.
                        case 10: {
                            BaseRequest unused = BaseRequest.defaultInstance;
                            BaseRequest.Builder subBuilder = new BaseRequest.Builder();
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                // The starting point is baseBuilder_.c() when that holder exists,
                                // otherwise base_.
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            // subBuilder is filled by input.g and then built with buildPartial(),
                            // so the nested value is stored even if incomplete.
                            input.g(subBuilder, extensionRegistry);
                            BaseRequest value = subBuilder.buildPartial();
                            // The parsed base goes into whichever holder is active: base_
                            // directly, or baseBuilder_.e(value).
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tags 18, 50 and 58 are fields 2, 6 and 7 with type 2; the raw b.o.c.c
                        // values are stored unchanged.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            md5DeviceTypeAndDeviceId_ = input.e();
                            break;
                        }
                        // Tags 24 and 32 are fields 3 and 4 with type 0, read by input.l().
                        case 24: {
                            bitField0_ |= 0x00000004;
                            protoVersion_ = input.l();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            authProto_ = input.l();
                            break;
                        }
                        // Tag 40 is field 5; raw 1 maps to EAM_md5 and raw 2 to EAM_macNoEncrypt,
                        // and any other number, for example 3, becomes null.
                        case 40: {
                            int rawValue = input.l();
                            AuthMethod value;
                            if (rawValue == 1) {
                                value = AuthMethod.EAM_md5;
                            } else if (rawValue == 2) {
                                value = AuthMethod.EAM_macNoEncrypt;
                            } else {
                                value = null;
                            }
                            // An unmapped number is handed to unknownFields.v(5, rawValue) and bit
                            // 0x10 stays as it was, so a message with only an unmapped method
                            // fails isInitialized().
                            if (value == null) {
                                unknownFields.v(5, rawValue);
                            } else {
                                bitField0_ |= 0x00000010;
                                authMethod_ = value;
                            }
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            aesSign_ = input.e();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            macAddress_ = input.e();
                            break;
                        }
                        // Tags 82, 90 and 98 are fields 10, 11 and 12 ((10 << 3) | 2 = 82, and so
                        // on); they feed bits 0x80, 0x100 and 0x200.
                        case 82: {
                            bitField0_ |= 0x00000080;
                            timeZone_ = input.e();
                            break;
                        }
                        case 90: {
                            bitField0_ |= 0x00000100;
                            language_ = input.e();
                            break;
                        }
                        case 98: {
                            bitField0_ |= 0x00000200;
                            deviceName_ = input.e();
                            break;
                        }
                    }
                }
            }

            /**
             * Throws via b.o.c.a.a_2.v(result) when any of bits 0x1, 0x4, 0x8 or 0x10 is clear;
             * use buildPartial() to keep incomplete input.
             */
            @Override
            public b.o.c.r build() {
                AuthRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            @Override
            public b.o.c.g.b_2 m() {
                AuthRequest unused = AuthRequest.defaultInstance;
                return DeviceProto.authRequestDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            /**
             * Returns the stream mergeFrom's result directly, which is this same builder.
             */
            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof AuthRequest) {
                    mergeFrom((AuthRequest) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Authentication reply with two required fields: base (field 1, a BaseResponse) and
     * aesSessionKey (field 2); it is valid only when the nested base also passes its own check.
     */
    public static final class AuthResponse extends
            b.o.c.m implements u {
        public static final AuthResponse defaultInstance = new AuthResponse();
        /**
         * Presence bits: 0x1 for base_, 0x2 for aesSessionKey_.
         */
        public int bitField0_;
        public BaseResponse base_;
        public b.o.c.c aesSessionKey_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            // The default base is BaseResponse.defaultInstance and the default key is b.o.c.c.c.
            defaultInstance.base_ = BaseResponse.defaultInstance;
            defaultInstance.aesSessionKey_ = b.o.c.c.c;
        }

        public AuthResponse(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached; the nested base and the key are then
            // written only when their bits are set.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.o(2, aesSessionKey_);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Size is the nested base's contribution from b.o.c.e.h plus the key's from b.o.c.e.b
            // plus b_4.e(), each counted only when present.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .b(2, aesSessionKey_);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both bits are required, then base_ must itself pass: a base whose errCode bit is
            // clear makes this return false even with bitField0_ 0x3.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Unlike AuthRequest, the nested message's own requirement is checked here, so
            // BaseResponse's required errCode propagates upward.
            if (!base_.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.authResponseTable;
        }

        public AuthResponse() {}

        /**
         * Builder for AuthResponse; the nested BaseResponse lives in base_ or, when non-null, in
         * baseBuilder_.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BaseResponse, BaseResponse.Builder, Object> baseBuilder_;
            public BaseResponse base_ = BaseResponse.defaultInstance;
            /**
             * Starts at b.o.c.c.c so buildPartial() never copies a null key even when bit 0x2 is
             * clear.
             */
            public b.o.c.c aesSessionKey_ = b.o.c.c.c;

            public Builder() {
                super(null);
                AuthResponse unused = AuthResponse.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.authResponseTable;
            }

            /**
             * Throws when the base or the key is missing or when the nested BaseResponse lacks
             * errCode, because isInitialized() checks all three.
             */
            @Override
            public AuthResponse build() {
                AuthResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            /**
             * Copies both values and rebuilds the two bits; the base comes from baseBuilder_.b()
             * when that holder exists.
             */
            public AuthResponse buildPartial() {
                AuthResponse result = new AuthResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.aesSessionKey_ = aesSessionKey_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * Merges a present base field by field into an already present non-default base_, or
             * replaces base_ otherwise; a present key replaces this builder's key.
             */
            public Builder mergeFrom(AuthResponse other) {
                if (other == AuthResponse.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BaseResponse value = other.base_;
                    if (baseBuilder_ == null) {
                        // Identity with BaseResponse.defaultInstance counts as no stored base, so
                        // the incoming value is taken by reference instead of merged.
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BaseResponse.defaultInstance) {
                            BaseResponse.Builder merged = BaseResponse.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    b.o.c.c value = other.aesSessionKey_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    aesSessionKey_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                // Parses tag 10 (field 1, nested base) and tag 18 (field 2, key); other tags go to
                // unknownFields.s(tag, input) without the extension registry.
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!unknownFields.s(tag, input)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            BaseResponse unused = BaseResponse.defaultInstance;
                            BaseResponse.Builder subBuilder = new BaseResponse.Builder();
                            // When a base is already present, the new sub-builder starts from it,
                            // so a repeated field-1 entry merges its errCode and errMsg into the
                            // earlier ones.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BaseResponse value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            aesSessionKey_ = input.e();
                            break;
                        }
                    }
                }
            }

            /**
             * Declared to return Builder; AuthResponse arguments take the typed merge, anything
             * else goes to super.r(other).
             */
            @Override
            public Builder x(b.o.c.r other) {
                if (other instanceof AuthResponse) {
                    mergeFrom((AuthResponse) other);
                    return this;
                }
                super.r(other);
                return this;
            }

            @Override
            public b.o.c.g.b_2 m() {
                AuthResponse unused = AuthResponse.defaultInstance;
                return DeviceProto.authResponseDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                // Returns the stream mergeFrom's result, which is this builder.
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }
        }
    }

    /**
     * Request carrying a BaseRequest (field 1, required), respFieldFilter (field 2) and challenge
     * (field 3), both byte fields optional.
     */
    public static final class ChallengeRequest extends
            b.o.c.m implements u {
        public static final ChallengeRequest defaultInstance = new ChallengeRequest();
        /**
         * Presence bits: 0x1 base_, 0x2 respFieldFilter_, 0x4 challenge_.
         */
        public int bitField0_;
        public BaseRequest base_;
        public b.o.c.c respFieldFilter_;
        public b.o.c.c challenge_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            // Both byte fields default to the shared b.o.c.c.c value held in empty.
            defaultInstance.base_ = BaseRequest.defaultInstance;
            b.o.c.c empty = b.o.c.c.c;
            defaultInstance.respFieldFilter_ = empty;
            defaultInstance.challenge_ = empty;
        }

        public ChallengeRequest(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached; up to three fields follow, each only if
            // its bit is set.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.o(2, respFieldFilter_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.o(3, challenge_);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // A message with bits 0x5 counts the base and the challenge, skipping
            // respFieldFilter_, then adds b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .b(2, respFieldFilter_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.o.c.e
                    .b(3, challenge_);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Only the base bit is required; the nested BaseRequest is not checked further.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.challengeRequestTable;
        }

        public ChallengeRequest() {}

        /**
         * Builder for ChallengeRequest; both byte fields start at b.o.c.c.c and the base at
         * BaseRequest.defaultInstance.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BaseRequest, BaseRequest.Builder, Object> baseBuilder_;
            public BaseRequest base_ = BaseRequest.defaultInstance;
            public b.o.c.c respFieldFilter_ = b.o.c.c.c;
            public b.o.c.c challenge_ = b.o.c.c.c;

            public Builder() {
                super(null);
                ChallengeRequest unused = ChallengeRequest.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.challengeRequestTable;
            }

            /**
             * Copies all three values and rebuilds bits 0x1, 0x2 and 0x4, taking the base from
             * baseBuilder_.b() when that holder exists.
             */
            public ChallengeRequest buildPartial() {
                ChallengeRequest result = new ChallengeRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.respFieldFilter_ = respFieldFilter_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.challenge_ = challenge_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * A present base is merged into an existing non-default base_ or replaces it; present
             * byte fields replace this builder's after a null check.
             */
            public Builder mergeFrom(ChallengeRequest other) {
                if (other == ChallengeRequest.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BaseRequest value = other.base_;
                    if (baseBuilder_ == null) {
                        // The merge path applies only when this builder already holds a base (bit
                        // 0x1) that is not the default instance; otherwise the incoming reference
                        // is taken.
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BaseRequest.defaultInstance) {
                            BaseRequest.Builder merged = BaseRequest.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    b.o.c.c value = other.respFieldFilter_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    respFieldFilter_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                    b.o.c.c value = other.challenge_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000004;
                    challenge_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tags 10, 18 and 26; 26 is (3 << 3) | 2 for the challenge field. Other tags go
             * to F(...), and a false result ends parsing.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        // A repeated field 1 merges into the base already held, because the
                        // sub-builder is seeded with it when bit 0x1 is set.
                        case 10: {
                            BaseRequest unused = BaseRequest.defaultInstance;
                            BaseRequest.Builder subBuilder = new BaseRequest.Builder();
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BaseRequest value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            respFieldFilter_ = input.e();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            challenge_ = input.e();
                            break;
                        }
                    }
                }
            }

            /**
             * Throws via b.o.c.a.a_2.v(result) only when the base bit is clear.
             */
            @Override
            public b.o.c.r build() {
                ChallengeRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            @Override
            public b.o.c.g.b_2 m() {
                ChallengeRequest unused = ChallengeRequest.defaultInstance;
                return DeviceProto.challengeRequestDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof ChallengeRequest) {
                    mergeFrom((ChallengeRequest) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Initialisation reply with thirteen fields on numbers 1 to 6 and 11 to 17; base (1),
     * userIdHigh (2) and unknown_field_3_ (3) are required, and the nested BaseResponse must pass
     * its own check.
     */
    public static final class InitResponse extends
            b.o.c.m implements u {
        public static final InitResponse defaultInstance = new InitResponse();
        /**
         * Bits follow declaration order: 0x1 base_ through 0x20 autoSyncMaxDurationSecond_ cover
         * fields 1 to 6, then 0x40 userNickName_ (11), 0x80 platformType_ (12), 0x100 model_ (13),
         * 0x200 unknown_field_10_ (14), 0x400 time_ (15), 0x800 timeZone_ (16), 0x1000 timeString_
         * (17).
         */
        public int bitField0_;
        public BaseResponse base_;
        public int userIdHigh_;
        public int unknown_field_3_;
        public int challeangeAnswer_;
        public InitScene initScence_;
        public int autoSyncMaxDurationSecond_;
        /**
         * userNickName_, model_, unknown_field_10_ and timeString_ each hold a String or a b.o.c.c
         * and swap form in the same way as BaseResponse.errMsg_.
         */
        public Object userNickName_;
        public PlatformType platformType_;
        public Object model_;
        public Object unknown_field_10_;
        public int time_;
        public int timeZone_;
        public Object timeString_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.base_ = BaseResponse.defaultInstance;
            defaultInstance.userIdHigh_ = 0;
            defaultInstance.unknown_field_3_ = 0;
            defaultInstance.challeangeAnswer_ = 0;
            defaultInstance.initScence_ = InitScene.EIS_deviceChat;
            defaultInstance.autoSyncMaxDurationSecond_ = 0;
            defaultInstance.userNickName_ = "";
            defaultInstance.platformType_ = PlatformType.EPT_ios;
            defaultInstance.model_ = "";
            defaultInstance.unknown_field_10_ = "";
            defaultInstance.time_ = 0;
            defaultInstance.timeZone_ = 0;
            defaultInstance.timeString_ = "";
        }

        public InitResponse(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached and the four string fields already hold
            // b.o.c.c values when reached.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Fields 2, 3, 4 and 6 are written with output.D and sized with b.o.c.e.m, while
                // fields 15 and 16 use output.s and b.o.c.e.e; when a field changes, c() and e()
                // must keep using the same pair.
                output.D(2, userIdHigh_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.D(3, unknown_field_3_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.D(4, challeangeAnswer_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // initScence_ and platformType_ are written by their value field, for example
                // EIS_autoSync as 2 and EPT_bb as 7.
                output.q(5, initScence_.value);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.D(6, autoSyncMaxDurationSecond_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                Object ref = userNickName_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    userNickName_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                // userNickName_ goes out as field 11 although its presence bit is 0x40; the jump
                // from field 6 to field 11 is why the bits and numbers diverge from here on.
                output.o(11, bytes);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.q(12, platformType_.value);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                Object ref = model_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    model_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                output.o(13, bytes);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                Object ref = unknown_field_10_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    unknown_field_10_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                output.o(14, bytes);
            }
            // time_ and timeZone_ are fields 15 and 16 with bits 0x400 and 0x800.
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.s(15, time_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.s(16, timeZone_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                Object ref = timeString_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    timeString_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                // timeString_ is field 17 with bit 0x1000, the highest bit used by this message.
                output.o(17, bytes);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Example: a message with bits 0x7 adds the base via b.o.c.e.h(1, base_), two
            // b.o.c.e.m sizes for fields 2 and 3, then b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .m(2, userIdHigh_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.o.c.e
                    .m(3, unknown_field_3_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += b.o.c.e
                    .m(4, challeangeAnswer_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += b.o.c.e
                    .d(5, initScence_.value);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += b.o.c.e
                    .m(6, autoSyncMaxDurationSecond_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // Same String to b.o.c.c swap as in c(), so the first of e() or c() converts and
                // the other reuses the stored b.o.c.c.
                Object ref = userNickName_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    userNickName_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(11, bytes);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += b.o.c.e
                    .d(12, platformType_.value);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                Object ref = model_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    model_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(13, bytes);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                Object ref = unknown_field_10_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    unknown_field_10_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(14, bytes);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += b.o.c.e
                    .e(15, time_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += b.o.c.e
                    .e(16, timeZone_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                Object ref = timeString_;
                b.o.c.c bytes;
                if (ref instanceof String) {
                    bytes = b.o.c.c.c((String) ref);
                    timeString_ = bytes;
                } else {
                    bytes = (b.o.c.c) ref;
                }
                size += b.o.c.e
                    .b(17, bytes);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Three required bits are checked (0x1, 0x2, 0x4), then the nested base; bitField0_
            // 0x3 fails at the 0x4 check and caches 0.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000004) != 0x00000004) {
                memoizedIsInitialized = 0;
                return false;
            }
            // A present base that lacks its own errCode still makes this message invalid.
            if (!base_.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.initResponseTable;
        }

        public InitResponse() {}

        /**
         * Builder for InitResponse; the six int fields start at 0, the string slots at "", and the
         * two enums at EIS_deviceChat and EPT_ios.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BaseResponse, BaseResponse.Builder, Object> baseBuilder_;
            public int userIdHigh_;
            public int unknown_field_3_;
            public int challeangeAnswer_;
            public int autoSyncMaxDurationSecond_;
            public int time_;
            public int timeZone_;
            public BaseResponse base_ = BaseResponse.defaultInstance;
            public InitScene initScence_ = InitScene.EIS_deviceChat;
            public Object userNickName_ = "";
            public PlatformType platformType_ = PlatformType.EPT_ios;
            public Object model_ = "";
            public Object unknown_field_10_ = "";
            public Object timeString_ = "";

            public Builder() {
                super(null);
                InitResponse unused = InitResponse.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.initResponseTable;
            }

            @Override
            public InitResponse build() {
                InitResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            /**
             * Copies all thirteen values and rebuilds each bit from 0x1 to 0x1000 at the same
             * position, taking the base from baseBuilder_.b() when that holder exists.
             */
            public InitResponse buildPartial() {
                InitResponse result = new InitResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.userIdHigh_ = userIdHigh_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.unknown_field_3_ = unknown_field_3_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.challeangeAnswer_ = challeangeAnswer_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.initScence_ = initScence_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.autoSyncMaxDurationSecond_ = autoSyncMaxDurationSecond_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.userNickName_ = userNickName_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.platformType_ = platformType_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.model_ = model_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.unknown_field_10_ = unknown_field_10_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.time_ = time_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.timeZone_ = timeZone_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.timeString_ = timeString_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * Each field set in other is copied after a null check where the type is a reference;
             * int fields are copied directly, and the nested base is merged or replaced as in the
             * other builders.
             */
            public Builder mergeFrom(InitResponse other) {
                if (other == InitResponse.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BaseResponse value = other.base_;
                    if (baseBuilder_ == null) {
                        // Merging into base_ applies only when bit 0x1 is already set here and
                        // base_ is not BaseResponse.defaultInstance.
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BaseResponse.defaultInstance) {
                            BaseResponse.Builder merged = BaseResponse.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    int value = other.userIdHigh_;
                    bitField0_ |= 0x00000002;
                    userIdHigh_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                    int value = other.unknown_field_3_;
                    bitField0_ |= 0x00000004;
                    unknown_field_3_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000008) == 0x00000008) {
                    int value = other.challeangeAnswer_;
                    bitField0_ |= 0x00000008;
                    challeangeAnswer_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000010) == 0x00000010) {
                    InitScene value = other.initScence_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000010;
                    initScence_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000020) == 0x00000020) {
                    int value = other.autoSyncMaxDurationSecond_;
                    bitField0_ |= 0x00000020;
                    autoSyncMaxDurationSecond_ = value;
                    E();
                }
                // The four string fields of other are decoded from b.o.c.c with d() if needed, and
                // the String is cached back into other only when AppUtils.isValidUtf8 accepts the
                // bytes.
                if ((other.bitField0_ & 0x00000040) == 0x00000040) {
                    Object ref = other.userNickName_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.userNickName_ = value;
                        }
                    }
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000040;
                    userNickName_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000080) == 0x00000080) {
                    PlatformType value = other.platformType_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000080;
                    platformType_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000100) == 0x00000100) {
                    Object ref = other.model_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.model_ = value;
                        }
                    }
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000100;
                    model_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000200) == 0x00000200) {
                    Object ref = other.unknown_field_10_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.unknown_field_10_ = value;
                        }
                    }
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000200;
                    unknown_field_10_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000400) == 0x00000400) {
                    int value = other.time_;
                    bitField0_ |= 0x00000400;
                    time_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000800) == 0x00000800) {
                    int value = other.timeZone_;
                    bitField0_ |= 0x00000800;
                    timeZone_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00001000) == 0x00001000) {
                    Object ref = other.timeString_;
                    String value;
                    if (ref instanceof String) {
                        value = (String) ref;
                    } else {
                        b.o.c.c bytes = (b.o.c.c) ref;
                        value = bytes.d();
                        if (AppUtils.isValidUtf8(bytes)) {
                            other.timeString_ = value;
                        }
                    }
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00001000;
                    timeString_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tags for fields 1 to 6 and 11 to 17; any other tag goes to F(...), and a
             * false result ends parsing after c_3 is refreshed.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        // A repeated field 1 merges into the base already held, because the
                        // sub-builder is seeded with it when bit 0x1 is set.
                        case 10: {
                            BaseResponse unused = BaseResponse.defaultInstance;
                            BaseResponse.Builder subBuilder = new BaseResponse.Builder();
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BaseResponse value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tags 16, 24, 32 and 48 are fields 2, 3, 4 and 6 with type 0; all four
                        // are read with input.l() even though c() writes them with output.D.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            userIdHigh_ = input.l();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            unknown_field_3_ = input.l();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            challeangeAnswer_ = input.l();
                            break;
                        }
                        // Tag 40 is field 5: raw 1 gives EIS_deviceChat and raw 2 gives
                        // EIS_autoSync; any other number goes to unknownFields.v(5, rawValue) and
                        // leaves bit 0x10 as it was.
                        case 40: {
                            int rawValue = input.l();
                            InitScene value = null;
                            if (rawValue == 1) {
                                value = InitScene.EIS_deviceChat;
                            } else if (rawValue == 2) {
                                value = InitScene.EIS_autoSync;
                            }
                            if (value == null) {
                                unknownFields.v(5, rawValue);
                            } else {
                                bitField0_ |= 0x00000010;
                                initScence_ = value;
                            }
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            autoSyncMaxDurationSecond_ = input.l();
                            break;
                        }
                        // Tag 90 is (11 << 3) | 2, field 11, feeding bit 0x40.
                        case 90: {
                            bitField0_ |= 0x00000040;
                            userNickName_ = input.e();
                            break;
                        }
                        // Tag 96 is (12 << 3) | 0, field 12; raw values 1 to 7 map to the
                        // PlatformType constants in order, and anything else, for example 0 or 8,
                        // goes to unknownFields.v(12, rawValue).
                        case 96: {
                            int rawValue = input.l();
                            PlatformType value = null;
                            switch (rawValue) {
                                case 1: value = PlatformType.EPT_ios; break;
                                case 2: value = PlatformType.EPT_andriod; break;
                                case 3: value = PlatformType.EPT_wp; break;
                                case 4: value = PlatformType.EPT_s60v3; break;
                                case 5: value = PlatformType.EPT_s60v5; break;
                                case 6: value = PlatformType.EPT_s40; break;
                                case 7: value = PlatformType.EPT_bb; break;
                                default: break;
                            }
                            if (value == null) {
                                unknownFields.v(12, rawValue);
                            } else {
                                bitField0_ |= 0x00000080;
                                platformType_ = value;
                            }
                            break;
                        }
                        // Tags 106 and 114 are fields 13 and 14 with type 2, feeding bits 0x100
                        // and 0x200.
                        case 106: {
                            bitField0_ |= 0x00000100;
                            model_ = input.e();
                            break;
                        }
                        case 114: {
                            bitField0_ |= 0x00000200;
                            unknown_field_10_ = input.e();
                            break;
                        }
                        // Tags 120 and 128 are fields 15 and 16 with type 0 ((16 << 3) | 0 = 128),
                        // feeding bits 0x400 and 0x800.
                        case 120: {
                            bitField0_ |= 0x00000400;
                            time_ = input.l();
                            break;
                        }
                        case 128: {
                            bitField0_ |= 0x00000800;
                            timeZone_ = input.l();
                            break;
                        }
                        // Tag 138 is (17 << 3) | 2, field 17, feeding bit 0x1000.
                        case 138: {
                            bitField0_ |= 0x00001000;
                            timeString_ = input.e();
                            break;
                        }
                    }
                }
            }

            @Override
            public b.o.c.g.b_2 m() {
                InitResponse unused = InitResponse.defaultInstance;
                return DeviceProto.initResponseDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof InitResponse) {
                    mergeFrom((InitResponse) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Data request carrying a BaseRequest (field 1, required), a byte payload (field 2, required)
     * and a DeviceType (field 3, optional).
     */
    public static final class DataRequest extends
            b.o.c.m implements u {
        public static final DataRequest defaultInstance = new DataRequest();
        /**
         * Presence bits: 0x1 base_, 0x2 data_, 0x4 type_.
         */
        public int bitField0_;
        public BaseRequest base_;
        public b.o.c.c data_;
        public DeviceType type_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.base_ = BaseRequest.defaultInstance;
            defaultInstance.data_ = b.o.c.c.c;
            // type_ defaults to EDDT_manufatureSvr, whose value is 0.
            defaultInstance.type_ = DeviceType.EDDT_manufatureSvr;
        }

        public DataRequest(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.o(2, data_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // The type is written by its value, so EDDT_wxDeviceHtmlChatView goes out as
                // 10001.
                output.q(3, type_.value);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // A message with bits 0x3 counts the base and the payload; the type adds to the size
            // only when bit 0x4 is set.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .b(2, data_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.o.c.e
                    .d(3, type_.value);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both the base bit and the payload bit are required; the type is not.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.dataRequestTable;
        }

        public DataRequest() {}

        /**
         * Builder for DataRequest; the payload starts at b.o.c.c.c and the type at
         * EDDT_manufatureSvr.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BaseRequest, BaseRequest.Builder, Object> baseBuilder_;
            public BaseRequest base_ = BaseRequest.defaultInstance;
            public b.o.c.c data_ = b.o.c.c.c;
            public DeviceType type_ = DeviceType.EDDT_manufatureSvr;

            public Builder() {
                super(null);
                DataRequest unused = DataRequest.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.dataRequestTable;
            }

            /**
             * Copies the three values and rebuilds bits 0x1, 0x2 and 0x4, taking the base from
             * baseBuilder_.b() when that holder exists.
             */
            public DataRequest buildPartial() {
                DataRequest result = new DataRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.data_ = data_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type_ = type_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * A present base is merged into an existing non-default base_ or replaces it; a
             * present payload or type replaces this builder's after a null check.
             */
            public Builder mergeFrom(DataRequest other) {
                if (other == DataRequest.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BaseRequest value = other.base_;
                    if (baseBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BaseRequest.defaultInstance) {
                            BaseRequest.Builder merged = BaseRequest.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    b.o.c.c value = other.data_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    data_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                    DeviceType value = other.type_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000004;
                    type_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tags 10, 18 and 24; other tags go to F(...), and a false result ends parsing.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            BaseRequest unused = BaseRequest.defaultInstance;
                            BaseRequest.Builder subBuilder = new BaseRequest.Builder();
                            // When a base is already present, the new one is merged on top of it
                            // instead of replacing it.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BaseRequest value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            data_ = input.e();
                            break;
                        }
                        // Tag 24 is field 3; DeviceType.valueOf maps 0, 1 and 10001 and returns
                        // null for anything else, for example 2.
                        case 24: {
                            int rawValue = input.l();
                            DeviceType value = DeviceType.valueOf(rawValue);
                            // A null lookup sends the raw number to unknownFields.v(3, rawValue)
                            // and leaves bit 0x4 and type_ unchanged.
                            if (value == null) {
                                unknownFields.v(3, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                type_ = value;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Throws when the base or the payload bit is clear; a missing type does not matter.
             */
            @Override
            public b.o.c.r build() {
                DataRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            @Override
            public b.o.c.g.b_2 m() {
                DataRequest unused = DataRequest.defaultInstance;
                return DeviceProto.dataRequestDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof DataRequest) {
                    mergeFrom((DataRequest) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Data reply holding a BaseResponse in baseResponse_ (field 1, required, and itself checked)
     * and an optional byte payload in data_ (field 2).
     */
    public static final class DataResponse extends
            b.o.c.m implements u {
        public static final DataResponse defaultInstance = new DataResponse();
        /**
         * Presence bits: 0x1 for baseResponse_, 0x2 for data_.
         */
        public int bitField0_;
        public BaseResponse baseResponse_;
        public b.o.c.c data_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.baseResponse_ = BaseResponse.defaultInstance;
            defaultInstance.data_ = b.o.c.c.c;
        }

        public DataResponse(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached; baseResponse_ is written through output.u
            // and data_ through output.o, each only when its bit is set.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, baseResponse_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.o(2, data_);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Size counts the nested response and the payload when present, then b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, baseResponse_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .b(2, data_);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Requires bit 0x1 and a nested response that passes its own check; the payload is
            // optional, so bitField0_ 0x1 with a valid response is enough.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!baseResponse_.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.dataResponseTable;
        }

        public DataResponse() {}

        /**
         * Builder for DataResponse; the nested response is held in baseResponse_, or in
         * baseBuilder_ when that is non-null.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BaseResponse, BaseResponse.Builder, Object> baseBuilder_;
            public BaseResponse baseResponse_ = BaseResponse.defaultInstance;
            public b.o.c.c data_ = b.o.c.c.c;

            public Builder() {
                super(null);
                DataResponse unused = DataResponse.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.dataResponseTable;
            }

            /**
             * Copies both values and rebuilds bits 0x1 and 0x2, reading the response from
             * baseBuilder_.b() when that holder exists.
             */
            public DataResponse buildPartial() {
                DataResponse result = new DataResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.baseResponse_ = baseResponse_;
                } else {
                    result.baseResponse_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.data_ = data_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * A present response is merged into an existing non-default baseResponse_ or replaces
             * it; a present payload replaces this builder's.
             */
            public Builder mergeFrom(DataResponse other) {
                if (other == DataResponse.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BaseResponse value = other.baseResponse_;
                    if (baseBuilder_ == null) {
                        // Merging applies only when bit 0x1 is already set and baseResponse_ is
                        // not the shared default instance.
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                baseResponse_ != BaseResponse.defaultInstance) {
                            BaseResponse.Builder merged = BaseResponse.newBuilder(baseResponse_);
                            merged.mergeFrom(value);
                            baseResponse_ = merged.buildPartial();
                        } else {
                            baseResponse_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    b.o.c.c value = other.data_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    data_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tag 10 (nested response) and tag 18 (payload); other tags go to F(...).
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            BaseResponse unused = BaseResponse.defaultInstance;
                            BaseResponse.Builder subBuilder = new BaseResponse.Builder();
                            // When a response is already present, the sub-builder starts from
                            // baseResponse_ or baseBuilder_.c(), so repeated field-1 entries
                            // combine.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? baseResponse_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BaseResponse value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                baseResponse_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            data_ = input.e();
                            break;
                        }
                    }
                }
            }

            /**
             * Throws when the response is missing or lacks its own errCode.
             */
            @Override
            public b.o.c.r build() {
                DataResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            @Override
            public b.o.c.g.b_2 m() {
                DataResponse unused = DataResponse.defaultInstance;
                return DeviceProto.dataResponseDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof DataResponse) {
                    mergeFrom((DataResponse) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Push message carrying a BasePush (field 1, required), a byte payload (field 2, required) and
     * an optional DeviceType (field 3), with the same layout as DataRequest apart from the header
     * type.
     */
    public static final class DevicePush extends
            b.o.c.m implements u {
        public static final DevicePush defaultInstance = new DevicePush();
        /**
         * Presence bits: 0x1 base_, 0x2 data_, 0x4 type_.
         */
        public int bitField0_;
        public BasePush base_;
        public b.o.c.c data_;
        public DeviceType type_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.base_ = BasePush.defaultInstance;
            defaultInstance.data_ = b.o.c.c.c;
            defaultInstance.type_ = DeviceType.EDDT_manufatureSvr;
        }

        public DevicePush(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached; the type is written by its value, so
            // EDDT_wxWristBand goes out as 1.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.o(2, data_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.q(3, type_.value);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Size counts the push header, the payload and the type when their bits are set, then
            // b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .b(2, data_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.o.c.e
                    .d(3, type_.value);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Requires the header bit and the payload bit; the nested BasePush needs no further
            // check.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.devicePushTable;
        }

        public DevicePush() {}

        /**
         * Builder for DevicePush; defaults match those in DevicePush's static block.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BasePush, BasePush.Builder, Object> baseBuilder_;
            public BasePush base_ = BasePush.defaultInstance;
            public b.o.c.c data_ = b.o.c.c.c;
            public DeviceType type_ = DeviceType.EDDT_manufatureSvr;

            public Builder() {
                super(null);
                DevicePush unused = DevicePush.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.devicePushTable;
            }

            /**
             * Throws via b.o.c.a.a_2.v(result) when the header or the payload is missing.
             */
            @Override
            public DevicePush build() {
                DevicePush result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            /**
             * Copies the three values and rebuilds bits 0x1, 0x2 and 0x4, taking the header from
             * baseBuilder_.b() when that holder exists.
             */
            public DevicePush buildPartial() {
                DevicePush result = new DevicePush(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.data_ = data_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type_ = type_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * A present header is merged into an existing non-default base_ or replaces it; a
             * present payload or type replaces this builder's after a null check.
             */
            public Builder mergeFrom(DevicePush other) {
                if (other == DevicePush.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BasePush value = other.base_;
                    if (baseBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BasePush.defaultInstance) {
                            BasePush.Builder merged = BasePush.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    b.o.c.c value = other.data_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    data_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                    DeviceType value = other.type_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000004;
                    type_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tags 10, 18 and 24; other tags go to F(...), and a false result ends parsing.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            BasePush unused = BasePush.defaultInstance;
                            BasePush.Builder subBuilder = new BasePush.Builder();
                            // A repeated header entry merges into the one already held, because
                            // the sub-builder is seeded with it when bit 0x1 is set.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BasePush value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            data_ = input.e();
                            break;
                        }
                        // The type uses DeviceType.valueOf; numbers it does not map go to
                        // unknownFields.v(3, rawValue) with bit 0x4 untouched.
                        case 24: {
                            int rawValue = input.l();
                            DeviceType value = DeviceType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.v(3, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                type_ = value;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public b.o.c.g.b_2 m() {
                DevicePush unused = DevicePush.defaultInstance;
                return DeviceProto.devicePushDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof DevicePush) {
                    mergeFrom((DevicePush) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Push message that names a view action: BasePush (field 1), a ViewOperation (field 2) and a
     * ViewId (field 3), all three required.
     */
    public static final class SwitchViewOp extends
            b.o.c.m implements u {
        public static final SwitchViewOp defaultInstance = new SwitchViewOp();
        /**
         * Presence bits: 0x1 base_, 0x2 switchViewOp_, 0x4 viewId_.
         */
        public int bitField0_;
        public BasePush base_;
        public ViewOperation switchViewOp_;
        public ViewId viewId_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.base_ = BasePush.defaultInstance;
            defaultInstance.switchViewOp_ = ViewOperation.ESVO_enter;
            defaultInstance.viewId_ = ViewId.EVI_deviceChatView;
        }

        public SwitchViewOp(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached; both enums are written by their value
            // field through output.q.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.q(2, switchViewOp_.value);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.q(3, viewId_.value);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Size counts the header and both enum values when present, then b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .d(2, switchViewOp_.value);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += b.o.c.e
                    .d(3, viewId_.value);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // All three bits are required: bitField0_ must be 0x7, and for example 0x3, with no
            // view id, fails.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000004) != 0x00000004) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.switchViewOpTable;
        }

        public SwitchViewOp() {}

        /**
         * Builder for SwitchViewOp; both enums start at the same defaults as the static block.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BasePush, BasePush.Builder, Object> baseBuilder_;
            public BasePush base_ = BasePush.defaultInstance;
            public ViewOperation switchViewOp_ = ViewOperation.ESVO_enter;
            public ViewId viewId_ = ViewId.EVI_deviceChatView;

            public Builder() {
                super(null);
                SwitchViewOp unused = SwitchViewOp.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.switchViewOpTable;
            }

            /**
             * Copies the three values and rebuilds bits 0x1, 0x2 and 0x4, reading the header from
             * baseBuilder_.b() when that holder exists.
             */
            public SwitchViewOp buildPartial() {
                SwitchViewOp result = new SwitchViewOp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.switchViewOp_ = switchViewOp_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.viewId_ = viewId_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * A present header is merged into an existing non-default base_ or replaces it;
             * present enums replace this builder's after a null check.
             */
            public Builder mergeFrom(SwitchViewOp other) {
                if (other == SwitchViewOp.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BasePush value = other.base_;
                    if (baseBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BasePush.defaultInstance) {
                            BasePush.Builder merged = BasePush.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    ViewOperation value = other.switchViewOp_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    switchViewOp_ = value;
                    E();
                }
                if ((other.bitField0_ & 0x00000004) == 0x00000004) {
                    ViewId value = other.viewId_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000004;
                    viewId_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tags 10, 16 and 24; other tags go to F(...), and a false result ends parsing.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            BasePush unused = BasePush.defaultInstance;
                            BasePush.Builder subBuilder = new BasePush.Builder();
                            // When a header is already present, the parsed one is merged on top of
                            // it.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BasePush value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 16 is (2 << 3) | 0, field 2: raw 1 gives ESVO_enter and raw 2 gives
                        // ESVO_exit; any other number goes to unknownFields.v(2, rawValue) and
                        // leaves bit 0x2 unset.
                        case 16: {
                            int rawValue = input.l();
                            ViewOperation value = null;
                            if (rawValue == 1) {
                                value = ViewOperation.ESVO_enter;
                            } else if (rawValue == 2) {
                                value = ViewOperation.ESVO_exit;
                            }
                            if (value == null) {
                                unknownFields.v(2, rawValue);
                            } else {
                                bitField0_ |= 0x00000002;
                                switchViewOp_ = value;
                            }
                            break;
                        }
                        // Tag 24 is field 3: raw 1 gives EVI_deviceChatView and raw 2 gives
                        // EVI_deviceChatHtmlView; other numbers go to unknownFields.v(3,
                        // rawValue).
                        case 24: {
                            int rawValue = input.l();
                            ViewId value = null;
                            if (rawValue == 1) {
                                value = ViewId.EVI_deviceChatView;
                            } else if (rawValue == 2) {
                                value = ViewId.EVI_deviceChatHtmlView;
                            }
                            if (value == null) {
                                unknownFields.v(3, rawValue);
                            } else {
                                bitField0_ |= 0x00000004;
                                viewId_ = value;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Throws when any of the three bits is clear, including when an unmapped enum number
             * left one unset.
             */
            @Override
            public b.o.c.r build() {
                SwitchViewOp result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            @Override
            public b.o.c.g.b_2 m() {
                SwitchViewOp unused = SwitchViewOp.defaultInstance;
                return DeviceProto.switchViewOpDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof SwitchViewOp) {
                    mergeFrom((SwitchViewOp) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Push message carrying a BasePush (field 1) and a BackgroundOperation (field 2), both
     * required.
     */
    public static final class SwitchBackgroundOp extends
            b.o.c.m implements u {
        public static final SwitchBackgroundOp defaultInstance = new SwitchBackgroundOp();
        /**
         * Presence bits: 0x1 base_, 0x2 switchBackgroundOp_.
         */
        public int bitField0_;
        public BasePush base_;
        public BackgroundOperation switchBackgroundOp_;
        public byte memoizedIsInitialized = -1;
        public int memoizedSize = -1;

        static {
            defaultInstance.base_ = BasePush.defaultInstance;
            // The operation defaults to ESBO_enterBackground, whose value is 1.
            defaultInstance.switchBackgroundOp_ = BackgroundOperation.ESBO_enterBackground;
        }

        public SwitchBackgroundOp(Builder builder) {
            super(builder);
        }

        @Override
        public b.o.c.r a() {
            return defaultInstance;
        }

        @Override
        public b.o.c.s.a b() {
            Builder builder = new Builder();
            builder.mergeFrom(this);
            return builder;
        }

        @Override
        public void c(b.o.c.e output)
                                throws IOException {
            // e() runs first so memoizedSize is cached; the operation is written by its value, so
            // ESBO_sleep goes out as 3.
            e();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.u(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.q(2, switchBackgroundOp_.value);
            }
            b_4.c(output);
        }

        @Override
        public int e() {
            int size = memoizedSize;
            if (size != -1) return size;

            // Size counts the header and the operation value when present, then b_4.e().
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += b.o.c.e
                    .h(1, base_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += b.o.c.e
                    .d(2, switchBackgroundOp_.value);
            }
            size += b_4.e();
            memoizedSize = size;
            return size;
        }

        @Override
        public b.o.c.r.a h() {
            return new Builder();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Both bits are required; a message with only the header (0x1) fails.
            if ((bitField0_ & 0x00000001) != 0x00000001) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((bitField0_ & 0x00000002) != 0x00000002) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public b.o.c.m.e q() {
            return DeviceProto.switchBackgroundOpTable;
        }

        public SwitchBackgroundOp() {}

        /**
         * Builder for SwitchBackgroundOp; the operation starts at ESBO_enterBackground.
         */
        public static final class Builder extends
                b.o.c.m.a implements u {
            public int bitField0_;
            public w<
                BasePush, BasePush.Builder, Object> baseBuilder_;
            public BasePush base_ = BasePush.defaultInstance;
            public BackgroundOperation switchBackgroundOp_ = BackgroundOperation.ESBO_enterBackground;

            public Builder() {
                super(null);
                SwitchBackgroundOp unused = SwitchBackgroundOp.defaultInstance;
            }

            @Override
            public b.o.c.m.e B() {
                return DeviceProto.switchBackgroundOpTable;
            }

            /**
             * Copies both values and rebuilds bits 0x1 and 0x2, reading the header from
             * baseBuilder_.b() when that holder exists.
             */
            public SwitchBackgroundOp buildPartial() {
                SwitchBackgroundOp result = new SwitchBackgroundOp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.b();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.switchBackgroundOp_ = switchBackgroundOp_;
                result.bitField0_ = to_bitField0_;
                D();
                return result;
            }

            @Override
            public Builder clone() {
                Builder builder = new Builder();
                builder.mergeFrom(buildPartial());
                return builder;
            }

            /**
             * A present header is merged into an existing non-default base_ or replaces it; a
             * present operation replaces this builder's after a null check.
             */
            public Builder mergeFrom(SwitchBackgroundOp other) {
                if (other == SwitchBackgroundOp.defaultInstance) return this;
                if ((other.bitField0_ & 0x00000001) == 0x00000001) {
                    BasePush value = other.base_;
                    if (baseBuilder_ == null) {
                        if (((bitField0_ & 0x00000001) == 0x00000001) &&
                                base_ != BasePush.defaultInstance) {
                            BasePush.Builder merged = BasePush.newBuilder(base_);
                            merged.mergeFrom(value);
                            base_ = merged.buildPartial();
                        } else {
                            base_ = value;
                        }
                        E();
                    } else {
                        baseBuilder_.d(value);
                    }
                    bitField0_ |= 0x00000001;
                }
                if ((other.bitField0_ & 0x00000002) == 0x00000002) {
                    BackgroundOperation value = other.switchBackgroundOp_;
                    Objects.requireNonNull(value);
                    bitField0_ |= 0x00000002;
                    switchBackgroundOp_ = value;
                    E();
                }
                this.C(other.b_4);
                return this;
            }

            /**
             * Parses tags 10 and 16; other tags go to F(...), and a false result ends parsing.
             */
            public Builder mergeFrom(
                    b.o.c.d input,
                    b.o.c.j extensionRegistry)
                    throws IOException {
                b0.b_2 unknownFields =
                    b0.l(
                        this.c_3);
                while (true) {
                    int tag = input.n();
                    switch (tag) {
                        case 0:
                            this.c_3 = unknownFields.build();
                            E();
                            E();
                            return this;
                        default: {
                            if (!F(input, unknownFields,
                                                     extensionRegistry, tag)) {
                                this.c_3 = unknownFields.build();
                                E();
                                E();
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            BasePush unused = BasePush.defaultInstance;
                            BasePush.Builder subBuilder = new BasePush.Builder();
                            // A repeated header entry merges into the header already held instead
                            // of replacing it.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder.mergeFrom(baseBuilder_ == null ? base_ : baseBuilder_.c());
                            }
                            input.g(subBuilder, extensionRegistry);
                            BasePush value = subBuilder.buildPartial();
                            if (baseBuilder_ == null) {
                                base_ = value;
                                E();
                            } else {
                                baseBuilder_.e(value);
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 16 is field 2: raw 1, 2 and 3 map to ESBO_enterBackground,
                        // ESBO_enterForground and ESBO_sleep; anything else, for example 0, goes
                        // to unknownFields.v(2, rawValue) and leaves bit 0x2 clear.
                        case 16: {
                            int rawValue = input.l();
                            BackgroundOperation value;
                            if (rawValue == 1) {
                                value = BackgroundOperation.ESBO_enterBackground;
                            } else if (rawValue == 2) {
                                value = BackgroundOperation.ESBO_enterForground;
                            } else if (rawValue == 3) {
                                value = BackgroundOperation.ESBO_sleep;
                            } else {
                                value = null;
                            }
                            if (value == null) {
                                unknownFields.v(2, rawValue);
                            } else {
                                bitField0_ |= 0x00000002;
                                switchBackgroundOp_ = value;
                            }
                            break;
                        }
                    }
                }
            }

            /**
             * Throws when the header or the operation is missing.
             */
            @Override
            public b.o.c.r build() {
                SwitchBackgroundOp result = buildPartial();
                if (!result.isInitialized()) {
                    throw b.o.c.a.a_2.v(result);
                }
                return result;
            }

            @Override
            public b.o.c.g.b_2 m() {
                SwitchBackgroundOp unused = SwitchBackgroundOp.defaultInstance;
                return DeviceProto.switchBackgroundOpDescriptor;
            }

            @Override
            public b.o.c.a.a_2 q_3(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.s.a w(b.o.c.d input, b.o.c.j extensionRegistry) throws IOException {
                mergeFrom(input, extensionRegistry);
                return this;
            }

            @Override
            public b.o.c.r.a x(b.o.c.r other) {
                if (other instanceof SwitchBackgroundOp) {
                    mergeFrom((SwitchBackgroundOp) other);
                } else {
                    super.r(other);
                }
                return this;
            }
        }
    }

    /**
     * Numeric codes for the background operation; each constant keeps only its second constructor
     * argument, which is what c() writes and what the SwitchBackgroundOp parser matches.
     */
    public enum BackgroundOperation
            implements b.o.c.n {
        /**
         * The codes run 1 to 3 while the ordinals run 0 to 2, so code and ordinal always differ by
         * one here; a new constant also needs a new branch in SwitchBackgroundOp.Builder's case
         * 16.
         */
        ESBO_enterBackground(0, 1),
        ESBO_enterForground(1, 2),
        ESBO_sleep(2, 3);

        public final int value;

        /**
         * The first argument is not stored; only value survives and is returned by a().
         */
        private BackgroundOperation(int index, int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Numeric codes for the authentication method, matched inline by AuthRequest.Builder's case
     * 40, so adding a constant requires a matching branch there.
     */
    public enum AuthMethod
            implements b.o.c.n {
        EAM_md5(0, 1),
        EAM_macNoEncrypt(1, 2);

        public final int value;

        /**
         * Only the second argument is kept, as value.
         */
        private AuthMethod(int index, int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Numeric codes for the device type; unlike the other enums, its codes are not consecutive, so
     * it has its own lookup by number.
     */
    public enum DeviceType
            implements b.o.c.n {
        EDDT_manufatureSvr(0, 0),
        EDDT_wxWristBand(1, 1),
        /**
         * The code 10001 is far from the others, so the code cannot be derived from the ordinal 2.
         */
        EDDT_wxDeviceHtmlChatView(2, 10001);

        public final int value;

        private DeviceType(int index, int value) {
            this.value = value;
        }

        /**
         * Overload beside the enum's built-in valueOf(String); returns null for any number other
         * than 0, 1 and 10001, and both DataRequest and DevicePush parsers rely on that null to
         * divert unknown numbers.
         */
        public static DeviceType valueOf(int value) {
            switch (value) {
                case 0: return EDDT_manufatureSvr;
                case 1: return EDDT_wxWristBand;
                case 10001: return EDDT_wxDeviceHtmlChatView;
                default: return null;
            }
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Numeric codes for entering and leaving a view, matched inline by SwitchViewOp.Builder's case
     * 16.
     */
    public enum ViewOperation
            implements b.o.c.n {
        ESVO_enter(0, 1),
        ESVO_exit(1, 2);

        public final int value;

        private ViewOperation(int index, int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Numeric codes for the view identifier, matched inline by SwitchViewOp.Builder's case 24.
     */
    public enum ViewId
            implements b.o.c.n {
        EVI_deviceChatView(0, 1),
        EVI_deviceChatHtmlView(1, 2);

        public final int value;

        private ViewId(int index, int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Numeric codes 1 to 7 for the platform, matched by the switch in InitResponse.Builder's case
     * 96; a new constant there needs its own case line.
     */
    public enum PlatformType
            implements b.o.c.n {
        EPT_ios(0, 1),
        EPT_andriod(1, 2),
        EPT_wp(2, 3),
        EPT_s60v3(3, 4),
        EPT_s60v5(4, 5),
        EPT_s40(5, 6),
        EPT_bb(6, 7);

        public final int value;

        private PlatformType(int index, int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    /**
     * Numeric codes for the init scene, matched inline by InitResponse.Builder's case 40.
     */
    public enum InitScene
            implements b.o.c.n {
        EIS_deviceChat(0, 1),
        EIS_autoSync(1, 2);

        public final int value;

        private InitScene(int index, int value) {
            this.value = value;
        }

        @Override
        public final int a() {
            return value;
        }
    }

    static {
        String[] descriptorData = {"",
                "",
                "",
                "",
                "",
                "",
                ""};
        // The callback stores root into fileDescriptor, then pairs each message class with element
        // 0 to 11 of root.b() and a table built from that descriptor, the field-name list, the
        // message class and its Builder class.
        b.o.c.g.h.a assigner =
            new b.o.c.g.h.a() {
                @Override
                public b.o.c.i
                        a(b.o.c.g.h root) {
                    // Must come before the lines below, which from the second lookup onward read
                    // fileDescriptor.b() instead of root.b().
                    fileDescriptor = root;
                    baseRequestDescriptor =
                      root.b().get(0);
                    // BaseRequest gets an empty name list because it declares no fields; BasePush
                    // at index 2 is built the same way.
                    baseRequestTable = new
                      b.o.c.m.e(
                        baseRequestDescriptor,
                        new String[0],
                        BaseRequest.class,
                        BaseRequest.Builder.class);
                    baseResponseDescriptor =
                      fileDescriptor.b().get(1);
                    baseResponseTable = new
                      b.o.c.m.e(
                        baseResponseDescriptor,
                        new String[] { "ErrCode", "ErrMsg" },
                        BaseResponse.class,
                        BaseResponse.Builder.class);
                    basePushDescriptor =
                      fileDescriptor.b().get(2);
                    basePushTable = new
                      b.o.c.m.e(
                        basePushDescriptor,
                        new String[0],
                        BasePush.class,
                        BasePush.Builder.class);
                    authRequestDescriptor =
                      fileDescriptor.b().get(3);
                    authRequestTable = new
                      b.o.c.m.e(
                        authRequestDescriptor,
                        new String[] { "BaseRequest", "Md5DeviceTypeAndDeviceId", "ProtoVersion", "AuthProto", "AuthMethod", "AesSign", "MacAddress", "TimeZone", "Language", "DeviceName" },
                        AuthRequest.class,
                        AuthRequest.Builder.class);
                    authResponseDescriptor =
                      fileDescriptor.b().get(4);
                    authResponseTable = new
                      b.o.c.m.e(
                        authResponseDescriptor,
                        new String[] { "BaseResponse", "AesSessionKey" },
                        AuthResponse.class,
                        AuthResponse.Builder.class);
                    challengeRequestDescriptor =
                      fileDescriptor.b().get(5);
                    challengeRequestTable = new
                      b.o.c.m.e(
                        challengeRequestDescriptor,
                        new String[] { "BaseRequest", "RespFieldFilter", "Challenge" },
                        ChallengeRequest.class,
                        ChallengeRequest.Builder.class);
                    // Index 6 belongs to InitResponse; its thirteen names line up with its fields
                    // in declaration order.
                    initResponseDescriptor =
                      fileDescriptor.b().get(6);
                    initResponseTable = new
                      b.o.c.m.e(
                        initResponseDescriptor,
                        new String[] { "BaseResponse", "UserIdHigh", "", "ChalleangeAnswer", "InitScence", "AutoSyncMaxDurationSecond", "UserNickName", "PlatformType", "Model", "", "Time", "TimeZone", "TimeString" },
                        InitResponse.class,
                        InitResponse.Builder.class);
                    dataRequestDescriptor =
                      fileDescriptor.b().get(7);
                    dataRequestTable = new
                      b.o.c.m.e(
                        dataRequestDescriptor,
                        new String[] { "BaseRequest", "Data", "Type" },
                        DataRequest.class,
                        DataRequest.Builder.class);
                    dataResponseDescriptor =
                      fileDescriptor.b().get(8);
                    dataResponseTable = new
                      b.o.c.m.e(
                        dataResponseDescriptor,
                        new String[] { "BaseResponse", "Data" },
                        DataResponse.class,
                        DataResponse.Builder.class);
                    devicePushDescriptor =
                      fileDescriptor.b().get(9);
                    devicePushTable = new
                      b.o.c.m.e(
                        devicePushDescriptor,
                        new String[] { "BasePush", "Data", "Type" },
                        DevicePush.class,
                        DevicePush.Builder.class);
                    switchViewOpDescriptor =
                      fileDescriptor.b().get(10);
                    switchViewOpTable = new
                      b.o.c.m.e(
                        switchViewOpDescriptor,
                        new String[] { "BasePush", "SwitchViewOp", "ViewId" },
                        SwitchViewOp.class,
                        SwitchViewOp.Builder.class);
                    switchBackgroundOpDescriptor =
                      fileDescriptor.b().get(11);
                    switchBackgroundOpTable = new
                      b.o.c.m.e(
                        switchBackgroundOpDescriptor,
                        new String[] { "BasePush", "SwitchBackgroundOp" },
                        SwitchBackgroundOp.class,
                        SwitchBackgroundOp.Builder.class);
                    // Returns null after all twelve descriptor and table pairs are assigned.
                    return null;
                }
            };
        // descriptorData, an empty array of b.o.c.g.h and the assigner are passed to b.o.c.g.h.e;
        // the assigner is the only code in this document that sets the descriptor and table
        // statics read by every q(), B() and m().
        b.o.c.g.h
          .e(descriptorData,
            new b.o.c.g.h[0], assigner);
    }
}
