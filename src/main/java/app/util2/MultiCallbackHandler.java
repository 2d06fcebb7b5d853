/*
 * Serves several unrelated callback roles from one class, choosing behavior by variant and by the
 * type each method casts the delegate to. The network-response method handles a deferred deep link
 * reply when variant is 4 and otherwise forwards to an x8_2 delegate. The segment-index methods
 * describe one segment spanning the whole period, while zza, onComplete and deliver adapt the
 * delegate to text, task and binder calls. decodeWithRetry drives decodeQrCode, which
 * de-interleaves QR codewords, corrects each block through a b_2 delegate and parses the bit
 * stream. A delegate of the wrong type for a method throws ClassCastException.
 */
package app.util2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.fb_2;
import com.google.android.gms.internal.mlkit_vision_text_common.gf_2;
import com.google.android.gms.internal.mlkit_vision_text_common.if__2;
import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.f9_2;
import com.google.android.gms.measurement.internal.i4_2;
import com.google.android.gms.measurement.internal.o4_2;
import com.google.android.gms.measurement.internal.o5_2;
import com.google.android.gms.measurement.internal.s4_2;
import com.google.android.gms.measurement.internal.x8_2;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.c_2$a;

import apiclient.ServiceClient;
import barcode.BitMatrix;
import barcode.DecoderResult;
import bits.BitSource;
import completion.TaskCompletionSource;
import dash.SegmentIndex;
import galois.GaloisField;
import location.LocationClient;
import manifest.RangedUri;
import requests.RequestParams;
import app.tasks.ResultCallback2;
import text.RecognizedText;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallbackHandler implements SegmentIndex, ResultCallback2, LocationClient.Callback, o4_2, if__2 {

    /**
     * Read only by the network-response method, where 4 takes the deep link path and any other
     * value forwards; the int constructor also checks it for 9.
     */
    public final int variant;
    /**
     * Its type depends on construction: an ArrayList from the no-argument constructor, a b_2 from
     * the int constructor (null when variant is 9), and anything at all from the two-argument one.
     */
    public Object delegate;

    public MultiCallbackHandler() {
        // Fixes variant at 8 and delegate at an empty ArrayList with initial capacity 2.
        variant = 8;
        delegate = new ArrayList<>(2);
    }

    public MultiCallbackHandler(Object delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    public MultiCallbackHandler(int variant) {
        this.variant = variant;
        // Variant 9 leaves delegate null. Every other value gets a b_2 built on the QR field with
        // 11, which is the delegate decodeQrCode needs for its per-block correction call.
        if (variant != 9) {
            this.delegate = new com.google.mlkit.common.sdkinternal.b_2(GaloisField.QR_CODE_FIELD, 11);
            return;
        }
    }

    /**
     * With variant 4, treats the reply as a deferred deep link lookup and logs every outcome. With
     * any other variant, hands all five arguments unchanged to the x8_2 delegate's r.
     */
    @Override
    public final void a(String url, int status, Throwable error, byte[] response, Map headers) {
        switch (variant) {
            case 4: {
                o5_2 measurement = (o5_2) delegate;
                // Only 200, 204 and 304 count as success, so a 201 or 500 takes the failure
                // branch. A non-null error also fails, even with status 200.
                boolean succeeded = status == 200 || status == 204 || status == 304;
                i4_2 logger = measurement.i;
                if (!succeeded || error != null) {
                    o5_2.d(logger);
                    Integer innerHeading = Integer.valueOf(status);
                    logger.i.c("Network Request for Deferred Deep Link failed. response, exception", innerHeading, error);
                } else {
                    s4_2 prefs = measurement.h;
                    o5_2.c(prefs);
                    // Runs on every successful status before the body is examined, so an empty or
                    // unparsable body still reaches this call.
                    prefs.u.a(true);
                    // A null or zero-length body is logged as empty, and nothing is stored or
                    // sent.
                    if (response != null && response.length != 0) {
                        String body = new String(response);
                        try {
                            JSONObject json = new JSONObject(body);
                            // Missing keys read as empty strings and the timestamp as 0.0, so a
                            // reply without a deeplink key stops at the empty check below.
                            String deeplink = json.optString("deeplink", "");
                            String gclid = json.optString("gclid", "");
                            String gbraid = json.optString("gbraid", "");
                            double timestamp = json.optDouble("timestamp", 0.0d);
                            if (TextUtils.isEmpty(deeplink)) {
                                o5_2.d(logger);
                                logger.m.b("Deferred Deep Link is empty.");
                                return;
                            } else {
                                Bundle bundle = new Bundle();
                                fb_2.a();
                                // This flag only decides whether gbraid is added to the bundle and
                                // which fields the failure log carries. The deep link is checked
                                // with L2 either way.
                                boolean withGbraid = measurement.g.N1(null, b0_2.Q0);
                                f9_2 utils = measurement.l;
                                if (withGbraid) {
                                    o5_2.c(utils);
                                    // A deep link rejected by L2 returns before l2 is called and
                                    // before anything is written to shared preferences.
                                    if (!utils.L2(deeplink)) {
                                        o5_2.d(logger);
                                        logger.i.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deeplink);
                                        return;
                                    } else {
                                        bundle.putString("gbraid", gbraid);
                                    }
                                } else {
                                    o5_2.c(utils);
                                    if (!utils.L2(deeplink)) {
                                        o5_2.d(logger);
                                        logger.i.c("Deferred Deep Link validation failed. gclid, deep link", gclid, deeplink);
                                        return;
                                    }
                                }
                                // gclid is added whatever its value, even an empty string when the
                                // key was missing.
                                bundle.putString("gclid", gclid);
                                bundle.putString("_cis", "ddp");
                                measurement.p.l2("auto", "_cmp", bundle);
                                o5_2.c(utils);
                                if (TextUtils.isEmpty(deeplink)) {
                                    return;
                                } else {
                                    // Stays false when commit fails or when writing throws, and in
                                    // both cases no broadcast is sent.
                                    boolean committed = false;
                                    try {
                                        SharedPreferences.Editor editor = utils.zza_3().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                                        editor.putString("deeplink", deeplink);
                                        // Stores the double as its raw IEEE bits in a long, so a
                                        // reader must convert back with Double.longBitsToDouble.
                                        // For example, 1.0 is stored as 0x3FF0000000000000 and the
                                        // 0.0 default as 0.
                                        editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                        committed = editor.commit();
                                    } catch (RuntimeException e) {
                                        // A runtime failure while writing is logged and swallowed,
                                        // which leaves committed false.
                                        utils.i().f.a(e, "Failed to persist Deferred Deep Link. exception");
                                    }
                                    if (committed) {
                                        // The intent carries no extras, so receivers get the deep
                                        // link only by reading the same preferences file.
                                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                        utils.zza_3().sendBroadcast(intent);
                                        return;
                                    }
                                }
                            }
                        } catch (JSONException jsonException) {
                            o5_2.d(logger);
                            // Malformed JSON is logged, and the method then returns without
                            // building the bundle or touching preferences.
                            logger.f.a(jsonException, "Failed to parse the Deferred Deep Link response. exception");
                        }
                    } else {
                        o5_2.d(logger);
                        logger.m.b("Deferred Deep Link response empty.");
                    }
                }
                return;
            }
            default:
                ((x8_2) delegate).r(url, status, error, response, headers);
                return;
        }
    }

    /**
     * Together with the segment methods below, presents one explicit segment numbered 0. It starts
     * at time 0 and lasts the whole period, so every time maps to that segment.
     */
    @Override
    public final long getTimeUs(long segmentNum) {
        return 0L;
    }

    @Override
    public final long getDurationUs(long segmentNum, long periodDurationUs) {
        return periodDurationUs;
    }

    @Override
    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        return 0L;
    }

    @Override
    public final long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs) {
        // Returns Long.MIN_VALUE + 1 whatever the arguments.
        return -9223372036854775807L;
    }

    /**
     * Ignores segmentNum and returns the delegate, so this role needs a RangedUri stored as
     * delegate.
     */
    @Override
    public final RangedUri getSegmentUrl(long segmentNum) {
        return (RangedUri) this.delegate;
    }

    @Override
    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs) {
        return 0L;
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final long getFirstSegmentNum() {
        return 0L;
    }

    @Override
    public final long getSegmentCount(long periodDurationUs) {
        // Always one segment, matching the single index 0 that getSegmentNum and
        // getFirstSegmentNum return.
        return 1L;
    }

    @Override
    public final long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs) {
        return 1L;
    }

    /**
     * Maps one gf_2 line to a RecognizedText.Line, pairing it with the Matrix held as delegate.
     * The same matrix is reused on every call.
     */
    @Override
    public final Object zza(Object object) {
        Matrix matrix = (Matrix) this.delegate;
        gf_2 line = (gf_2) object;
        return new RecognizedText.Line(line, matrix);
    }

    /**
     * Makes one synchronous binder call with transaction code 1. It writes the interface token,
     * then a RequestParams with both fields null, then a callback binder wrapping the completion
     * source. This method itself sets nothing on completionSource.
     */
    @Override
    public final void deliver(com.google.android.gms.common.api.a_2.e_2 client, Object taskSource) {
        try {
            ServiceClient serviceClient = (com.google.android.gms.internal.appset.c_2) client;
            TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
            com.google.android.gms.internal.appset.e_2 remote = (com.google.android.gms.internal.appset.e_2) serviceClient.getService();
            RequestParams params = new RequestParams(null, null);
            com.google.android.gms.internal.appset.i_2 callback = new com.google.android.gms.internal.appset.i_2(completionSource);
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(remote.e);
            int parcelFlag = com.google.android.gms.internal.appset.b_2.a;
            // Writes 1 before the parcelable, the AIDL convention marking a non-null parcelable,
            // which the receiving side reads before unpacking params.
            parcel.writeInt(1);
            params.writeToParcel(parcel, 0);
            parcel.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try {
                remote.d.transact(1, parcel, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked RemoteException, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Completes the TaskCompletionSource held as delegate with a null result.
     */
    @Override
    public final void onComplete() {
        ((TaskCompletionSource) this.delegate).setResult(null);
    }

    /**
     * Takes the version, EC level and raw codewords from the parser, splits the codewords into
     * blocks and corrects each block. It then joins the blocks' data codewords and parses the
     * resulting bit stream into text. The delegate must be the b_2 set by the int constructor.
     * Checked FormatException and ChecksumException leave through sneakyThrow.
     */
    public final DecoderResult decodeQrCode(com.google.zxing.qrcode.decoder.a_2 parser, Map map) {
        try {
            com.google.zxing.qrcode.decoder.f_2 version = parser.d();
            ErrorCorrectionLevel ecLevel = parser.c().a;
            byte[] codewords = parser.b();
            // A codeword count that differs from the version's total throws
            // IllegalArgumentException. This check sits outside the later catch, so the exception
            // leaves unchanged and decodeWithRetry does not retry it.
            if (codewords.length != version.d) {
                throw new IllegalArgumentException();
            }
            // Selects this EC level's layout. In each group, a is the number of blocks and b is
            // the data codewords per block, while ecBlocks.a is the EC codewords per block.
            com.google.zxing.qrcode.decoder.f_2.b_2 ecBlocks = version.c[ecLevel.ordinal()];
            com.google.zxing.qrcode.decoder.f_2.a_2[] blockGroups = ecBlocks.b;
            int totalBlocks = 0;
            for (com.google.zxing.qrcode.decoder.f_2.a_2 group : blockGroups) {
                totalBlocks += group.a;
            }
            // For example, 2 blocks with 15 data codewords and 2 with 16, each with 18 EC
            // codewords, give 4 blocks of 33, 33, 34 and 34 bytes.
            com.google.zxing.qrcode.decoder.b_2[] blocks = new com.google.zxing.qrcode.decoder.b_2[totalBlocks];
            int blockCount = 0;
            int ecCodewordsPerBlock = ecBlocks.a;
            for (com.google.zxing.qrcode.decoder.f_2.a_2 group : blockGroups) {
                for (int i = 0; i < group.a; i++) {
                    int dataCodewords = group.b;
                    blocks[blockCount] = new com.google.zxing.qrcode.decoder.b_2(dataCodewords, new byte[ecCodewordsPerBlock + dataCodewords]);
                    blockCount++;
                }
            }

            // Blocks are either all one length or a run of shorter blocks followed by longer ones.
            int shorterBlocksTotalCodewords = blocks[0].b.length;
            // Scans back from the last block while lengths differ from the first. With 33, 33, 34,
            // 34 it stops at index 1, and the increment makes 2 the first longer block. If all
            // lengths match, the start equals totalBlocks and there are no longer blocks.
            int longerBlocksStartAt = totalBlocks - 1;
            while (longerBlocksStartAt >= 0 && blocks[longerBlocksStartAt].b.length != shorterBlocksTotalCodewords) {
                longerBlocksStartAt--;
            }
            longerBlocksStartAt++;
            // Gives 15 in the example: the data codewords that every block has.
            int shorterBlocksDataCodewords = shorterBlocksTotalCodewords - ecCodewordsPerBlock;

            // Codewords are interleaved across the blocks.
            int rawOffset = 0;
            // Deals codewords round-robin, codeword 0 to block 0, codeword 1 to block 1 and so on.
            // In the example, 15 rounds over 4 blocks take 60 codewords.
            for (int i = 0; i < shorterBlocksDataCodewords; i++) {
                for (int j = 0; j < blockCount; j++) {
                    blocks[j].b[i] = codewords[rawOffset];
                    rawOffset++;
                }
            }
            // Only the longer blocks get one extra data codeword at index 15, which takes 2 more
            // in the example.
            for (int j = longerBlocksStartAt; j < blockCount; j++) {
                blocks[j].b[shorterBlocksDataCodewords] = codewords[rawOffset];
                rawOffset++;
            }
            // blocks[0] is a shorter block, so this loop runs once per EC codeword, 18 times in
            // the example. Longer blocks write at i + 1 because their EC part starts one slot
            // later. 18 rounds over 4 blocks take 72, so 60 + 2 + 72 = 134 codewords are used.
            int maxCodewords = blocks[0].b.length;
            for (int i = shorterBlocksDataCodewords; i < maxCodewords; i++) {
                for (int j = 0; j < blockCount; j++) {
                    int offset = j < longerBlocksStartAt ? i : i + 1;
                    blocks[j].b[offset] = codewords[rawOffset];
                    rawOffset++;
                }
            }

            // Gives 62 in the example, which is also the length of the returned raw bytes.
            int totalDataCodewords = 0;
            for (int i = 0; i < totalBlocks; i++) {
                totalDataCodewords += blocks[i].a;
            }
            byte[] resultBytes = new byte[totalDataCodewords];
            int resultOffset = 0;
            for (int i = 0; i < totalBlocks; i++) {
                com.google.zxing.qrcode.decoder.b_2 block = blocks[i];
                byte[] blockCodewords = block.b;
                int dataCodewords = block.a;
                int length = blockCodewords.length;
                int[] codewordInts = new int[length];
                for (int k = 0; k < length; k++) {
                    // Masking gives the unsigned value, so byte -1 becomes 255 before correction.
                    codewordInts[k] = blockCodewords[k] & 0xff;
                }
                try {
                    ((com.google.mlkit.common.sdkinternal.b_2) this.delegate).d(blockCodewords.length - dataCodewords, codewordInts);
                } catch (ReedSolomonException e) {
                    throw ChecksumException.getChecksumInstance();
                }
                for (int k = 0; k < dataCodewords; k++) {
                    blockCodewords[k] = (byte) codewordInts[k];
                }
                for (int k = 0; k < dataCodewords; k++) {
                    // Appends data codewords block by block in block order, which undoes the
                    // interleaving.
                    resultBytes[resultOffset] = blockCodewords[k];
                    resultOffset++;
                }
            }

            char[] charTable = com.google.zxing.qrcode.decoder.c_2.a;
            BitSource bitSource = new BitSource(resultBytes);
            StringBuilder result = new StringBuilder(50);
            ArrayList byteSegments = new ArrayList<>(1);
            // Both stay -1 unless the stream carries the two-byte header read in the case that
            // sets them.
            int symbolSequence = -1;
            int parityData = -1;
            CharacterSetECI currentCharacterSetECI = null;
            // Once set, stays true for the rest of the stream; it is passed only to the c_2.a
            // segment reader.
            boolean fc1InEffect = false;
            try {
                Mode mode;
                do {
                    // Fewer than 4 remaining bits count as the end, so trailing padding shorter
                    // than a mode indicator ends parsing.
                    if (bitSource.available() < 4) {
                        mode = Mode.TERMINATOR;
                    } else {
                        mode = Mode.forBits(bitSource.readBits(4));
                    }
                    // Maps each mode's ordinal through this table, and the cases below dispatch on
                    // the mapped number.
                    int[] modeSwitch = c_2$a.$SwitchMap$com$google$zxing$qrcode$decoder$Mode;
                    switch (modeSwitch[mode.ordinal()]) {
                        // Reads no bits. When the mode is the terminator, the loop then ends at
                        // its condition.
                        case 5:
                            break;
                        case 6:
                        case 7:
                            fc1InEffect = true;
                            break;
                        case 8:
                            // Both bytes are checked up front, so a short stream fails here with
                            // FormatException.
                            if (bitSource.available() < 16) {
                                throw FormatException.getFormatInstance();
                            }
                            symbolSequence = bitSource.readBits(8);
                            parityData = bitSource.readBits(8);
                            break;
                        case 9: {
                            // The leading bits choose one, two or three bytes. 0x1A gives 26. 0x81
                            // 0x00 gives 256 from 14 bits. A lead of 110 reads 21 bits, and a lead
                            // of 111 is rejected.
                            int firstByte = bitSource.readBits(8);
                            int eciValue;
                            if ((firstByte & 0x80) == 0) {
                                eciValue = firstByte & 0x7f;
                            } else {
                                int lowBits;
                                int highBits;
                                if ((firstByte & 0xc0) == 128) {
                                    lowBits = bitSource.readBits(8);
                                    highBits = (firstByte & 0x3f) << 8;
                                } else {
                                    if ((firstByte & 0xe0) != 192) {
                                        throw FormatException.getFormatInstance();
                                    }
                                    lowBits = bitSource.readBits(16);
                                    highBits = (firstByte & 0x1f) << 16;
                                }
                                eciValue = lowBits | highBits;
                            }
                            // An unknown ECI value throws FormatException. A known one applies to
                            // every byte segment read after it.
                            currentCharacterSetECI = CharacterSetECI.getCharacterSetECIByValue(eciValue);
                            if (currentCharacterSetECI == null) {
                                throw FormatException.getFormatInstance();
                            }
                            break;
                        }
                        case 10: {
                            // Reads a 4-bit subset and a count. Only subset 1 passes the stream on
                            // to c_2.c; any other subset adds nothing after these fields.
                            int subset = bitSource.readBits(4);
                            int count = bitSource.readBits(mode.getCharacterCountBits(version));
                            if (subset == 1) {
                                com.google.zxing.qrcode.decoder.c_2.c(bitSource, result, count);
                            }
                            break;
                        }
                        default: {
                            // The count's bit width depends on the symbol's version.
                            int count = bitSource.readBits(mode.getCharacterCountBits(version));
                            switch (modeSwitch[mode.ordinal()]) {
                                case 1:
                                    com.google.zxing.qrcode.decoder.c_2.e(bitSource, result, count);
                                    // continue in a do-while jumps to the loop condition, so the
                                    // terminator test still runs after each segment.
                                    continue;
                                case 2:
                                    com.google.zxing.qrcode.decoder.c_2.a(bitSource, result, count, fc1InEffect);
                                    continue;
                                case 3:
                                    // Only this reader is given the current ECI, byteSegments and
                                    // the hints map.
                                    com.google.zxing.qrcode.decoder.c_2.b(bitSource, result, count, currentCharacterSetECI, byteSegments, map);
                                    continue;
                                case 4:
                                    com.google.zxing.qrcode.decoder.c_2.d(bitSource, result, count);
                                    continue;
                                default:
                                    throw FormatException.getFormatInstance();
                            }
                        }
                    }
                } while (mode != Mode.TERMINATOR);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException raised anywhere in parsing is reported as a
                // FormatException.
                throw FormatException.getFormatInstance();
            }
            String text = result.toString();
            // An empty segment list is returned as null rather than as an empty list.
            ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
            String ecLevelName = ecLevel.toString();
            return new DecoderResult(resultBytes, text, segments, ecLevelName, symbolSequence, parityData);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tries the symbol as read, then once more with the parser switched to its mirrored reading
     * and the matrix transposed. Only a FormatException or ChecksumException from the first
     * attempt leads to the retry.
     */
    public final DecoderResult decodeWithRetry(BitMatrix bitMatrix, Map map) {
        try {
            com.google.zxing.qrcode.decoder.a_2 parser = new com.google.zxing.qrcode.decoder.a_2(bitMatrix);
            FormatException formatError = null;
            ChecksumException checksumError = null;
            try {
                return this.decodeQrCode(parser, map);
            } catch (Exception e) {
                if (e instanceof FormatException) {
                    formatError = (FormatException) e;
                } else if (e instanceof ChecksumException) {
                    checksumError = (ChecksumException) e;
                } else {
                    // Any other exception ends the call at once, without a retry.
                    throw e;
                }
            }
            // Retry with the symbol read as mirrored.
            try {
                // Calls e(), clears the parser's fields b and c, and sets d to true, all before
                // d() and c() run again for the second attempt.
                parser.e();
                parser.b = null;
                parser.c = null;
                parser.d = true;
                parser.d();
                parser.c();
                // Swaps each cell above the diagonal with its mirror below. Flipping both cells
                // when they differ exchanges them, so a set (0,2) and a clear (2,0) become clear
                // and set. The matrix is changed in place, so the parser stays transposed after
                // this call.
                for (int x = 0; x < parser.a.width; x++) {
                    for (int y = x + 1; y < parser.a.height; y++) {
                        if (parser.a.get(x, y) != parser.a.get(y, x)) {
                            parser.a.flip(y, x);
                            parser.a.flip(x, y);
                        }
                    }
                }
                DecoderResult decoded = this.decodeQrCode(parser, map);
                // Attaches a new e_2 only to results from the transposed reading.
                decoded.other = new com.google.zxing.qrcode.decoder.e_2();
                return decoded;
            } catch (Exception e) {
                if (!(e instanceof FormatException) && !(e instanceof ChecksumException)) {
                    throw e;
                }
                // After a second Format or Checksum failure, the first attempt's error is thrown,
                // with a FormatException taking precedence. The retry's own error is dropped.
                if (formatError != null) {
                    throw formatError;
                }
                throw checksumError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the erased cast lets a checked
        // exception escape undeclared. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...) to end a path.
        throw (T) thrown;
    }
}
