/*
 * Holds one chat message body as a protocol buffers message with seventeen optional sub-message
 * fields, numbered 1 to 17. No field excludes another, so several can be set at once. Bytes come
 * in through the static parseFrom methods, which use PARSER and the private streaming constructor,
 * and go back out through writeTo, with getSerializedSize giving the exact length. The message
 * itself has no setters: changes go through the nested Builder, which holds each field either as a
 * finished value or as a lazily created SingleFieldBuilderV3, and assembles a new instance in
 * buildPartial. DEFAULT_INSTANCE, with every field absent, is the shared empty value and the
 * starting point of newBuilder.
 */
package com.galmevik.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// 消息体
public final class MessageContent extends GeneratedMessageV3 implements MessageContentOrBuilder {
    /**
     * Fixed at zero so Java serialization uses a stable id rather than one computed from the class
     * shape.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means checked and true. Both
     * constructors start it at -1, so every new instance checks once.
     */
    private byte memoizedIsInitialized;
    /**
     * Wire field numbers. Each number is also hard-coded in four places: as a tag in the parsing
     * switch (number times 8 plus 2, the length-delimited wire type), and in writeTo,
     * getSerializedSize and hashCode. Changing a number here alone leaves those places out of step
     * and breaks the wire format.
     */
    public static final int SYS_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. The getter substitutes SystemMessage's default instance, so
     * readers never get null, but hasSys is the only way to tell absent from empty.
     */
    private SystemMessage sys_;
    public static final int TEXT_FIELD_NUMBER = 2;
    /**
     * Null when field 2 is absent. Like every sub-message field here, presence is tracked only by
     * this reference being non-null.
     */
    private TextMessage text_;
    public static final int VOICE_FIELD_NUMBER = 3;
    private VoiceMessage voice_;
    public static final int IMAGE_FIELD_NUMBER = 4;
    private ImageMessage image_;
    public static final int FILE_FIELD_NUMBER = 5;
    private FileMessage file_;
    public static final int CARD_FIELD_NUMBER = 6;
    private BusinessCardMessage card_;
    public static final int VIDEO_FIELD_NUMBER = 7;
    private VideoMessage video_;
    public static final int GIF_FIELD_NUMBER = 8;
    private GifMessage gif_;
    public static final int RTC_FIELD_NUMBER = 9;
    /**
     * Null when field 9 is absent. Its tag is 74 (9 × 8 + 2), which still fits in one varint byte.
     */
    private RtcMessage rtc_;
    public static final int SECRET_FILE_FIELD_NUMBER = 10;
    private SecretFileMessage secretFile_;
    public static final int LOCATION_FIELD_NUMBER = 11;
    private LocationMessage location_;
    public static final int LINK_FIELD_NUMBER = 12;
    private LinkMessage link_;
    public static final int OPT_FIELD_NUMBER = 13;
    private OperationMessage opt_;
    public static final int GROUP_INVITE_FIELD_NUMBER = 14;
    private GroupInviteMessage groupInvite_;
    public static final int REPLY_FIELD_NUMBER = 15;
    private ReplyMessage reply_;
    public static final int BUTTON_FIELD_NUMBER = 16;
    /**
     * Field 16 is the first whose tag, 130, is above 127, so its tag takes two varint bytes on the
     * wire. The same holds for field 17 with tag 138. computeMessageSize counts this
     * automatically.
     */
    private ClientButtonMessage button_;
    public static final int MARK_FIELD_NUMBER = 17;
    private MarkImageMessage mark_;
    /**
     * Shared empty instance with every field null. toBuilder, newBuilder and Builder.mergeFrom
     * compare against it by identity to skip work.
     */
    private static final MessageContent DEFAULT_INSTANCE;
    /**
     * Parser used by every static parse method. Its only job is to call the private streaming
     * constructor.
     */
    private static final Parser<MessageContent> PARSER;

    /**
     * Used only by Builder.buildPartial. The base constructor takes the builder's unknown fields;
     * buildPartial then assigns the seventeen field references directly, since they are private to
     * this class.
     */
    private MessageContent(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Creates a message with all fields null and an empty unknown-field set. It serves both as
     * DEFAULT_INSTANCE and as the first step of the parsing constructor.
     */
    private MessageContent() {
        this.memoizedIsInitialized = -1;
    }

    /**
     * Hook the protobuf base classes call to get a fresh empty instance; it ignores its marker
     * argument.
     */
    protected Object newInstance(final UnusedPrivateParameter unusedPrivateParameter) {
        return new MessageContent();
    }

    /**
     * Returns the fields read during parsing whose tags matched no case in the switch. They are
     * kept so writeTo can emit them again and equals and hashCode can take them into account.
     */
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields from the stream until the end of input (tag 0) or an end-group tag. Each
     * recognised tag fills one field; anything else is stored as an unknown field. The
     * unknown-field set is finalised whether parsing succeeds or throws, so a partial message
     * handed back through an exception is still consistent.
     */
    private MessageContent(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry up front, before any byte is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects unrecognised fields while parsing. It is turned into the immutable
        // unknownFields only at the end, on both the normal and the error path.
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // readTag returns 0 when the input is exhausted, which is how a message
                    // without a length prefix ends.
                    final int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 ends the loop. Setting done and continuing makes the while
                        // condition stop it, instead of breaking out of the switch.
                        case 0: {
                            done = true;
                            continue;
                        }
                        // Tag 10 is field 1 (1 × 8 + 2). If the field has already appeared in this
                        // input, the new occurrence is merged into the old one instead of
                        // replacing it, following protobuf's rule for repeated occurrences of a
                        // singular message field.
                        case 10: {
                            SystemMessage.Builder subBuilder = null;
                            // Keeps a builder over the earlier value so the value read next can be
                            // merged into it. When this is the first occurrence, subBuilder stays
                            // null and the freshly read message is used as is.
                            if (this.sys_ != null) {
                                subBuilder = this.sys_.toBuilder();
                            }
                            // Reads the length-prefixed sub-message with its own parser, passing
                            // the same extension registry down.
                            this.sys_ = input.readMessage(SystemMessage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                // Merges the newly read value on top of the earlier one: scalars
                                // set in the new value win and repeated fields are appended. For
                                // example, if field 1 arrives twice, the fields present in both
                                // copies end up with the second copy's values.
                                subBuilder.mergeFrom(this.sys_);
                                // buildPartial is used so that a sub-message lacking required
                                // fields is still accepted while parsing.
                                this.sys_ = subBuilder.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 18 is field 2 (2 × 8 + 2). It merges with an earlier occurrence in
                        // the same way as field 1.
                        case 18: {
                            TextMessage.Builder subBuilder2 = null;
                            if (this.text_ != null) {
                                subBuilder2 = this.text_.toBuilder();
                            }
                            this.text_ = input.readMessage(TextMessage.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.text_);
                                this.text_ = subBuilder2.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 26 is field 3 (3 × 8 + 2), with the same merge-on-repeat handling.
                        case 26: {
                            VoiceMessage.Builder subBuilder3 = null;
                            if (this.voice_ != null) {
                                subBuilder3 = this.voice_.toBuilder();
                            }
                            this.voice_ = input.readMessage(VoiceMessage.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.voice_);
                                this.voice_ = subBuilder3.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 34 is field 4 (4 × 8 + 2). A second occurrence merges into the first
                        // rather than overwriting it.
                        case 34: {
                            ImageMessage.Builder subBuilder4 = null;
                            if (this.image_ != null) {
                                subBuilder4 = this.image_.toBuilder();
                            }
                            this.image_ = input.readMessage(ImageMessage.parser(), extensionRegistry);
                            if (subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.image_);
                                this.image_ = subBuilder4.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 42 is field 5 (5 × 8 + 2), with the same merge handling.
                        case 42: {
                            FileMessage.Builder subBuilder5 = null;
                            if (this.file_ != null) {
                                subBuilder5 = this.file_.toBuilder();
                            }
                            this.file_ = input.readMessage(FileMessage.parser(), extensionRegistry);
                            if (subBuilder5 != null) {
                                subBuilder5.mergeFrom(this.file_);
                                this.file_ = subBuilder5.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 50 is field 6 (6 × 8 + 2), with the same merge handling.
                        case 50: {
                            BusinessCardMessage.Builder subBuilder6 = null;
                            if (this.card_ != null) {
                                subBuilder6 = this.card_.toBuilder();
                            }
                            this.card_ = input.readMessage(BusinessCardMessage.parser(), extensionRegistry);
                            if (subBuilder6 != null) {
                                subBuilder6.mergeFrom(this.card_);
                                this.card_ = subBuilder6.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 58 is field 7 (7 × 8 + 2), with the same merge handling.
                        case 58: {
                            VideoMessage.Builder subBuilder7 = null;
                            if (this.video_ != null) {
                                subBuilder7 = this.video_.toBuilder();
                            }
                            this.video_ = input.readMessage(VideoMessage.parser(), extensionRegistry);
                            if (subBuilder7 != null) {
                                subBuilder7.mergeFrom(this.video_);
                                this.video_ = subBuilder7.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 66 is field 8 (8 × 8 + 2), with the same merge handling.
                        case 66: {
                            GifMessage.Builder subBuilder8 = null;
                            if (this.gif_ != null) {
                                subBuilder8 = this.gif_.toBuilder();
                            }
                            this.gif_ = input.readMessage(GifMessage.parser(), extensionRegistry);
                            if (subBuilder8 != null) {
                                subBuilder8.mergeFrom(this.gif_);
                                this.gif_ = subBuilder8.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 74 is field 9 (9 × 8 + 2), with the same merge handling.
                        case 74: {
                            RtcMessage.Builder subBuilder9 = null;
                            if (this.rtc_ != null) {
                                subBuilder9 = this.rtc_.toBuilder();
                            }
                            this.rtc_ = input.readMessage(RtcMessage.parser(), extensionRegistry);
                            if (subBuilder9 != null) {
                                subBuilder9.mergeFrom(this.rtc_);
                                this.rtc_ = subBuilder9.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 82 is field 10 (10 × 8 + 2), with the same merge handling.
                        case 82: {
                            SecretFileMessage.Builder subBuilder10 = null;
                            if (this.secretFile_ != null) {
                                subBuilder10 = this.secretFile_.toBuilder();
                            }
                            this.secretFile_ = input.readMessage(SecretFileMessage.parser(), extensionRegistry);
                            if (subBuilder10 != null) {
                                subBuilder10.mergeFrom(this.secretFile_);
                                this.secretFile_ = subBuilder10.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 90 is field 11 (11 × 8 + 2), with the same merge handling.
                        case 90: {
                            LocationMessage.Builder subBuilder11 = null;
                            if (this.location_ != null) {
                                subBuilder11 = this.location_.toBuilder();
                            }
                            this.location_ = input.readMessage(LocationMessage.parser(), extensionRegistry);
                            if (subBuilder11 != null) {
                                subBuilder11.mergeFrom(this.location_);
                                this.location_ = subBuilder11.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 98 is field 12 (12 × 8 + 2), with the same merge handling.
                        case 98: {
                            LinkMessage.Builder subBuilder12 = null;
                            if (this.link_ != null) {
                                subBuilder12 = this.link_.toBuilder();
                            }
                            this.link_ = input.readMessage(LinkMessage.parser(), extensionRegistry);
                            if (subBuilder12 != null) {
                                subBuilder12.mergeFrom(this.link_);
                                this.link_ = subBuilder12.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 106 is field 13 (13 × 8 + 2), with the same merge handling.
                        case 106: {
                            OperationMessage.Builder subBuilder13 = null;
                            if (this.opt_ != null) {
                                subBuilder13 = this.opt_.toBuilder();
                            }
                            this.opt_ = input.readMessage(OperationMessage.parser(), extensionRegistry);
                            if (subBuilder13 != null) {
                                subBuilder13.mergeFrom(this.opt_);
                                this.opt_ = subBuilder13.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 114 is field 14 (14 × 8 + 2), with the same merge handling.
                        case 114: {
                            GroupInviteMessage.Builder subBuilder14 = null;
                            if (this.groupInvite_ != null) {
                                subBuilder14 = this.groupInvite_.toBuilder();
                            }
                            this.groupInvite_ = input.readMessage(GroupInviteMessage.parser(), extensionRegistry);
                            if (subBuilder14 != null) {
                                subBuilder14.mergeFrom(this.groupInvite_);
                                this.groupInvite_ = subBuilder14.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 122 is field 15 (15 × 8 + 2). This is the last field whose tag fits
                        // in a single varint byte.
                        case 122: {
                            ReplyMessage.Builder subBuilder15 = null;
                            if (this.reply_ != null) {
                                subBuilder15 = this.reply_.toBuilder();
                            }
                            this.reply_ = input.readMessage(ReplyMessage.parser(), extensionRegistry);
                            if (subBuilder15 != null) {
                                subBuilder15.mergeFrom(this.reply_);
                                this.reply_ = subBuilder15.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 130 is field 16 (16 × 8 + 2). On the wire it is the two bytes of the
                        // varint for 130, but readTag has already decoded it to this value.
                        case 130: {
                            ClientButtonMessage.Builder subBuilder16 = null;
                            if (this.button_ != null) {
                                subBuilder16 = this.button_.toBuilder();
                            }
                            this.button_ = input.readMessage(ClientButtonMessage.parser(), extensionRegistry);
                            if (subBuilder16 != null) {
                                subBuilder16.mergeFrom(this.button_);
                                this.button_ = subBuilder16.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Tag 138 is field 17 (17 × 8 + 2), read as a two-byte varint, with the
                        // same merge handling.
                        case 138: {
                            MarkImageMessage.Builder subBuilder17 = null;
                            if (this.mark_ != null) {
                                subBuilder17 = this.mark_.toBuilder();
                            }
                            this.mark_ = input.readMessage(MarkImageMessage.parser(), extensionRegistry);
                            if (subBuilder17 != null) {
                                subBuilder17.mergeFrom(this.mark_);
                                this.mark_ = subBuilder17.buildPartial();
                                continue;
                            }
                            continue;
                        }
                        // Any other tag, including a known field number sent with an unexpected
                        // wire type (for example tag 8, which is field 1 as a varint), is not
                        // mapped to a field here.
                        default: {
                            // parseUnknownField stores the field in unknownFields and returns
                            // true. It returns false on an end-group tag, which ends this message.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception so callers such as
                    // Builder.mergeFrom can still recover the fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e2) {
                    // Wraps plain I/O failures in the protobuf exception type so callers see one
                    // checked type, again carrying the partial message.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            }
            catch (Throwable e3) {
                // On any failure, the collected unknown fields are still frozen before rethrowing,
                // so the unfinished message attached to the exception is usable.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
                throw e3;
            }
        }
        // The normal end of parsing: the collected unknown fields become this message's immutable
        // set.
        this.unknownFields = unknownFields.build();
        // Freezes any extension storage. The same call runs on the error path above, so both exits
        // leave the message in the same state.
        this.makeExtensionsImmutable();
    }

    /**
     * The schema descriptor lives in the Cmd class. Reflection, equals on mismatched types and
     * hashCode all depend on it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return Cmd.internal_static_MessageContent_descriptor;
    }

    /**
     * Binds reflective field access to this class and its Builder the first time it is needed.
     * Later calls reuse the initialised table.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Cmd.internal_static_MessageContent_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageContent.class, Builder.class);
    }

    // 系统消息
    @Override
    public boolean hasSys() {
        // Presence is simply a non-null reference. A field set to an empty SystemMessage still
        // counts as present and is still written out.
        return this.sys_ != null;
    }

    @Override
    public SystemMessage getSys() {
        // Never returns null: an absent field reads as the default instance, which looks the same
        // as an empty one. Check hasSys first when the difference matters.
        return (this.sys_ == null) ? SystemMessage.getDefaultInstance() : this.sys_;
    }

    @Override
    public SystemMessageOrBuilder getSysOrBuilder() {
        // An immutable message is its own read view, so this returns the same object as getSys.
        return this.getSys();
    }

    // 文本消息
    @Override
    public boolean hasText() {
        // True only if field 2 was parsed or set, even when its content is empty.
        return this.text_ != null;
    }

    @Override
    public TextMessage getText() {
        // Substitutes the shared default instance when field 2 is absent.
        return (this.text_ == null) ? TextMessage.getDefaultInstance() : this.text_;
    }

    @Override
    public TextMessageOrBuilder getTextOrBuilder() {
        return this.getText();
    }

    // 语音消息
    @Override
    public boolean hasVoice() {
        // Field 3 presence, tracked the same way as the other sub-message fields.
        return this.voice_ != null;
    }

    @Override
    public VoiceMessage getVoice() {
        return (this.voice_ == null) ? VoiceMessage.getDefaultInstance() : this.voice_;
    }

    @Override
    public VoiceMessageOrBuilder getVoiceOrBuilder() {
        return this.getVoice();
    }

    // 图片消息
    @Override
    public boolean hasImage() {
        // Field 4 presence, tracked by a non-null reference.
        return this.image_ != null;
    }

    @Override
    public ImageMessage getImage() {
        // Substitutes the shared default instance when field 4 is absent.
        return (this.image_ == null) ? ImageMessage.getDefaultInstance() : this.image_;
    }

    @Override
    public ImageMessageOrBuilder getImageOrBuilder() {
        return this.getImage();
    }

    // 文件消息
    @Override
    public boolean hasFile() {
        // Field 5 presence, tracked by a non-null reference.
        return this.file_ != null;
    }

    @Override
    public FileMessage getFile() {
        return (this.file_ == null) ? FileMessage.getDefaultInstance() : this.file_;
    }

    @Override
    public FileMessageOrBuilder getFileOrBuilder() {
        return this.getFile();
    }

    // 名片消息
    @Override
    public boolean hasCard() {
        // Field 6 presence, tracked by a non-null reference.
        return this.card_ != null;
    }

    @Override
    public BusinessCardMessage getCard() {
        return (this.card_ == null) ? BusinessCardMessage.getDefaultInstance() : this.card_;
    }

    @Override
    public BusinessCardMessageOrBuilder getCardOrBuilder() {
        return this.getCard();
    }

    // 视频消息
    @Override
    public boolean hasVideo() {
        // Field 7 presence, tracked by a non-null reference.
        return this.video_ != null;
    }

    @Override
    public VideoMessage getVideo() {
        return (this.video_ == null) ? VideoMessage.getDefaultInstance() : this.video_;
    }

    @Override
    public VideoMessageOrBuilder getVideoOrBuilder() {
        return this.getVideo();
    }

    // 动图消息
    @Override
    public boolean hasGif() {
        // Field 8 presence, tracked by a non-null reference.
        return this.gif_ != null;
    }

    @Override
    public GifMessage getGif() {
        return (this.gif_ == null) ? GifMessage.getDefaultInstance() : this.gif_;
    }

    @Override
    public GifMessageOrBuilder getGifOrBuilder() {
        return this.getGif();
    }

    // 音视频消息
    @Override
    public boolean hasRtc() {
        // Field 9 presence, tracked by a non-null reference.
        return this.rtc_ != null;
    }

    @Override
    public RtcMessage getRtc() {
        return (this.rtc_ == null) ? RtcMessage.getDefaultInstance() : this.rtc_;
    }

    @Override
    public RtcMessageOrBuilder getRtcOrBuilder() {
        return this.getRtc();
    }

    // 机密文件
    @Override
    public boolean hasSecretFile() {
        // Field 10 presence, tracked by a non-null reference.
        return this.secretFile_ != null;
    }

    @Override
    public SecretFileMessage getSecretFile() {
        return (this.secretFile_ == null) ? SecretFileMessage.getDefaultInstance() : this.secretFile_;
    }

    @Override
    public SecretFileMessageOrBuilder getSecretFileOrBuilder() {
        return this.getSecretFile();
    }

    // 位置消息
    @Override
    public boolean hasLocation() {
        // Field 11 presence, tracked by a non-null reference.
        return this.location_ != null;
    }

    @Override
    public LocationMessage getLocation() {
        return (this.location_ == null) ? LocationMessage.getDefaultInstance() : this.location_;
    }

    @Override
    public LocationMessageOrBuilder getLocationOrBuilder() {
        return this.getLocation();
    }

    // 链接消息
    @Override
    public boolean hasLink() {
        // Field 12 presence, tracked by a non-null reference.
        return this.link_ != null;
    }

    @Override
    public LinkMessage getLink() {
        return (this.link_ == null) ? LinkMessage.getDefaultInstance() : this.link_;
    }

    @Override
    public LinkMessageOrBuilder getLinkOrBuilder() {
        return this.getLink();
    }

    // 通用操作
    @Override
    public boolean hasOpt() {
        // Field 13 presence, tracked by a non-null reference.
        return this.opt_ != null;
    }

    @Override
    public OperationMessage getOpt() {
        return (this.opt_ == null) ? OperationMessage.getDefaultInstance() : this.opt_;
    }

    @Override
    public OperationMessageOrBuilder getOptOrBuilder() {
        return this.getOpt();
    }

    // 群聊邀请
    @Override
    public boolean hasGroupInvite() {
        // Field 14 presence, tracked by a non-null reference.
        return this.groupInvite_ != null;
    }

    @Override
    public GroupInviteMessage getGroupInvite() {
        return (this.groupInvite_ == null) ? GroupInviteMessage.getDefaultInstance() : this.groupInvite_;
    }

    @Override
    public GroupInviteMessageOrBuilder getGroupInviteOrBuilder() {
        return this.getGroupInvite();
    }

    // 回复
    @Override
    public boolean hasReply() {
        // Field 15 presence, tracked by a non-null reference.
        return this.reply_ != null;
    }

    @Override
    public ReplyMessage getReply() {
        return (this.reply_ == null) ? ReplyMessage.getDefaultInstance() : this.reply_;
    }

    @Override
    public ReplyMessageOrBuilder getReplyOrBuilder() {
        return this.getReply();
    }

    // 客户端按钮
    @Override
    public boolean hasButton() {
        // Field 16 presence, tracked by a non-null reference.
        return this.button_ != null;
    }

    @Override
    public ClientButtonMessage getButton() {
        return (this.button_ == null) ? ClientButtonMessage.getDefaultInstance() : this.button_;
    }

    @Override
    public ClientButtonMessageOrBuilder getButtonOrBuilder() {
        return this.getButton();
    }

    // 标记图片消息
    @Override
    public boolean hasMark() {
        // Field 17 presence, tracked by a non-null reference.
        return this.mark_ != null;
    }

    @Override
    public MarkImageMessage getMark() {
        // Substitutes the shared default instance when field 17 is absent, so callers never
        // receive null.
        return (this.mark_ == null) ? MarkImageMessage.getDefaultInstance() : this.mark_;
    }

    @Override
    public MarkImageMessageOrBuilder getMarkOrBuilder() {
        return this.getMark();
    }

    @Override
    public final boolean isInitialized() {
        // Reads the cached answer first, so only the first call on an instance reaches the
        // assignment below.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        // This branch only runs if the cache holds 0, which this class never stores itself.
        if (isInitialized == 0) {
            return false;
        }
        // No field is checked here, so the first call records 1 and every call returns true. This
        // is why Builder.build never throws for this type.
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the present fields in ascending field-number order, each as tag, length and body,
     * then the unknown fields. Absent fields write nothing, so an instance with every field absent
     * and no unknown fields serialises to zero bytes.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (this.sys_ != null) {
            // The null check above decides presence, and the getter only returns the same non-null
            // reference.
            output.writeMessage(1, this.getSys());
        }
        if (this.text_ != null) {
            output.writeMessage(2, this.getText());
        }
        if (this.voice_ != null) {
            output.writeMessage(3, this.getVoice());
        }
        if (this.image_ != null) {
            output.writeMessage(4, this.getImage());
        }
        if (this.file_ != null) {
            output.writeMessage(5, this.getFile());
        }
        if (this.card_ != null) {
            output.writeMessage(6, this.getCard());
        }
        if (this.video_ != null) {
            output.writeMessage(7, this.getVideo());
        }
        if (this.gif_ != null) {
            output.writeMessage(8, this.getGif());
        }
        if (this.rtc_ != null) {
            output.writeMessage(9, this.getRtc());
        }
        if (this.secretFile_ != null) {
            output.writeMessage(10, this.getSecretFile());
        }
        if (this.location_ != null) {
            output.writeMessage(11, this.getLocation());
        }
        if (this.link_ != null) {
            output.writeMessage(12, this.getLink());
        }
        if (this.opt_ != null) {
            output.writeMessage(13, this.getOpt());
        }
        if (this.groupInvite_ != null) {
            output.writeMessage(14, this.getGroupInvite());
        }
        if (this.reply_ != null) {
            output.writeMessage(15, this.getReply());
        }
        if (this.button_ != null) {
            output.writeMessage(16, this.getButton());
        }
        if (this.mark_ != null) {
            output.writeMessage(17, this.getMark());
        }
        // Unknown fields always come after all known ones, so after a parse and rewrite they may
        // sit in a different position than in the original input.
        this.unknownFields.writeTo(output);
    }

    /**
     * Computes the exact encoded length that writeTo will produce and caches it in memoizedSize,
     * where -1 means not yet computed. The message cannot change, so the cached value stays valid.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each present field costs its tag bytes, plus the varint length prefix, plus the
        // sub-message body.
        size = 0;
        if (this.sys_ != null) {
            // For example, a SystemMessage body of 5 bytes adds 1 tag byte, 1 length byte and 5
            // body bytes, which is 7.
            size += CodedOutputStream.computeMessageSize(1, this.getSys());
        }
        if (this.text_ != null) {
            size += CodedOutputStream.computeMessageSize(2, this.getText());
        }
        if (this.voice_ != null) {
            size += CodedOutputStream.computeMessageSize(3, this.getVoice());
        }
        if (this.image_ != null) {
            size += CodedOutputStream.computeMessageSize(4, this.getImage());
        }
        if (this.file_ != null) {
            size += CodedOutputStream.computeMessageSize(5, this.getFile());
        }
        if (this.card_ != null) {
            size += CodedOutputStream.computeMessageSize(6, this.getCard());
        }
        if (this.video_ != null) {
            size += CodedOutputStream.computeMessageSize(7, this.getVideo());
        }
        if (this.gif_ != null) {
            size += CodedOutputStream.computeMessageSize(8, this.getGif());
        }
        if (this.rtc_ != null) {
            size += CodedOutputStream.computeMessageSize(9, this.getRtc());
        }
        if (this.secretFile_ != null) {
            size += CodedOutputStream.computeMessageSize(10, this.getSecretFile());
        }
        if (this.location_ != null) {
            size += CodedOutputStream.computeMessageSize(11, this.getLocation());
        }
        if (this.link_ != null) {
            size += CodedOutputStream.computeMessageSize(12, this.getLink());
        }
        if (this.opt_ != null) {
            size += CodedOutputStream.computeMessageSize(13, this.getOpt());
        }
        if (this.groupInvite_ != null) {
            size += CodedOutputStream.computeMessageSize(14, this.getGroupInvite());
        }
        if (this.reply_ != null) {
            size += CodedOutputStream.computeMessageSize(15, this.getReply());
        }
        if (this.button_ != null) {
            // For example, a body of 5 bytes in field 16 adds 8 rather than 7, because the tag 130
            // needs two varint bytes.
            size += CodedOutputStream.computeMessageSize(16, this.getButton());
        }
        if (this.mark_ != null) {
            size += CodedOutputStream.computeMessageSize(17, this.getMark());
        }
        // Stores the total, unknown fields included, so later calls return at once. The sum must
        // match writeTo byte for byte, because callers use it to size buffers and length prefixes.
        this.memoizedSize = size += this.unknownFields.getSerializedSize();
        return size;
    }

    /**
     * Compares field by field: presence first, then the values of fields present on both sides,
     * then the unknown fields. Two messages with the same known fields but different unknown
     * fields are not equal.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessageContent)) {
            // For a non-MessageContent argument, the base class decides, comparing by descriptor
            // and field values.
            return super.equals(obj);
        }
        final MessageContent other = (MessageContent) obj;
        // Presence is compared before content, because an absent field and a present empty field
        // read the same through the getters yet must not compare equal.
        if (this.hasSys() != other.hasSys()) {
            return false;
        }
        // Only reached when both sides have or both lack the field, so the value comparison runs
        // just for present pairs.
        if (this.hasSys() && !this.getSys().equals(other.getSys())) {
            return false;
        }
        if (this.hasText() != other.hasText()) {
            return false;
        }
        if (this.hasText() && !this.getText().equals(other.getText())) {
            return false;
        }
        if (this.hasVoice() != other.hasVoice()) {
            return false;
        }
        if (this.hasVoice() && !this.getVoice().equals(other.getVoice())) {
            return false;
        }
        if (this.hasImage() != other.hasImage()) {
            return false;
        }
        if (this.hasImage() && !this.getImage().equals(other.getImage())) {
            return false;
        }
        if (this.hasFile() != other.hasFile()) {
            return false;
        }
        if (this.hasFile() && !this.getFile().equals(other.getFile())) {
            return false;
        }
        if (this.hasCard() != other.hasCard()) {
            return false;
        }
        if (this.hasCard() && !this.getCard().equals(other.getCard())) {
            return false;
        }
        if (this.hasVideo() != other.hasVideo()) {
            return false;
        }
        if (this.hasVideo() && !this.getVideo().equals(other.getVideo())) {
            return false;
        }
        if (this.hasGif() != other.hasGif()) {
            return false;
        }
        if (this.hasGif() && !this.getGif().equals(other.getGif())) {
            return false;
        }
        if (this.hasRtc() != other.hasRtc()) {
            return false;
        }
        if (this.hasRtc() && !this.getRtc().equals(other.getRtc())) {
            return false;
        }
        if (this.hasSecretFile() != other.hasSecretFile()) {
            return false;
        }
        if (this.hasSecretFile() && !this.getSecretFile().equals(other.getSecretFile())) {
            return false;
        }
        if (this.hasLocation() != other.hasLocation()) {
            return false;
        }
        if (this.hasLocation() && !this.getLocation().equals(other.getLocation())) {
            return false;
        }
        if (this.hasLink() != other.hasLink()) {
            return false;
        }
        if (this.hasLink() && !this.getLink().equals(other.getLink())) {
            return false;
        }
        if (this.hasOpt() != other.hasOpt()) {
            return false;
        }
        if (this.hasOpt() && !this.getOpt().equals(other.getOpt())) {
            return false;
        }
        if (this.hasGroupInvite() != other.hasGroupInvite()) {
            return false;
        }
        if (this.hasGroupInvite() && !this.getGroupInvite().equals(other.getGroupInvite())) {
            return false;
        }
        if (this.hasReply() != other.hasReply()) {
            return false;
        }
        if (this.hasReply() && !this.getReply().equals(other.getReply())) {
            return false;
        }
        if (this.hasButton() != other.hasButton()) {
            return false;
        }
        if (this.hasButton() && !this.getButton().equals(other.getButton())) {
            return false;
        }
        if (this.hasMark() != other.hasMark()) {
            return false;
        }
        if (this.hasMark() && !this.getMark().equals(other.getMark())) {
            return false;
        }
        // Unknown fields count towards equality, in step with hashCode below.
        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Caches the hash in memoizedHashCode, where 0 means not computed. A hash that really is 0 is
     * therefore recomputed on every call, at no other cost.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Seeds the hash with 41 and mixes in the descriptor's hash, so messages of different
        // types with the same contents tend to hash apart.
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        if (this.hasSys()) {
            // Each present field mixes in its number and then its value. With only field 1 set and
            // starting value h, the result is 53 × (37 × h + 1) + the SystemMessage hash. Absent
            // fields leave the hash unchanged, which matches equals ignoring them.
            hash = 53 * (37 * hash + 1) + this.getSys().hashCode();
        }
        if (this.hasText()) {
            hash = 53 * (37 * hash + 2) + this.getText().hashCode();
        }
        if (this.hasVoice()) {
            hash = 53 * (37 * hash + 3) + this.getVoice().hashCode();
        }
        if (this.hasImage()) {
            hash = 53 * (37 * hash + 4) + this.getImage().hashCode();
        }
        if (this.hasFile()) {
            hash = 53 * (37 * hash + 5) + this.getFile().hashCode();
        }
        if (this.hasCard()) {
            hash = 53 * (37 * hash + 6) + this.getCard().hashCode();
        }
        if (this.hasVideo()) {
            hash = 53 * (37 * hash + 7) + this.getVideo().hashCode();
        }
        if (this.hasGif()) {
            hash = 53 * (37 * hash + 8) + this.getGif().hashCode();
        }
        if (this.hasRtc()) {
            hash = 53 * (37 * hash + 9) + this.getRtc().hashCode();
        }
        if (this.hasSecretFile()) {
            hash = 53 * (37 * hash + 10) + this.getSecretFile().hashCode();
        }
        if (this.hasLocation()) {
            hash = 53 * (37 * hash + 11) + this.getLocation().hashCode();
        }
        if (this.hasLink()) {
            hash = 53 * (37 * hash + 12) + this.getLink().hashCode();
        }
        if (this.hasOpt()) {
            hash = 53 * (37 * hash + 13) + this.getOpt().hashCode();
        }
        if (this.hasGroupInvite()) {
            hash = 53 * (37 * hash + 14) + this.getGroupInvite().hashCode();
        }
        if (this.hasReply()) {
            hash = 53 * (37 * hash + 15) + this.getReply().hashCode();
        }
        if (this.hasButton()) {
            hash = 53 * (37 * hash + 16) + this.getButton().hashCode();
        }
        if (this.hasMark()) {
            hash = 53 * (37 * hash + 17) + this.getMark().hashCode();
        }
        // Mixes in the unknown fields last, matching equals, then caches the result.
        this.memoizedHashCode = (hash = 29 * hash + this.unknownFields.hashCode());
        return hash;
    }

    /**
     * Parses a complete message from the buffer's remaining bytes. Malformed input raises
     * InvalidProtocolBufferException.
     */
    public static MessageContent parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return MessageContent.PARSER.parseFrom(data);
    }

    /**
     * Same as above, with an extension registry passed to the streaming constructor.
     */
    public static MessageContent parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MessageContent.PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a complete message from an immutable ByteString.
     */
    public static MessageContent parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return MessageContent.PARSER.parseFrom(data);
    }

    public static MessageContent parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MessageContent.PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses from a whole byte array. An empty array is valid and gives a message with every field
     * absent.
     */
    public static MessageContent parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return MessageContent.PARSER.parseFrom(data);
    }

    public static MessageContent parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return MessageContent.PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message. parseWithIOException rethrows the underlying
     * IOException, instead of the wrapped protobuf exception, when a read fails.
     */
    public static MessageContent parseFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(MessageContent.PARSER, input);
    }

    public static MessageContent parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(MessageContent.PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in a single stream. It returns null when the stream is already at its
     * end.
     */
    public static MessageContent parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(MessageContent.PARSER, input);
    }

    public static MessageContent parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(MessageContent.PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an existing CodedInputStream, consuming input until tag 0 or an end-group tag.
     */
    public static MessageContent parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(MessageContent.PARSER, input);
    }

    public static MessageContent parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(MessageContent.PARSER, input, extensionRegistry);
    }

    /**
     * Builders for this type always start empty, ignoring this instance's contents.
     */
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance's toBuilder returns a fresh Builder without merging anything.
     */
    public static Builder newBuilder() {
        return MessageContent.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, so present fields are copied and
     * absent ones stay absent.
     */
    public static Builder newBuilder(final MessageContent prototype) {
        return MessageContent.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // The identity check skips a pointless merge of the empty instance. Any other instance is
        // copied into a new builder through mergeFrom.
        return (this == MessageContent.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder nested in a parent builder. Changes made through it are reported to the
     * parent, so the parent knows its cached result is out of date.
     */
    protected Builder newBuilderForType(final BuilderParent parent) {
        final Builder builder = new Builder(parent);
        return builder;
    }

    public static MessageContent getDefaultInstance() {
        return MessageContent.DEFAULT_INSTANCE;
    }

    /**
     * Shared, stateless parser, the same object that parseFrom uses.
     */
    public static Parser<MessageContent> parser() {
        return MessageContent.PARSER;
    }

    public Parser<MessageContent> getParserForType() {
        return MessageContent.PARSER;
    }

    public MessageContent getDefaultInstanceForType() {
        return MessageContent.DEFAULT_INSTANCE;
    }

    static {
        // The default instance is created before the parser. Both are assigned once, when the
        // class is initialised.
        DEFAULT_INSTANCE = new MessageContent();
        PARSER = new AbstractParser<MessageContent>() {
            // parsePartialFrom runs the streaming constructor. The parser's non-partial parse
            // methods add an initialisation check afterwards, which this type always passes.
            public MessageContent parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MessageContent(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable builder for MessageContent. Each field is held either as a finished value in the
     * plain field or, once a nested builder has been requested, inside a SingleFieldBuilderV3. In
     * the second case the plain field is kept null, so at most one of the pair carries the value.
     * buildPartial reads whichever side is in use.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageContentOrBuilder {
        /**
         * Finished value of field 1, or null when the field is unset or when sysBuilder_ holds it
         * instead.
         */
        private SystemMessage sys_;
        /**
         * Created only when getSysBuilder is first called. From then on it owns the field 1 value
         * and sys_ stays null.
         */
        private SingleFieldBuilderV3<SystemMessage, SystemMessage.Builder, SystemMessageOrBuilder> sysBuilder_;
        private TextMessage text_;
        private SingleFieldBuilderV3<TextMessage, TextMessage.Builder, TextMessageOrBuilder> textBuilder_;
        private VoiceMessage voice_;
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceBuilder_;
        private ImageMessage image_;
        private SingleFieldBuilderV3<ImageMessage, ImageMessage.Builder, ImageMessageOrBuilder> imageBuilder_;
        private FileMessage file_;
        private SingleFieldBuilderV3<FileMessage, FileMessage.Builder, FileMessageOrBuilder> fileBuilder_;
        private BusinessCardMessage card_;
        private SingleFieldBuilderV3<BusinessCardMessage, BusinessCardMessage.Builder, BusinessCardMessageOrBuilder> cardBuilder_;
        private VideoMessage video_;
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoBuilder_;
        private GifMessage gif_;
        private SingleFieldBuilderV3<GifMessage, GifMessage.Builder, GifMessageOrBuilder> gifBuilder_;
        private RtcMessage rtc_;
        private SingleFieldBuilderV3<RtcMessage, RtcMessage.Builder, RtcMessageOrBuilder> rtcBuilder_;
        private SecretFileMessage secretFile_;
        private SingleFieldBuilderV3<SecretFileMessage, SecretFileMessage.Builder, SecretFileMessageOrBuilder> secretFileBuilder_;
        private LocationMessage location_;
        private SingleFieldBuilderV3<LocationMessage, LocationMessage.Builder, LocationMessageOrBuilder> locationBuilder_;
        private LinkMessage link_;
        private SingleFieldBuilderV3<LinkMessage, LinkMessage.Builder, LinkMessageOrBuilder> linkBuilder_;
        private OperationMessage opt_;
        private SingleFieldBuilderV3<OperationMessage, OperationMessage.Builder, OperationMessageOrBuilder> optBuilder_;
        private GroupInviteMessage groupInvite_;
        private SingleFieldBuilderV3<GroupInviteMessage, GroupInviteMessage.Builder, GroupInviteMessageOrBuilder> groupInviteBuilder_;
        private ReplyMessage reply_;
        private SingleFieldBuilderV3<ReplyMessage, ReplyMessage.Builder, ReplyMessageOrBuilder> replyBuilder_;
        private ClientButtonMessage button_;
        private SingleFieldBuilderV3<ClientButtonMessage, ClientButtonMessage.Builder, ClientButtonMessageOrBuilder> buttonBuilder_;
        /**
         * Finished value of field 17, held in the same either-or pairing with markBuilder_ as the
         * other sixteen fields.
         */
        private MarkImageMessage mark_;
        private SingleFieldBuilderV3<MarkImageMessage, MarkImageMessage.Builder, MarkImageMessageOrBuilder> markBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Cmd.internal_static_MessageContent_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // Same lazily bound accessor table as the message's, covering both classes.
            return Cmd.internal_static_MessageContent_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageContent.class, Builder.class);
        }

        /**
         * A top-level builder with no parent, so no one is notified of its changes.
         */
        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        /**
         * A nested builder whose changes are reported to the given parent.
         */
        private Builder(final BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        /**
         * The body is empty, so no field builders are created here. Each one appears only when its
         * get…Builder method is first called.
         */
        private void maybeForceBuilderInitialization() {
            if (MessageContent.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to absent. Any nested field builder is dropped along with the value,
         * so a later getSysBuilder and the like starts from the default instance again.
         */
        public Builder clear() {
            // Lets the base class reset the unknown fields before the seventeen fields are
            // cleared.
            super.clear();
            if (this.sysBuilder_ == null) {
                this.sys_ = null;
            } else {
                this.sys_ = null;
                this.sysBuilder_ = null;
            }
            if (this.textBuilder_ == null) {
                this.text_ = null;
            } else {
                this.text_ = null;
                this.textBuilder_ = null;
            }
            if (this.voiceBuilder_ == null) {
                this.voice_ = null;
            } else {
                this.voice_ = null;
                this.voiceBuilder_ = null;
            }
            if (this.imageBuilder_ == null) {
                this.image_ = null;
            } else {
                this.image_ = null;
                this.imageBuilder_ = null;
            }
            if (this.fileBuilder_ == null) {
                this.file_ = null;
            } else {
                this.file_ = null;
                this.fileBuilder_ = null;
            }
            if (this.cardBuilder_ == null) {
                this.card_ = null;
            } else {
                this.card_ = null;
                this.cardBuilder_ = null;
            }
            if (this.videoBuilder_ == null) {
                this.video_ = null;
            } else {
                this.video_ = null;
                this.videoBuilder_ = null;
            }
            if (this.gifBuilder_ == null) {
                this.gif_ = null;
            } else {
                this.gif_ = null;
                this.gifBuilder_ = null;
            }
            if (this.rtcBuilder_ == null) {
                this.rtc_ = null;
            } else {
                this.rtc_ = null;
                this.rtcBuilder_ = null;
            }
            if (this.secretFileBuilder_ == null) {
                this.secretFile_ = null;
            } else {
                this.secretFile_ = null;
                this.secretFileBuilder_ = null;
            }
            if (this.locationBuilder_ == null) {
                this.location_ = null;
            } else {
                this.location_ = null;
                this.locationBuilder_ = null;
            }
            if (this.linkBuilder_ == null) {
                this.link_ = null;
            } else {
                this.link_ = null;
                this.linkBuilder_ = null;
            }
            if (this.optBuilder_ == null) {
                this.opt_ = null;
            } else {
                this.opt_ = null;
                this.optBuilder_ = null;
            }
            if (this.groupInviteBuilder_ == null) {
                this.groupInvite_ = null;
            } else {
                this.groupInvite_ = null;
                this.groupInviteBuilder_ = null;
            }
            if (this.replyBuilder_ == null) {
                this.reply_ = null;
            } else {
                this.reply_ = null;
                this.replyBuilder_ = null;
            }
            if (this.buttonBuilder_ == null) {
                this.button_ = null;
            } else {
                this.button_ = null;
                this.buttonBuilder_ = null;
            }
            if (this.markBuilder_ == null) {
                this.mark_ = null;
            } else {
                this.mark_ = null;
                this.markBuilder_ = null;
            }
            return this;
        }

        /**
         * Same descriptor as the message class, available without building.
         */
        public Descriptors.Descriptor getDescriptorForType() {
            return Cmd.internal_static_MessageContent_descriptor;
        }

        /**
         * The empty instance this builder can produce.
         */
        public MessageContent getDefaultInstanceForType() {
            return MessageContent.getDefaultInstance();
        }

        /**
         * Builds and then checks initialisation. Since the message's isInitialized always returns
         * true, this gives the same result as buildPartial.
         */
        public MessageContent build() {
            final MessageContent result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Produces a new message from the current state without an initialisation check. For each
         * field it takes either the stored value or the result of building the nested field
         * builder.
         */
        public MessageContent buildPartial() {
            // The constructor copies the unknown fields. The field references are assigned below,
            // one by one.
            final MessageContent result = new MessageContent(this);
            if (this.sysBuilder_ == null) {
                result.sys_ = this.sys_;
            } else {
                // Building through the field builder means a field that only had its builder
                // requested, and was never edited, still comes out present with an empty value.
                result.sys_ = this.sysBuilder_.build();
            }
            if (this.textBuilder_ == null) {
                result.text_ = this.text_;
            } else {
                result.text_ = this.textBuilder_.build();
            }
            if (this.voiceBuilder_ == null) {
                result.voice_ = this.voice_;
            } else {
                result.voice_ = this.voiceBuilder_.build();
            }
            if (this.imageBuilder_ == null) {
                result.image_ = this.image_;
            } else {
                result.image_ = this.imageBuilder_.build();
            }
            if (this.fileBuilder_ == null) {
                result.file_ = this.file_;
            } else {
                result.file_ = this.fileBuilder_.build();
            }
            if (this.cardBuilder_ == null) {
                result.card_ = this.card_;
            } else {
                result.card_ = this.cardBuilder_.build();
            }
            if (this.videoBuilder_ == null) {
                result.video_ = this.video_;
            } else {
                result.video_ = this.videoBuilder_.build();
            }
            if (this.gifBuilder_ == null) {
                result.gif_ = this.gif_;
            } else {
                result.gif_ = this.gifBuilder_.build();
            }
            if (this.rtcBuilder_ == null) {
                result.rtc_ = this.rtc_;
            } else {
                result.rtc_ = this.rtcBuilder_.build();
            }
            if (this.secretFileBuilder_ == null) {
                result.secretFile_ = this.secretFile_;
            } else {
                result.secretFile_ = this.secretFileBuilder_.build();
            }
            if (this.locationBuilder_ == null) {
                result.location_ = this.location_;
            } else {
                result.location_ = this.locationBuilder_.build();
            }
            if (this.linkBuilder_ == null) {
                result.link_ = this.link_;
            } else {
                result.link_ = this.linkBuilder_.build();
            }
            if (this.optBuilder_ == null) {
                result.opt_ = this.opt_;
            } else {
                result.opt_ = this.optBuilder_.build();
            }
            if (this.groupInviteBuilder_ == null) {
                result.groupInvite_ = this.groupInvite_;
            } else {
                result.groupInvite_ = this.groupInviteBuilder_.build();
            }
            if (this.replyBuilder_ == null) {
                result.reply_ = this.reply_;
            } else {
                result.reply_ = this.replyBuilder_.build();
            }
            if (this.buttonBuilder_ == null) {
                result.button_ = this.button_;
            } else {
                result.button_ = this.buttonBuilder_.build();
            }
            if (this.markBuilder_ == null) {
                result.mark_ = this.mark_;
            } else {
                result.mark_ = this.markBuilder_.build();
            }
            // Tells the base class the result was produced, so the builder's change tracking
            // starts afresh.
            this.onBuilt();
            return result;
        }

        /**
         * Delegates to the base class's clone and narrows the return type to this Builder.
         */
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Reflective setter keyed by field descriptor. It only narrows the return type, so calls
         * can be chained.
         */
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder) super.setField(field, value);
        }

        /**
         * Reflective clear by descriptor, narrowed to this Builder type.
         */
        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        /**
         * Passes the call through unchanged to the base class, narrowing the return type.
         */
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        /**
         * Reflective repeated-field setter, passed through to the base class with the return type
         * narrowed.
         */
        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        /**
         * Reflective repeated-field append, passed through to the base class with the return type
         * narrowed.
         */
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Uses the typed merge when given a MessageContent. Otherwise the base class merges
         * reflectively, by field descriptors.
         */
        public Builder mergeFrom(final Message other) {
            if (other instanceof MessageContent) {
                return this.mergeFrom((MessageContent) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Merges another instance: each field present there is merged into this builder, and
         * absent ones are left as they are. Unknown fields are appended.
         */
        public Builder mergeFrom(final MessageContent other) {
            // Merging the shared empty instance changes nothing, so it returns at once. An empty
            // instance that is not the shared one still goes through the steps below, with the
            // same result.
            if (other == MessageContent.getDefaultInstance()) {
                return this;
            }
            if (other.hasSys()) {
                // mergeSys combines the two values instead of replacing, so sub-fields already set
                // here survive unless the other side sets them too.
                this.mergeSys(other.getSys());
            }
            if (other.hasText()) {
                this.mergeText(other.getText());
            }
            if (other.hasVoice()) {
                this.mergeVoice(other.getVoice());
            }
            if (other.hasImage()) {
                this.mergeImage(other.getImage());
            }
            if (other.hasFile()) {
                this.mergeFile(other.getFile());
            }
            if (other.hasCard()) {
                this.mergeCard(other.getCard());
            }
            if (other.hasVideo()) {
                this.mergeVideo(other.getVideo());
            }
            if (other.hasGif()) {
                this.mergeGif(other.getGif());
            }
            if (other.hasRtc()) {
                this.mergeRtc(other.getRtc());
            }
            if (other.hasSecretFile()) {
                this.mergeSecretFile(other.getSecretFile());
            }
            if (other.hasLocation()) {
                this.mergeLocation(other.getLocation());
            }
            if (other.hasLink()) {
                this.mergeLink(other.getLink());
            }
            if (other.hasOpt()) {
                this.mergeOpt(other.getOpt());
            }
            if (other.hasGroupInvite()) {
                this.mergeGroupInvite(other.getGroupInvite());
            }
            if (other.hasReply()) {
                this.mergeReply(other.getReply());
            }
            if (other.hasButton()) {
                this.mergeButton(other.getButton());
            }
            if (other.hasMark()) {
                this.mergeMark(other.getMark());
            }
            // Appends the other message's unknown fields to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            // Marks this builder changed, so any parent builder knows its cached state is out of
            // date.
            this.onChanged();
            return this;
        }

        /**
         * No field needs checking, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a full message from the stream and merges it into this builder. If parsing fails
         * partway, the fields read before the error are merged before the exception is rethrown.
         */
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            MessageContent parsedMessage = null;
            try {
                parsedMessage = (MessageContent) MessageContent.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the partial message attached by the streaming constructor. The finally
                // block below merges it in before the exception leaves.
                parsedMessage = (MessageContent) e.getUnfinishedMessage();
                // Rethrows the plain IOException when one caused the failure; otherwise rethrows
                // the protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                // Null when the failure carried no partial message, in which case the builder is
                // left as it was.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public boolean hasSys() {
            // A field is present if either side of the pair holds it. Once getSysBuilder has been
            // called, this stays true until clearSys or clear.
            return this.sysBuilder_ != null || this.sys_ != null;
        }

        @Override
        public SystemMessage getSys() {
            // Without a field builder, reads the plain value, substituting the default instance
            // when it is unset.
            if (this.sysBuilder_ == null) {
                return (this.sys_ == null) ? SystemMessage.getDefaultInstance() : this.sys_;
            }
            // With a field builder, returns its current message, which reflects any edits made
            // through the nested builder.
            return this.sysBuilder_.getMessage();
        }

        /**
         * Replaces field 1 with the given value. Without a field builder, null is rejected here;
         * with one, the value is handed to the field builder.
         */
        public Builder setSys(final SystemMessage value) {
            if (this.sysBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.sys_ = value;
                // Tells any parent builder that this builder's content changed.
                this.onChanged();
            } else {
                this.sysBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * Builds the given sub-builder at once and stores the snapshot. Later edits to
         * builderForValue do not reach this builder.
         */
        public Builder setSys(final SystemMessage.Builder builderForValue) {
            if (this.sysBuilder_ == null) {
                this.sys_ = builderForValue.build();
                this.onChanged();
            } else {
                this.sysBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Combines the value with field 1. If the field is unset, the value is adopted as is. If
         * it is set, the two are merged, with fields set in value taking precedence.
         */
        public Builder mergeSys(final SystemMessage value) {
            if (this.sysBuilder_ == null) {
                if (this.sys_ != null) {
                    // Builds a new merged value from a fresh builder over the current one;
                    // buildPartial skips the initialisation check of the sub-message.
                    this.sys_ = SystemMessage.newBuilder(this.sys_).mergeFrom(value).buildPartial();
                } else {
                    this.sys_ = value;
                }
                this.onChanged();
            } else {
                // With a nested builder active, merges into it so that existing references to that
                // builder see the change.
                this.sysBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Makes field 1 absent. Dropping the field builder also detaches any SystemMessage.Builder
         * that getSysBuilder handed out, so later edits to it no longer reach this builder.
         */
        public Builder clearSys() {
            if (this.sysBuilder_ == null) {
                this.sys_ = null;
                this.onChanged();
            } else {
                this.sys_ = null;
                this.sysBuilder_ = null;
            }
            return this;
        }

        /**
         * Returns a mutable builder for field 1, creating it on first call and seeding it from the
         * current value. After this call, hasSys is true and build emits field 1 even if nothing
         * is edited.
         */
        public SystemMessage.Builder getSysBuilder() {
            this.onChanged();
            return this.getSysFieldBuilder().getBuilder();
        }

        @Override
        public SystemMessageOrBuilder getSysOrBuilder() {
            // Returns a read view without forcing a build when a nested builder is active.
            if (this.sysBuilder_ != null) {
                return (SystemMessageOrBuilder) this.sysBuilder_.getMessageOrBuilder();
            }
            return (this.sys_ == null) ? SystemMessage.getDefaultInstance() : this.sys_;
        }

        /**
         * Moves field 1 into a SingleFieldBuilderV3 on first use: it starts from getSys (the
         * default instance if unset), registers this builder as the parent for change notices, and
         * passes the current clean state.
         */
        private SingleFieldBuilderV3<SystemMessage, SystemMessage.Builder, SystemMessageOrBuilder> getSysFieldBuilder() {
            if (this.sysBuilder_ == null) {
                this.sysBuilder_ = new SingleFieldBuilderV3<SystemMessage, SystemMessage.Builder, SystemMessageOrBuilder>(this.getSys(), this.getParentForChildren(), this.isClean());
                // The value now lives in the field builder, so the plain field is cleared to keep
                // only one source of truth.
                this.sys_ = null;
            }
            return this.sysBuilder_;
        }

        @Override
        public boolean hasText() {
            // Field 2 presence: true if either the plain value or the nested builder holds it.
            return this.textBuilder_ != null || this.text_ != null;
        }

        @Override
        public TextMessage getText() {
            if (this.textBuilder_ == null) {
                return (this.text_ == null) ? TextMessage.getDefaultInstance() : this.text_;
            }
            // Returns the nested builder's current message when one exists, so edits made through
            // getTextBuilder are visible.
            return this.textBuilder_.getMessage();
        }

        /**
         * Replaces field 2. Null is rejected when no nested builder exists.
         */
        public Builder setText(final TextMessage value) {
            if (this.textBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.text_ = value;
                this.onChanged();
            } else {
                this.textBuilder_.setMessage(value);
            }
            return this;
        }

        /**
         * Stores a built snapshot of the given builder for field 2.
         */
        public Builder setText(final TextMessage.Builder builderForValue) {
            if (this.textBuilder_ == null) {
                this.text_ = builderForValue.build();
                this.onChanged();
            } else {
                this.textBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Adopts the value if field 2 is unset. Otherwise merges it over the existing value, and
         * later-set sub-fields win.
         */
        public Builder mergeText(final TextMessage value) {
            if (this.textBuilder_ == null) {
                if (this.text_ != null) {
                    this.text_ = TextMessage.newBuilder(this.text_).mergeFrom(value).buildPartial();
                } else {
                    this.text_ = value;
                }
                this.onChanged();
            } else {
                this.textBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Makes field 2 absent and discards its nested builder, if there is one.
         */
        public Builder clearText() {
            if (this.textBuilder_ == null) {
                this.text_ = null;
                this.onChanged();
            } else {
                this.text_ = null;
                this.textBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 2 nested builder on first call. This marks the field present even
         * before any edit.
         */
        public TextMessage.Builder getTextBuilder() {
            this.onChanged();
            return this.getTextFieldBuilder().getBuilder();
        }

        @Override
        public TextMessageOrBuilder getTextOrBuilder() {
            if (this.textBuilder_ != null) {
                return (TextMessageOrBuilder) this.textBuilder_.getMessageOrBuilder();
            }
            return (this.text_ == null) ? TextMessage.getDefaultInstance() : this.text_;
        }

        /**
         * Seeds the field 2 builder from getText and then clears text_, keeping the either-or
         * invariant of the pair.
         */
        private SingleFieldBuilderV3<TextMessage, TextMessage.Builder, TextMessageOrBuilder> getTextFieldBuilder() {
            if (this.textBuilder_ == null) {
                this.textBuilder_ = new SingleFieldBuilderV3<TextMessage, TextMessage.Builder, TextMessageOrBuilder>(this.getText(), this.getParentForChildren(), this.isClean());
                this.text_ = null;
            }
            return this.textBuilder_;
        }

        @Override
        public boolean hasVoice() {
            // Field 3 presence, from either side of the pair.
            return this.voiceBuilder_ != null || this.voice_ != null;
        }

        @Override
        public VoiceMessage getVoice() {
            if (this.voiceBuilder_ == null) {
                return (this.voice_ == null) ? VoiceMessage.getDefaultInstance() : this.voice_;
            }
            return this.voiceBuilder_.getMessage();
        }

        public Builder setVoice(final VoiceMessage value) {
            if (this.voiceBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.voice_ = value;
                this.onChanged();
            } else {
                this.voiceBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setVoice(final VoiceMessage.Builder builderForValue) {
            if (this.voiceBuilder_ == null) {
                this.voice_ = builderForValue.build();
                this.onChanged();
            } else {
                this.voiceBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 3 with the same rules as mergeSys: adopt when unset, combine when set,
         * and delegate to the nested builder when one exists.
         */
        public Builder mergeVoice(final VoiceMessage value) {
            if (this.voiceBuilder_ == null) {
                if (this.voice_ != null) {
                    this.voice_ = VoiceMessage.newBuilder(this.voice_).mergeFrom(value).buildPartial();
                } else {
                    this.voice_ = value;
                }
                this.onChanged();
            } else {
                this.voiceBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Makes field 3 absent and drops its nested builder.
         */
        public Builder clearVoice() {
            if (this.voiceBuilder_ == null) {
                this.voice_ = null;
                this.onChanged();
            } else {
                this.voice_ = null;
                this.voiceBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 3 nested builder on first call, which marks the field present.
         */
        public VoiceMessage.Builder getVoiceBuilder() {
            this.onChanged();
            return this.getVoiceFieldBuilder().getBuilder();
        }

        @Override
        public VoiceMessageOrBuilder getVoiceOrBuilder() {
            if (this.voiceBuilder_ != null) {
                return (VoiceMessageOrBuilder) this.voiceBuilder_.getMessageOrBuilder();
            }
            return (this.voice_ == null) ? VoiceMessage.getDefaultInstance() : this.voice_;
        }

        /**
         * Moves field 3 into a field builder seeded with its current value and nulls voice_.
         */
        private SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> getVoiceFieldBuilder() {
            if (this.voiceBuilder_ == null) {
                this.voiceBuilder_ = new SingleFieldBuilderV3<VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder>(this.getVoice(), this.getParentForChildren(), this.isClean());
                this.voice_ = null;
            }
            return this.voiceBuilder_;
        }

        @Override
        public boolean hasImage() {
            // Field 4 presence, from either side of the pair.
            return this.imageBuilder_ != null || this.image_ != null;
        }

        @Override
        public ImageMessage getImage() {
            if (this.imageBuilder_ == null) {
                return (this.image_ == null) ? ImageMessage.getDefaultInstance() : this.image_;
            }
            return this.imageBuilder_.getMessage();
        }

        public Builder setImage(final ImageMessage value) {
            if (this.imageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.image_ = value;
                this.onChanged();
            } else {
                this.imageBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setImage(final ImageMessage.Builder builderForValue) {
            if (this.imageBuilder_ == null) {
                this.image_ = builderForValue.build();
                this.onChanged();
            } else {
                this.imageBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 4: adopt when unset, combine when set, and delegate to the nested
         * builder when one exists.
         */
        public Builder mergeImage(final ImageMessage value) {
            if (this.imageBuilder_ == null) {
                if (this.image_ != null) {
                    this.image_ = ImageMessage.newBuilder(this.image_).mergeFrom(value).buildPartial();
                } else {
                    this.image_ = value;
                }
                this.onChanged();
            } else {
                this.imageBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearImage() {
            if (this.imageBuilder_ == null) {
                this.image_ = null;
                this.onChanged();
            } else {
                this.image_ = null;
                this.imageBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 4 nested builder on first call, which marks the field present.
         */
        public ImageMessage.Builder getImageBuilder() {
            this.onChanged();
            return this.getImageFieldBuilder().getBuilder();
        }

        @Override
        public ImageMessageOrBuilder getImageOrBuilder() {
            if (this.imageBuilder_ != null) {
                return (ImageMessageOrBuilder) this.imageBuilder_.getMessageOrBuilder();
            }
            return (this.image_ == null) ? ImageMessage.getDefaultInstance() : this.image_;
        }

        /**
         * Moves field 4 into a field builder seeded with its current value and nulls image_.
         */
        private SingleFieldBuilderV3<ImageMessage, ImageMessage.Builder, ImageMessageOrBuilder> getImageFieldBuilder() {
            if (this.imageBuilder_ == null) {
                this.imageBuilder_ = new SingleFieldBuilderV3<ImageMessage, ImageMessage.Builder, ImageMessageOrBuilder>(this.getImage(), this.getParentForChildren(), this.isClean());
                this.image_ = null;
            }
            return this.imageBuilder_;
        }

        @Override
        public boolean hasFile() {
            // Field 5 presence, from either side of the pair.
            return this.fileBuilder_ != null || this.file_ != null;
        }

        @Override
        public FileMessage getFile() {
            if (this.fileBuilder_ == null) {
                return (this.file_ == null) ? FileMessage.getDefaultInstance() : this.file_;
            }
            return this.fileBuilder_.getMessage();
        }

        public Builder setFile(final FileMessage value) {
            if (this.fileBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.file_ = value;
                this.onChanged();
            } else {
                this.fileBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setFile(final FileMessage.Builder builderForValue) {
            if (this.fileBuilder_ == null) {
                this.file_ = builderForValue.build();
                this.onChanged();
            } else {
                this.fileBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 5 following the same three cases as the other merge methods.
         */
        public Builder mergeFile(final FileMessage value) {
            if (this.fileBuilder_ == null) {
                if (this.file_ != null) {
                    this.file_ = FileMessage.newBuilder(this.file_).mergeFrom(value).buildPartial();
                } else {
                    this.file_ = value;
                }
                this.onChanged();
            } else {
                this.fileBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearFile() {
            if (this.fileBuilder_ == null) {
                this.file_ = null;
                this.onChanged();
            } else {
                this.file_ = null;
                this.fileBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 5 nested builder on first call, which marks the field present.
         */
        public FileMessage.Builder getFileBuilder() {
            this.onChanged();
            return this.getFileFieldBuilder().getBuilder();
        }

        @Override
        public FileMessageOrBuilder getFileOrBuilder() {
            if (this.fileBuilder_ != null) {
                return (FileMessageOrBuilder) this.fileBuilder_.getMessageOrBuilder();
            }
            return (this.file_ == null) ? FileMessage.getDefaultInstance() : this.file_;
        }

        /**
         * Moves field 5 into a field builder seeded with its current value and nulls file_.
         */
        private SingleFieldBuilderV3<FileMessage, FileMessage.Builder, FileMessageOrBuilder> getFileFieldBuilder() {
            if (this.fileBuilder_ == null) {
                this.fileBuilder_ = new SingleFieldBuilderV3<FileMessage, FileMessage.Builder, FileMessageOrBuilder>(this.getFile(), this.getParentForChildren(), this.isClean());
                this.file_ = null;
            }
            return this.fileBuilder_;
        }

        @Override
        public boolean hasCard() {
            // Field 6 presence, from either side of the pair.
            return this.cardBuilder_ != null || this.card_ != null;
        }

        @Override
        public BusinessCardMessage getCard() {
            if (this.cardBuilder_ == null) {
                return (this.card_ == null) ? BusinessCardMessage.getDefaultInstance() : this.card_;
            }
            return this.cardBuilder_.getMessage();
        }

        public Builder setCard(final BusinessCardMessage value) {
            if (this.cardBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.card_ = value;
                this.onChanged();
            } else {
                this.cardBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setCard(final BusinessCardMessage.Builder builderForValue) {
            if (this.cardBuilder_ == null) {
                this.card_ = builderForValue.build();
                this.onChanged();
            } else {
                this.cardBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 6: adopt when unset, combine when set, and delegate to the nested
         * builder when one exists.
         */
        public Builder mergeCard(final BusinessCardMessage value) {
            if (this.cardBuilder_ == null) {
                if (this.card_ != null) {
                    this.card_ = BusinessCardMessage.newBuilder(this.card_).mergeFrom(value).buildPartial();
                } else {
                    this.card_ = value;
                }
                this.onChanged();
            } else {
                this.cardBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearCard() {
            if (this.cardBuilder_ == null) {
                this.card_ = null;
                this.onChanged();
            } else {
                this.card_ = null;
                this.cardBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 6 nested builder on first call, which marks the field present.
         */
        public BusinessCardMessage.Builder getCardBuilder() {
            this.onChanged();
            return this.getCardFieldBuilder().getBuilder();
        }

        @Override
        public BusinessCardMessageOrBuilder getCardOrBuilder() {
            if (this.cardBuilder_ != null) {
                return (BusinessCardMessageOrBuilder) this.cardBuilder_.getMessageOrBuilder();
            }
            return (this.card_ == null) ? BusinessCardMessage.getDefaultInstance() : this.card_;
        }

        /**
         * Moves field 6 into a field builder seeded with its current value and nulls card_.
         */
        private SingleFieldBuilderV3<BusinessCardMessage, BusinessCardMessage.Builder, BusinessCardMessageOrBuilder> getCardFieldBuilder() {
            if (this.cardBuilder_ == null) {
                this.cardBuilder_ = new SingleFieldBuilderV3<BusinessCardMessage, BusinessCardMessage.Builder, BusinessCardMessageOrBuilder>(this.getCard(), this.getParentForChildren(), this.isClean());
                this.card_ = null;
            }
            return this.cardBuilder_;
        }

        @Override
        public boolean hasVideo() {
            // Field 7 presence, from either side of the pair.
            return this.videoBuilder_ != null || this.video_ != null;
        }

        @Override
        public VideoMessage getVideo() {
            if (this.videoBuilder_ == null) {
                return (this.video_ == null) ? VideoMessage.getDefaultInstance() : this.video_;
            }
            return this.videoBuilder_.getMessage();
        }

        public Builder setVideo(final VideoMessage value) {
            if (this.videoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.video_ = value;
                this.onChanged();
            } else {
                this.videoBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setVideo(final VideoMessage.Builder builderForValue) {
            if (this.videoBuilder_ == null) {
                this.video_ = builderForValue.build();
                this.onChanged();
            } else {
                this.videoBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 7 with the same three cases.
         */
        public Builder mergeVideo(final VideoMessage value) {
            if (this.videoBuilder_ == null) {
                if (this.video_ != null) {
                    this.video_ = VideoMessage.newBuilder(this.video_).mergeFrom(value).buildPartial();
                } else {
                    this.video_ = value;
                }
                this.onChanged();
            } else {
                this.videoBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearVideo() {
            if (this.videoBuilder_ == null) {
                this.video_ = null;
                this.onChanged();
            } else {
                this.video_ = null;
                this.videoBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 7 nested builder on first call, which marks the field present.
         */
        public VideoMessage.Builder getVideoBuilder() {
            this.onChanged();
            return this.getVideoFieldBuilder().getBuilder();
        }

        @Override
        public VideoMessageOrBuilder getVideoOrBuilder() {
            if (this.videoBuilder_ != null) {
                return (VideoMessageOrBuilder) this.videoBuilder_.getMessageOrBuilder();
            }
            return (this.video_ == null) ? VideoMessage.getDefaultInstance() : this.video_;
        }

        /**
         * Moves field 7 into a field builder seeded with its current value and nulls video_.
         */
        private SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> getVideoFieldBuilder() {
            if (this.videoBuilder_ == null) {
                this.videoBuilder_ = new SingleFieldBuilderV3<VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder>(this.getVideo(), this.getParentForChildren(), this.isClean());
                this.video_ = null;
            }
            return this.videoBuilder_;
        }

        @Override
        public boolean hasGif() {
            // Field 8 presence, from either side of the pair.
            return this.gifBuilder_ != null || this.gif_ != null;
        }

        @Override
        public GifMessage getGif() {
            if (this.gifBuilder_ == null) {
                return (this.gif_ == null) ? GifMessage.getDefaultInstance() : this.gif_;
            }
            return this.gifBuilder_.getMessage();
        }

        public Builder setGif(final GifMessage value) {
            if (this.gifBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.gif_ = value;
                this.onChanged();
            } else {
                this.gifBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setGif(final GifMessage.Builder builderForValue) {
            if (this.gifBuilder_ == null) {
                this.gif_ = builderForValue.build();
                this.onChanged();
            } else {
                this.gifBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 8 with the same three cases.
         */
        public Builder mergeGif(final GifMessage value) {
            if (this.gifBuilder_ == null) {
                if (this.gif_ != null) {
                    this.gif_ = GifMessage.newBuilder(this.gif_).mergeFrom(value).buildPartial();
                } else {
                    this.gif_ = value;
                }
                this.onChanged();
            } else {
                this.gifBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearGif() {
            if (this.gifBuilder_ == null) {
                this.gif_ = null;
                this.onChanged();
            } else {
                this.gif_ = null;
                this.gifBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 8 nested builder on first call, which marks the field present.
         */
        public GifMessage.Builder getGifBuilder() {
            this.onChanged();
            return this.getGifFieldBuilder().getBuilder();
        }

        @Override
        public GifMessageOrBuilder getGifOrBuilder() {
            if (this.gifBuilder_ != null) {
                return (GifMessageOrBuilder) this.gifBuilder_.getMessageOrBuilder();
            }
            return (this.gif_ == null) ? GifMessage.getDefaultInstance() : this.gif_;
        }

        /**
         * Moves field 8 into a field builder seeded with its current value and nulls gif_.
         */
        private SingleFieldBuilderV3<GifMessage, GifMessage.Builder, GifMessageOrBuilder> getGifFieldBuilder() {
            if (this.gifBuilder_ == null) {
                this.gifBuilder_ = new SingleFieldBuilderV3<GifMessage, GifMessage.Builder, GifMessageOrBuilder>(this.getGif(), this.getParentForChildren(), this.isClean());
                this.gif_ = null;
            }
            return this.gifBuilder_;
        }

        @Override
        public boolean hasRtc() {
            // Field 9 presence, from either side of the pair.
            return this.rtcBuilder_ != null || this.rtc_ != null;
        }

        @Override
        public RtcMessage getRtc() {
            if (this.rtcBuilder_ == null) {
                return (this.rtc_ == null) ? RtcMessage.getDefaultInstance() : this.rtc_;
            }
            return this.rtcBuilder_.getMessage();
        }

        public Builder setRtc(final RtcMessage value) {
            if (this.rtcBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.rtc_ = value;
                this.onChanged();
            } else {
                this.rtcBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setRtc(final RtcMessage.Builder builderForValue) {
            if (this.rtcBuilder_ == null) {
                this.rtc_ = builderForValue.build();
                this.onChanged();
            } else {
                this.rtcBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 9 with the same three cases.
         */
        public Builder mergeRtc(final RtcMessage value) {
            if (this.rtcBuilder_ == null) {
                if (this.rtc_ != null) {
                    this.rtc_ = RtcMessage.newBuilder(this.rtc_).mergeFrom(value).buildPartial();
                } else {
                    this.rtc_ = value;
                }
                this.onChanged();
            } else {
                this.rtcBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearRtc() {
            if (this.rtcBuilder_ == null) {
                this.rtc_ = null;
                this.onChanged();
            } else {
                this.rtc_ = null;
                this.rtcBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 9 nested builder on first call, which marks the field present.
         */
        public RtcMessage.Builder getRtcBuilder() {
            this.onChanged();
            return this.getRtcFieldBuilder().getBuilder();
        }

        @Override
        public RtcMessageOrBuilder getRtcOrBuilder() {
            if (this.rtcBuilder_ != null) {
                return (RtcMessageOrBuilder) this.rtcBuilder_.getMessageOrBuilder();
            }
            return (this.rtc_ == null) ? RtcMessage.getDefaultInstance() : this.rtc_;
        }

        /**
         * Moves field 9 into a field builder seeded with its current value and nulls rtc_.
         */
        private SingleFieldBuilderV3<RtcMessage, RtcMessage.Builder, RtcMessageOrBuilder> getRtcFieldBuilder() {
            if (this.rtcBuilder_ == null) {
                this.rtcBuilder_ = new SingleFieldBuilderV3<RtcMessage, RtcMessage.Builder, RtcMessageOrBuilder>(this.getRtc(), this.getParentForChildren(), this.isClean());
                this.rtc_ = null;
            }
            return this.rtcBuilder_;
        }

        @Override
        public boolean hasSecretFile() {
            // Field 10 presence, from either side of the pair.
            return this.secretFileBuilder_ != null || this.secretFile_ != null;
        }

        @Override
        public SecretFileMessage getSecretFile() {
            if (this.secretFileBuilder_ == null) {
                return (this.secretFile_ == null) ? SecretFileMessage.getDefaultInstance() : this.secretFile_;
            }
            return this.secretFileBuilder_.getMessage();
        }

        public Builder setSecretFile(final SecretFileMessage value) {
            if (this.secretFileBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.secretFile_ = value;
                this.onChanged();
            } else {
                this.secretFileBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setSecretFile(final SecretFileMessage.Builder builderForValue) {
            if (this.secretFileBuilder_ == null) {
                this.secretFile_ = builderForValue.build();
                this.onChanged();
            } else {
                this.secretFileBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 10 with the same three cases.
         */
        public Builder mergeSecretFile(final SecretFileMessage value) {
            if (this.secretFileBuilder_ == null) {
                if (this.secretFile_ != null) {
                    this.secretFile_ = SecretFileMessage.newBuilder(this.secretFile_).mergeFrom(value).buildPartial();
                } else {
                    this.secretFile_ = value;
                }
                this.onChanged();
            } else {
                this.secretFileBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearSecretFile() {
            if (this.secretFileBuilder_ == null) {
                this.secretFile_ = null;
                this.onChanged();
            } else {
                this.secretFile_ = null;
                this.secretFileBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 10 nested builder on first call, which marks the field present.
         */
        public SecretFileMessage.Builder getSecretFileBuilder() {
            this.onChanged();
            return this.getSecretFileFieldBuilder().getBuilder();
        }

        @Override
        public SecretFileMessageOrBuilder getSecretFileOrBuilder() {
            if (this.secretFileBuilder_ != null) {
                return (SecretFileMessageOrBuilder) this.secretFileBuilder_.getMessageOrBuilder();
            }
            return (this.secretFile_ == null) ? SecretFileMessage.getDefaultInstance() : this.secretFile_;
        }

        /**
         * Moves field 10 into a field builder seeded with its current value and nulls secretFile_.
         */
        private SingleFieldBuilderV3<SecretFileMessage, SecretFileMessage.Builder, SecretFileMessageOrBuilder> getSecretFileFieldBuilder() {
            if (this.secretFileBuilder_ == null) {
                this.secretFileBuilder_ = new SingleFieldBuilderV3<SecretFileMessage, SecretFileMessage.Builder, SecretFileMessageOrBuilder>(this.getSecretFile(), this.getParentForChildren(), this.isClean());
                this.secretFile_ = null;
            }
            return this.secretFileBuilder_;
        }

        @Override
        public boolean hasLocation() {
            // Field 11 presence, from either side of the pair.
            return this.locationBuilder_ != null || this.location_ != null;
        }

        @Override
        public LocationMessage getLocation() {
            if (this.locationBuilder_ == null) {
                return (this.location_ == null) ? LocationMessage.getDefaultInstance() : this.location_;
            }
            return this.locationBuilder_.getMessage();
        }

        public Builder setLocation(final LocationMessage value) {
            if (this.locationBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.location_ = value;
                this.onChanged();
            } else {
                this.locationBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setLocation(final LocationMessage.Builder builderForValue) {
            if (this.locationBuilder_ == null) {
                this.location_ = builderForValue.build();
                this.onChanged();
            } else {
                this.locationBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 11 with the same three cases.
         */
        public Builder mergeLocation(final LocationMessage value) {
            if (this.locationBuilder_ == null) {
                if (this.location_ != null) {
                    this.location_ = LocationMessage.newBuilder(this.location_).mergeFrom(value).buildPartial();
                } else {
                    this.location_ = value;
                }
                this.onChanged();
            } else {
                this.locationBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearLocation() {
            if (this.locationBuilder_ == null) {
                this.location_ = null;
                this.onChanged();
            } else {
                this.location_ = null;
                this.locationBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 11 nested builder on first call, which marks the field present.
         */
        public LocationMessage.Builder getLocationBuilder() {
            this.onChanged();
            return this.getLocationFieldBuilder().getBuilder();
        }

        @Override
        public LocationMessageOrBuilder getLocationOrBuilder() {
            if (this.locationBuilder_ != null) {
                return (LocationMessageOrBuilder) this.locationBuilder_.getMessageOrBuilder();
            }
            return (this.location_ == null) ? LocationMessage.getDefaultInstance() : this.location_;
        }

        /**
         * Moves field 11 into a field builder seeded with its current value and nulls location_.
         */
        private SingleFieldBuilderV3<LocationMessage, LocationMessage.Builder, LocationMessageOrBuilder> getLocationFieldBuilder() {
            if (this.locationBuilder_ == null) {
                this.locationBuilder_ = new SingleFieldBuilderV3<LocationMessage, LocationMessage.Builder, LocationMessageOrBuilder>(this.getLocation(), this.getParentForChildren(), this.isClean());
                this.location_ = null;
            }
            return this.locationBuilder_;
        }

        @Override
        public boolean hasLink() {
            // Field 12 presence, from either side of the pair.
            return this.linkBuilder_ != null || this.link_ != null;
        }

        @Override
        public LinkMessage getLink() {
            if (this.linkBuilder_ == null) {
                return (this.link_ == null) ? LinkMessage.getDefaultInstance() : this.link_;
            }
            return this.linkBuilder_.getMessage();
        }

        public Builder setLink(final LinkMessage value) {
            if (this.linkBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.link_ = value;
                this.onChanged();
            } else {
                this.linkBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setLink(final LinkMessage.Builder builderForValue) {
            if (this.linkBuilder_ == null) {
                this.link_ = builderForValue.build();
                this.onChanged();
            } else {
                this.linkBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 12 with the same three cases.
         */
        public Builder mergeLink(final LinkMessage value) {
            if (this.linkBuilder_ == null) {
                if (this.link_ != null) {
                    this.link_ = LinkMessage.newBuilder(this.link_).mergeFrom(value).buildPartial();
                } else {
                    this.link_ = value;
                }
                this.onChanged();
            } else {
                this.linkBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearLink() {
            if (this.linkBuilder_ == null) {
                this.link_ = null;
                this.onChanged();
            } else {
                this.link_ = null;
                this.linkBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 12 nested builder on first call, which marks the field present.
         */
        public LinkMessage.Builder getLinkBuilder() {
            this.onChanged();
            return this.getLinkFieldBuilder().getBuilder();
        }

        @Override
        public LinkMessageOrBuilder getLinkOrBuilder() {
            if (this.linkBuilder_ != null) {
                return (LinkMessageOrBuilder) this.linkBuilder_.getMessageOrBuilder();
            }
            return (this.link_ == null) ? LinkMessage.getDefaultInstance() : this.link_;
        }

        /**
         * Moves field 12 into a field builder seeded with its current value and nulls link_.
         */
        private SingleFieldBuilderV3<LinkMessage, LinkMessage.Builder, LinkMessageOrBuilder> getLinkFieldBuilder() {
            if (this.linkBuilder_ == null) {
                this.linkBuilder_ = new SingleFieldBuilderV3<LinkMessage, LinkMessage.Builder, LinkMessageOrBuilder>(this.getLink(), this.getParentForChildren(), this.isClean());
                this.link_ = null;
            }
            return this.linkBuilder_;
        }

        @Override
        public boolean hasOpt() {
            // Field 13 presence, from either side of the pair.
            return this.optBuilder_ != null || this.opt_ != null;
        }

        @Override
        public OperationMessage getOpt() {
            if (this.optBuilder_ == null) {
                return (this.opt_ == null) ? OperationMessage.getDefaultInstance() : this.opt_;
            }
            return this.optBuilder_.getMessage();
        }

        public Builder setOpt(final OperationMessage value) {
            if (this.optBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.opt_ = value;
                this.onChanged();
            } else {
                this.optBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setOpt(final OperationMessage.Builder builderForValue) {
            if (this.optBuilder_ == null) {
                this.opt_ = builderForValue.build();
                this.onChanged();
            } else {
                this.optBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 13 with the same three cases.
         */
        public Builder mergeOpt(final OperationMessage value) {
            if (this.optBuilder_ == null) {
                if (this.opt_ != null) {
                    this.opt_ = OperationMessage.newBuilder(this.opt_).mergeFrom(value).buildPartial();
                } else {
                    this.opt_ = value;
                }
                this.onChanged();
            } else {
                this.optBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearOpt() {
            if (this.optBuilder_ == null) {
                this.opt_ = null;
                this.onChanged();
            } else {
                this.opt_ = null;
                this.optBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 13 nested builder on first call, which marks the field present.
         */
        public OperationMessage.Builder getOptBuilder() {
            this.onChanged();
            return this.getOptFieldBuilder().getBuilder();
        }

        @Override
        public OperationMessageOrBuilder getOptOrBuilder() {
            if (this.optBuilder_ != null) {
                return (OperationMessageOrBuilder) this.optBuilder_.getMessageOrBuilder();
            }
            return (this.opt_ == null) ? OperationMessage.getDefaultInstance() : this.opt_;
        }

        /**
         * Moves field 13 into a field builder seeded with its current value and nulls opt_.
         */
        private SingleFieldBuilderV3<OperationMessage, OperationMessage.Builder, OperationMessageOrBuilder> getOptFieldBuilder() {
            if (this.optBuilder_ == null) {
                this.optBuilder_ = new SingleFieldBuilderV3<OperationMessage, OperationMessage.Builder, OperationMessageOrBuilder>(this.getOpt(), this.getParentForChildren(), this.isClean());
                this.opt_ = null;
            }
            return this.optBuilder_;
        }

        @Override
        public boolean hasGroupInvite() {
            // Field 14 presence, from either side of the pair.
            return this.groupInviteBuilder_ != null || this.groupInvite_ != null;
        }

        @Override
        public GroupInviteMessage getGroupInvite() {
            if (this.groupInviteBuilder_ == null) {
                return (this.groupInvite_ == null) ? GroupInviteMessage.getDefaultInstance() : this.groupInvite_;
            }
            return this.groupInviteBuilder_.getMessage();
        }

        public Builder setGroupInvite(final GroupInviteMessage value) {
            if (this.groupInviteBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.groupInvite_ = value;
                this.onChanged();
            } else {
                this.groupInviteBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setGroupInvite(final GroupInviteMessage.Builder builderForValue) {
            if (this.groupInviteBuilder_ == null) {
                this.groupInvite_ = builderForValue.build();
                this.onChanged();
            } else {
                this.groupInviteBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 14 with the same three cases.
         */
        public Builder mergeGroupInvite(final GroupInviteMessage value) {
            if (this.groupInviteBuilder_ == null) {
                if (this.groupInvite_ != null) {
                    this.groupInvite_ = GroupInviteMessage.newBuilder(this.groupInvite_).mergeFrom(value).buildPartial();
                } else {
                    this.groupInvite_ = value;
                }
                this.onChanged();
            } else {
                this.groupInviteBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearGroupInvite() {
            if (this.groupInviteBuilder_ == null) {
                this.groupInvite_ = null;
                this.onChanged();
            } else {
                this.groupInvite_ = null;
                this.groupInviteBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 14 nested builder on first call, which marks the field present.
         */
        public GroupInviteMessage.Builder getGroupInviteBuilder() {
            this.onChanged();
            return this.getGroupInviteFieldBuilder().getBuilder();
        }

        @Override
        public GroupInviteMessageOrBuilder getGroupInviteOrBuilder() {
            if (this.groupInviteBuilder_ != null) {
                return (GroupInviteMessageOrBuilder) this.groupInviteBuilder_.getMessageOrBuilder();
            }
            return (this.groupInvite_ == null) ? GroupInviteMessage.getDefaultInstance() : this.groupInvite_;
        }

        /**
         * Moves field 14 into a field builder seeded with its current value and nulls
         * groupInvite_.
         */
        private SingleFieldBuilderV3<GroupInviteMessage, GroupInviteMessage.Builder, GroupInviteMessageOrBuilder> getGroupInviteFieldBuilder() {
            if (this.groupInviteBuilder_ == null) {
                this.groupInviteBuilder_ = new SingleFieldBuilderV3<GroupInviteMessage, GroupInviteMessage.Builder, GroupInviteMessageOrBuilder>(this.getGroupInvite(), this.getParentForChildren(), this.isClean());
                this.groupInvite_ = null;
            }
            return this.groupInviteBuilder_;
        }

        @Override
        public boolean hasReply() {
            // Field 15 presence, from either side of the pair.
            return this.replyBuilder_ != null || this.reply_ != null;
        }

        @Override
        public ReplyMessage getReply() {
            if (this.replyBuilder_ == null) {
                return (this.reply_ == null) ? ReplyMessage.getDefaultInstance() : this.reply_;
            }
            return this.replyBuilder_.getMessage();
        }

        public Builder setReply(final ReplyMessage value) {
            if (this.replyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.reply_ = value;
                this.onChanged();
            } else {
                this.replyBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setReply(final ReplyMessage.Builder builderForValue) {
            if (this.replyBuilder_ == null) {
                this.reply_ = builderForValue.build();
                this.onChanged();
            } else {
                this.replyBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 15 with the same three cases.
         */
        public Builder mergeReply(final ReplyMessage value) {
            if (this.replyBuilder_ == null) {
                if (this.reply_ != null) {
                    this.reply_ = ReplyMessage.newBuilder(this.reply_).mergeFrom(value).buildPartial();
                } else {
                    this.reply_ = value;
                }
                this.onChanged();
            } else {
                this.replyBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearReply() {
            if (this.replyBuilder_ == null) {
                this.reply_ = null;
                this.onChanged();
            } else {
                this.reply_ = null;
                this.replyBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 15 nested builder on first call, which marks the field present.
         */
        public ReplyMessage.Builder getReplyBuilder() {
            this.onChanged();
            return this.getReplyFieldBuilder().getBuilder();
        }

        @Override
        public ReplyMessageOrBuilder getReplyOrBuilder() {
            if (this.replyBuilder_ != null) {
                return (ReplyMessageOrBuilder) this.replyBuilder_.getMessageOrBuilder();
            }
            return (this.reply_ == null) ? ReplyMessage.getDefaultInstance() : this.reply_;
        }

        /**
         * Moves field 15 into a field builder seeded with its current value and nulls reply_.
         */
        private SingleFieldBuilderV3<ReplyMessage, ReplyMessage.Builder, ReplyMessageOrBuilder> getReplyFieldBuilder() {
            if (this.replyBuilder_ == null) {
                this.replyBuilder_ = new SingleFieldBuilderV3<ReplyMessage, ReplyMessage.Builder, ReplyMessageOrBuilder>(this.getReply(), this.getParentForChildren(), this.isClean());
                this.reply_ = null;
            }
            return this.replyBuilder_;
        }

        @Override
        public boolean hasButton() {
            // Field 16 presence, from either side of the pair.
            return this.buttonBuilder_ != null || this.button_ != null;
        }

        @Override
        public ClientButtonMessage getButton() {
            if (this.buttonBuilder_ == null) {
                return (this.button_ == null) ? ClientButtonMessage.getDefaultInstance() : this.button_;
            }
            return this.buttonBuilder_.getMessage();
        }

        public Builder setButton(final ClientButtonMessage value) {
            if (this.buttonBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.button_ = value;
                this.onChanged();
            } else {
                this.buttonBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setButton(final ClientButtonMessage.Builder builderForValue) {
            if (this.buttonBuilder_ == null) {
                this.button_ = builderForValue.build();
                this.onChanged();
            } else {
                this.buttonBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 16 with the same three cases.
         */
        public Builder mergeButton(final ClientButtonMessage value) {
            if (this.buttonBuilder_ == null) {
                if (this.button_ != null) {
                    this.button_ = ClientButtonMessage.newBuilder(this.button_).mergeFrom(value).buildPartial();
                } else {
                    this.button_ = value;
                }
                this.onChanged();
            } else {
                this.buttonBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearButton() {
            if (this.buttonBuilder_ == null) {
                this.button_ = null;
                this.onChanged();
            } else {
                this.button_ = null;
                this.buttonBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 16 nested builder on first call, which marks the field present.
         */
        public ClientButtonMessage.Builder getButtonBuilder() {
            this.onChanged();
            return this.getButtonFieldBuilder().getBuilder();
        }

        @Override
        public ClientButtonMessageOrBuilder getButtonOrBuilder() {
            if (this.buttonBuilder_ != null) {
                return (ClientButtonMessageOrBuilder) this.buttonBuilder_.getMessageOrBuilder();
            }
            return (this.button_ == null) ? ClientButtonMessage.getDefaultInstance() : this.button_;
        }

        /**
         * Moves field 16 into a field builder seeded with its current value and nulls button_.
         */
        private SingleFieldBuilderV3<ClientButtonMessage, ClientButtonMessage.Builder, ClientButtonMessageOrBuilder> getButtonFieldBuilder() {
            if (this.buttonBuilder_ == null) {
                this.buttonBuilder_ = new SingleFieldBuilderV3<ClientButtonMessage, ClientButtonMessage.Builder, ClientButtonMessageOrBuilder>(this.getButton(), this.getParentForChildren(), this.isClean());
                this.button_ = null;
            }
            return this.buttonBuilder_;
        }

        @Override
        public boolean hasMark() {
            // Field 17 presence, from either side of the pair.
            return this.markBuilder_ != null || this.mark_ != null;
        }

        @Override
        public MarkImageMessage getMark() {
            if (this.markBuilder_ == null) {
                return (this.mark_ == null) ? MarkImageMessage.getDefaultInstance() : this.mark_;
            }
            return this.markBuilder_.getMessage();
        }

        public Builder setMark(final MarkImageMessage value) {
            if (this.markBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.mark_ = value;
                this.onChanged();
            } else {
                this.markBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder setMark(final MarkImageMessage.Builder builderForValue) {
            if (this.markBuilder_ == null) {
                this.mark_ = builderForValue.build();
                this.onChanged();
            } else {
                this.markBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Merges into field 17 with the same three cases.
         */
        public Builder mergeMark(final MarkImageMessage value) {
            if (this.markBuilder_ == null) {
                if (this.mark_ != null) {
                    this.mark_ = MarkImageMessage.newBuilder(this.mark_).mergeFrom(value).buildPartial();
                } else {
                    this.mark_ = value;
                }
                this.onChanged();
            } else {
                this.markBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearMark() {
            if (this.markBuilder_ == null) {
                this.mark_ = null;
                this.onChanged();
            } else {
                this.mark_ = null;
                this.markBuilder_ = null;
            }
            return this;
        }

        /**
         * Creates the field 17 nested builder on first call, which marks the field present.
         */
        public MarkImageMessage.Builder getMarkBuilder() {
            this.onChanged();
            return this.getMarkFieldBuilder().getBuilder();
        }

        @Override
        public MarkImageMessageOrBuilder getMarkOrBuilder() {
            if (this.markBuilder_ != null) {
                return (MarkImageMessageOrBuilder) this.markBuilder_.getMessageOrBuilder();
            }
            return (this.mark_ == null) ? MarkImageMessage.getDefaultInstance() : this.mark_;
        }

        /**
         * Moves field 17 into a field builder seeded with its current value and nulls mark_.
         */
        private SingleFieldBuilderV3<MarkImageMessage, MarkImageMessage.Builder, MarkImageMessageOrBuilder> getMarkFieldBuilder() {
            if (this.markBuilder_ == null) {
                this.markBuilder_ = new SingleFieldBuilderV3<MarkImageMessage, MarkImageMessage.Builder, MarkImageMessageOrBuilder>(this.getMark(), this.getParentForChildren(), this.isClean());
                this.mark_ = null;
            }
            return this.markBuilder_;
        }

        /**
         * Replaces the whole unknown-field set, unlike mergeUnknownFields below, which adds to it.
         * The override only narrows the return type.
         */
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * Adds the given unknown fields to those already held. Builder.mergeFrom uses it to carry
         * over another message's unrecognised data.
         */
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
