/*
 * Sorts codec candidates by a three-level score taken from each candidate's implementation class;
 * a lower score sorts earlier.
 */
package camera.codec;

import android.media.MediaCodec;

import encoder.BufferBackend;

import common.SoftwareBackend;

import java.util.Comparator;

import impl.CodecCandidate;

/**
 * Orders codec candidates by implementation class: SoftwareBackend and BufferBackend ones first,
 * MediaCodec ones last, all others in between.
 */

public final class CodecPriorityComparator implements Comparator {
    public final CodecRanker bufferPool;

    public CodecPriorityComparator(CodecRanker pool) {
        this.bufferPool = pool;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        CodecCandidate first = (CodecCandidate) o1;
        CodecCandidate second = (CodecCandidate) o2;
        int secondScore = 0;
        // This only null-checks the ranker; it plays no part in the score.
        bufferPool.getClass();
        Class codecClass = first.info.implClass;
        // The score is 0 for SoftwareBackend or BufferBackend, 1 for any other class and 2 for
        // MediaCodec. For example, MediaCodec against SoftwareBackend gives 2 - 0 = 2, so the
        // MediaCodec candidate sorts later.
        int firstScore = codecClass == MediaCodec.class ? 2 : codecClass != SoftwareBackend.class && codecClass != BufferBackend.class ? 1 : 0;
        Class otherCodecClass = second.info.implClass;
        if (otherCodecClass == MediaCodec.class) {
            secondScore = 2;
        } else if (otherCodecClass != SoftwareBackend.class && otherCodecClass != BufferBackend.class) {
            secondScore = 1;
        }
        // Scores range from 0 to 2, so the difference stays between -2 and 2 and cannot overflow.
        return firstScore - secondScore;
    }
}
