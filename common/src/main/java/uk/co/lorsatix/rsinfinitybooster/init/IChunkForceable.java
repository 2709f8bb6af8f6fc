/*
 * Lets code ask an object to refresh or release its chunk forcing.
 */
package uk.co.lorsatix.rsinfinitybooster.init;

public interface IChunkForceable {
    void rsib$updateChunkForced();

    void rsib$releaseChunk();
}
