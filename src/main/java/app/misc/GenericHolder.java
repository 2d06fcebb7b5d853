/*
 * Packs several unrelated roles into one class: the tag fixed at construction picks the role, and
 * the two untyped fields data and extra hold that role's values. Each constructor fills the fields
 * for one role, and each method casts data and extra to the types its role expects, so each method
 * suits only instances built for that role. The largest role keeps a bit grid in data and locates
 * a QR alignment pattern. estimateModuleSize goes through calculateModuleSize and then
 * sizeOfBlackWhiteBlackRun to get a module size, and findAlignmentInRegion scans a clipped window
 * around an estimated position.
 */
package app.misc;

import android.os.Parcel;

import async.TaskCompletionSource;

import binder.BaseProxy;
import binder.ParcelCodec;

import client.BaseClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.gtm.f0_2;
import com.google.android.gms.internal.gtm.f1;
import com.google.android.gms.internal.gtm.k1_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.s2_2;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.qrcode.detector.AlignmentPattern;
import com.google.zxing.qrcode.detector.AlignmentPatternFinder;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import matrix.BitGrid;

import numeric.Encoding;

import remote.RemoteClient;
import remote.RemoteRequest;
import remote.RemoteServiceProxy;
import remote.TaskResultCallback;

import tasks.ClientCall;

public final class GenericHolder implements ClientCall, j0_2 {
    // Selects which of the holder's roles this instance plays
    public final int tag;

    /**
     * Secondary value of the current role; in the map role it starts null and later caches the
     * unmodifiable snapshot built by getUnmodifiableMap.
     */
    public Object extra;

    /**
     * Primary value of the current role, such as the backing map, the cipher text, the bit grid or
     * the string key.
     */
    public Object data;

    /**
     * Every tag except 5 starts with an empty HashMap in data; tag 5 leaves data null, so
     * getUnmodifiableMap would fail on such an instance because a HashMap cannot be copied from
     * null.
     */
    public GenericHolder(int tag) {
        this.tag = tag;
        if (tag != 5) {
            this.data = new HashMap<>();
        }
    }

    /**
     * With tag 0 this pair is what toString prints, for example data "a" and extra "b" give "a,
     * b".
     */
    public GenericHolder(int tag, String data, Object extra) {
        this.tag = tag;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Tag 7 role; each argument is checked before it is stored, and a null one throws
     * IllegalArgumentException so no holder exists without both values.
     */
    public GenericHolder(byte[] cipherText, byte[] authenticationTag) {
        this.tag = 7;

        if (cipherText == null) {
            throw new IllegalArgumentException("The cipher text must not be null");
        }
        data = cipherText;

        if (authenticationTag == null) {
            throw new IllegalArgumentException("The authentication tag must not be null");
        }
        extra = authenticationTag;
    }

    /**
     * Tag 4 role used by a(), which copies state and records key in the copy.
     */
    public GenericHolder(z4_2 state, String key) {
        this.tag = 4;
        this.extra = state;
        this.data = key;
    }

    /**
     * Tag 3 role; extra gets a fresh f1 that the setBoolConfig, setIntConfig and setStringConfig
     * methods fill, while data supplies the logger for unknown names.
     */
    public GenericHolder(f0_2 analytics) {
        this.tag = 3;
        this.data = analytics;
        this.extra = new f1();
    }

    /**
     * Tag 6 role; extra stays null unless assigned later, and that value is what
     * findAlignmentInRegion hands to AlignmentPatternFinder as its callback.
     */
    public GenericHolder(BitGrid image) {
        this.tag = 6;
        this.data = image;
    }

    /**
     * Tag 8 role; source.b must hold a BigInteger, which the converter turns into the value
     * wrapped in extra.
     */
    public GenericHolder(Encoding.Converter converter, s2_2 source) {
        this.tag = 8;
        this.data = source;
        this.extra = new com.google.mlkit.common.sdkinternal.b_2(converter.convert((BigInteger) source.b), 15);
    }

    /**
     * Works on the object returned by d() rather than on extra directly, stores value under the
     * key with e, then puts true under the key in the copy's d map before returning the copy.
     */
    @Override
    public final z4_2 a(final p_2 value) {
        final z4_2 copy = ((z4_2)this.extra).d();
        copy.e((String)this.data, value);
        ((Map)copy.d).put(this.data, true);
        return copy;
    }

    /**
     * Synchronized so concurrent first calls build only one snapshot; the copy is taken once, so
     * entries added to data afterwards never appear in the returned map.
     */
    public final synchronized Map getUnmodifiableMap() {
        if (this.extra == null) {
            this.extra = Collections.unmodifiableMap((Map<?, ?>)new HashMap<Object, Object>((Map<?, ?>)this.data));
        }
        return (Map)this.extra;
    }

    // Walks the line with Bresenham's algorithm along its longer axis and measures
    // the distance until the black, white, black sequence has been crossed
    public final float sizeOfBlackWhiteBlackRun(final int fromX, final int fromY, final int toX, final int toY) {
        // Swaps the axes when the line is steeper than 45 degrees, so the loop below always
        // advances one pixel per step along the longer axis.
        final boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int startMajor;
        int startMinor;
        int endMajor;
        int endMinor;
        if (steep) {
            startMajor = fromY;
            startMinor = fromX;
            endMajor = toY;
            endMinor = toX;
        }
        else {
            startMajor = fromX;
            startMinor = fromY;
            endMajor = toX;
            endMinor = toY;
        }
        final int majorDistance = Math.abs(endMajor - startMajor);
        final int minorDelta = endMinor - startMinor;
        final int minorDistance = Math.abs(minorDelta);
        // Starting the error at minus half the major distance places each minor step near the
        // midpoint; from (0,0) to (4,2) the visited pixels are (0,0), (1,0), (2,1), (3,1), (4,2).
        int error = -majorDistance / 2;
        int majorStep;
        if (startMajor < endMajor) {
            majorStep = 1;
        }
        else {
            majorStep = -1;
        }
        int minorStep;
        if (startMinor < endMinor) {
            minorStep = 1;
        }
        else {
            minorStep = -1;
        }
        // One past the end on the major axis so the end pixel itself is inspected.
        final int majorLimit = endMajor + majorStep;
        int minor = startMinor;
        // Counts colour changes seen so far: a clear pixel moves state 0 to 1, a set pixel moves 1
        // to 2, and a clear pixel in state 2 ends the run.
        int state = 0;
        for (int major = startMajor; major != majorLimit; major += majorStep) {
            final int x = steep ? minor : major;
            final int y = steep ? major : minor;
            // State 1 looks for white, states 0 and 2 look for black
            if ((state == 1) == ((BitGrid)this.data).get(x, y)) {
                // The third change ends the measurement; the result is the straight distance from
                // the start to the pixel where it happened.
                if (state == 2) {
                    final int majorDiff = major - startMajor;
                    final int minorDiff = minor - startMinor;
                    return (float)Math.sqrt(minorDiff * minorDiff + majorDiff * majorDiff);
                }
                state++;
            }
            error += minorDistance;
            if (error > 0) {
                // Stops once the minor coordinate has reached its end and would have to step
                // beyond it.
                if (minor == endMinor) {
                    break;
                }
                minor += minorStep;
                error -= majorDistance;
            }
        }
        // The line ran out during the final run, so the whole line length counts; the major term
        // uses majorLimit, one past the end, so it is one pixel longer than the major distance.
        if (state == 2) {
            final int majorDiff = majorLimit - startMajor;
            return (float)Math.sqrt(minorDelta * minorDelta + majorDiff * majorDiff);
        }
        // Fewer than two changes were seen; callers test the result with Float.isNaN.
        return Float.NaN;
    }

    /**
     * Only ga_dryRun is recognised and is stored in f1 as 1 or 0; any other name is logged through
     * the logger in the f0_2 held in data, after passing it to f0_2.b.
     */
    public final void setBoolConfig(final String s, final boolean dryRun) {
        if ("ga_dryRun".equals(s)) {
            ((f1)this.extra).e = (dryRun ? 1 : 0);
            return;
        }
        final k1_2 log = ((f0_2)this.data).e;
        f0_2.b(log);
        log.d1(s, "Bool xml configuration name not recognized");
    }

    /**
     * Only ga_dispatchPeriod is stored; other names go to the same logger path as the other
     * setters.
     */
    public final void setIntConfig(final int dispatchPeriod, final String s) {
        if ("ga_dispatchPeriod".equals(s)) {
            ((f1)this.extra).d = dispatchPeriod;
            return;
        }
        final k1_2 log = ((f0_2)this.data).e;
        f0_2.b(log);
        log.d1(s, "Int xml configuration name not recognized");
    }

    @Override
    public final void deliver(final Api.Client client, final Object result) {
        final BaseClient remoteClient = (RemoteClient)client;
        final TaskCompletionSource completionSource = (TaskCompletionSource)result;
        final TaskResultCallback callback = new TaskResultCallback(completionSource);
        final BaseProxy proxy = (RemoteServiceProxy)remoteClient.getService();
        final RemoteRequest request = (RemoteRequest)this.extra;
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        ParcelCodec.write(parcel, callback);
        ParcelCodec.write(parcel, request);
        // Sent with transaction code 6 on the proxy.
        proxy.send(parcel, 6);
    }

    /**
     * Accepts ga_appName, ga_appVersion and ga_logLevel as the f1 fields a, b and c; any other
     * name is only logged.
     */
    public final void setStringConfig(final String s, final String value) {
        if ("ga_appName".equals(s)) {
            ((f1)this.extra).a = value;
            return;
        }
        if ("ga_appVersion".equals(s)) {
            ((f1)this.extra).b = value;
            return;
        }
        if ("ga_logLevel".equals(s)) {
            ((f1)this.extra).c = value;
            return;
        }
        final k1_2 log = ((f0_2)this.data).e;
        f0_2.b(log);
        log.d1(s, "String xml configuration name not recognized");
    }

    /**
     * Measures from each pattern centre towards the other; each measure spans the whole finder
     * pattern, which is 7 modules wide, so runs of 70 and 72 pixels give (70 + 72) / 14, about
     * 10.1. If one side is NaN only the other is used divided by 7, and if both are NaN the result
     * is NaN.
     */
    public final float estimateModuleSize(final FinderPattern pattern, final FinderPattern otherPattern) {
        final float patternX = (float)pattern.x;
        final float patternY = (float)pattern.y;
        final float otherX = (float)otherPattern.x;
        final float otherY = (float)otherPattern.y;
        final float calculateModuleSize = this.calculateModuleSize((int)patternX, (int)patternY, (int)otherX, (int)otherY);
        final float calculateModuleSize2 = this.calculateModuleSize((int)otherX, (int)otherY, (int)patternX, (int)patternY);
        if (Float.isNaN(calculateModuleSize)) {
            return calculateModuleSize2 / 7.0f;
        }
        if (Float.isNaN(calculateModuleSize2)) {
            return calculateModuleSize / 7.0f;
        }
        return (calculateModuleSize + calculateModuleSize2) / 14.0f;
    }

    public final AlignmentPattern findAlignmentInRegion(float moduleSize, final float allowanceFactor, final int estimatedX, final int estimatedY) throws NotFoundException {
        // The search window reaches allowanceFactor module sizes on each side of the estimate,
        // clipped to the image; with moduleSize 4, factor 5 and estimatedX 10 it spans x 0 to 30.
        final int allowance = (int)(allowanceFactor * moduleSize);
        final int left = Math.max(0, estimatedX - allowance);
        final int regionWidth = Math.min(((BitGrid)this.data).width - 1, estimatedX + allowance) - left;
        final float minimumSize = 3.0f * moduleSize;
        // A window narrower or shorter than three modules cannot hold an alignment pattern, so the
        // search fails at once with NotFoundException.
        if (regionWidth < minimumSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        final int top = Math.max(0, estimatedY - allowance);
        final int regionHeight = Math.min(((BitGrid)this.data).height - 1, estimatedY + allowance) - top;
        if (regionHeight < minimumSize) {
            throw NotFoundException.getNotFoundInstance();
        }
        final AlignmentPatternFinder finder = new AlignmentPatternFinder((BitGrid)this.data, left, top, regionWidth, regionHeight, moduleSize, (ResultPointCallback)this.extra);
        final int finderWidth = finder.width;
        final int startX = finder.startX;
        final int endX = finderWidth + startX;
        final int finderHeight = finder.height;
        final int middleY = finderHeight / 2 + finder.startY;
        final int[] stateCount = new int[3];
        // Scans rows alternately below and above the middle row
        for (int i = 0; i < finderHeight; ++i) {
            int offset;
            // Offsets run 0, -1, +1, -2, +2 and so on for i = 0, 1, 2, 3, 4, so rows nearest the
            // estimated centre are tried first.
            if ((i & 0x1) == 0x0) {
                offset = (i + 1) / 2;
            }
            else {
                offset = -((i + 1) / 2);
            }
            final int y = middleY + offset;
            // Counts restart for every row so runs never carry over between rows.
            stateCount[1] = (stateCount[0] = 0);
            stateCount[2] = 0;
            int x;
            // Skips leading clear pixels so counting begins at the first set pixel of the row.
            for (x = startX; x < endX; ++x) {
                final BitGrid image = finder.image;
                if (image.get(x, y)) {
                    break;
                }
            }
            int state = 0;
            while (x < endX) {
                final BitGrid image = finder.image;
                if (image.get(x, y)) {
                    // States 0 and 2 count clear pixels and state 1 counts set pixels, so a full
                    // match is clear, set, clear.
                    if (state == 1) {
                        ++stateCount[1];
                    }
                    else if (state == 2) {
                        if (finder.foundPatternCross(stateCount)) {
                            final AlignmentPattern confirmed = finder.handlePossibleCenter(stateCount, y, x);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        // Without a confirmed centre, the trailing clear run becomes the leading
                        // one and the set pixel just seen opens a new middle run, so the scan
                        // keeps going without rescanning.
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        state = 1;
                    }
                    else {
                        // The index is incremented before the right side is read, so this adds one
                        // to the count of the new state.
                        stateCount[++state] = stateCount[state] + 1;
                    }
                }
                else {
                    if (state == 1) {
                        ++state;
                    }
                    stateCount[state] = stateCount[state] + 1;
                }
                ++x;
            }
            // A pattern ending at the window's right edge is checked once more, using endX as its
            // end position.
            if (finder.foundPatternCross(stateCount)) {
                final AlignmentPattern confirmed = finder.handlePossibleCenter(stateCount, y, endX);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }
        // When no row confirmed a centre, the first entry in the finder's list of possible centres
        // is returned, and an empty list means NotFoundException.
        final ArrayList possibleCenters = finder.possibleCenters;
        if (!possibleCenters.isEmpty()) {
            return (AlignmentPattern)possibleCenters.get(0);
        }
        throw NotFoundException.getNotFoundInstance();
    }

    // Measures the run towards the target and the mirrored run away from it,
    // clipping the mirrored end point to the image
    public final float calculateModuleSize(final int fromX, final int fromY, final int toX, final int toY) {
        final float firstRun = this.sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
        // Mirrors the target through the start point, so from x 10 towards x 30 the mirrored end
        // is x -10.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scaleX;
        // When the mirrored end leaves the image it is clipped to the border and scaleX keeps the
        // fraction of the distance that fits, for example 10 / 20 = 0.5 in the case above.
        if (otherToX < 0) {
            scaleX = (float)fromX / (fromX - otherToX);
            otherToX = 0;
        }
        else {
            final BitGrid grid = (BitGrid)this.data;
            if (otherToX >= grid.width) {
                scaleX = (float)(grid.width - 1 - fromX) / (otherToX - fromX);
                otherToX = grid.width - 1;
            }
            else {
                scaleX = 1.0f;
            }
        }
        final float fromYFloat = fromY;
        // Applies the x scale to the mirrored y distance so the clipped end stays on the same
        // line; from y 50 towards y 70 with scaleX 0.5 it gives 40.
        final int mirroredY = (int)(fromYFloat - (toY - fromY) * scaleX);
        float scaleY;
        // Past the top edge only scaleY is computed and otherToY stays 0.
        if (mirroredY < 0) {
            scaleY = fromYFloat / (fromY - mirroredY);
        }
        else {
            final BitGrid grid = (BitGrid)this.data;
            if (mirroredY >= grid.height) {
                scaleY = (float)(grid.height - 1 - fromY) / (mirroredY - fromY);
                otherToY = grid.height - 1;
            }
            else {
                otherToY = mirroredY;
                scaleY = 1.0f;
            }
        }
        // The x end is rescaled by scaleY to follow the y clipping; both runs start on the same
        // pixel, so 1 is subtracted for the pixel counted twice.
        return this.sizeOfBlackWhiteBlackRun(fromX, fromY, (int)((otherToX - fromX) * scaleY + fromX), otherToY) + firstRun - 1.0f;
    }

    @Override
    public final String toString() {
        // Only tag 0 has its own text, and it needs both fields to be strings; every other tag
        // uses Object's default.
        switch (this.tag) {
            default: {
                return super.toString();
            }
            case 0: {
                final StringBuilder sb = new StringBuilder();
                sb.append((String)this.data);
                sb.append(", ");
                sb.append((String)this.extra);
                return sb.toString();
            }
        }
    }
}
