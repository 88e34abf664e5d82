/*
 * Immutable value object for one network-statistics reading: block height, block reward, blocks
 * and time left until retarget, current and next difficulty, and hash rate. The constructor sets
 * every field once, and the getters return the values unchanged, with no validation or conversion.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia;

public final class JalneViaNetworkResponse {
    private final long block_height;
    private final long block_reward;
    private final long blocks_to_retarget;
    /**
     * Current difficulty is kept as text while next_difficulty is a double, so comparing the two
     * means parsing this one first.
     */
    private final String difficulty;
    private final long hash_rate;
    private final double next_difficulty;
    private final long time_to_retarget;

    public JalneViaNetworkResponse(long block_height, long block_reward, long blocks_to_retarget, String difficulty,
            long hash_rate, double next_difficulty, long time_to_retarget) {
        this.block_height = block_height;
        this.block_reward = block_reward;
        this.blocks_to_retarget = blocks_to_retarget;
        this.difficulty = difficulty;
        this.hash_rate = hash_rate;
        this.next_difficulty = next_difficulty;
        this.time_to_retarget = time_to_retarget;
    }

    public final long getBlock_height() {
        return this.block_height;
    }

    public final long getBlock_reward() {
        return this.block_reward;
    }

    public final long getBlocks_to_retarget() {
        return this.blocks_to_retarget;
    }

    public final String getDifficulty() {
        return this.difficulty;
    }

    public final long getHash_rate() {
        return this.hash_rate;
    }

    public final double getNext_difficulty() {
        return this.next_difficulty;
    }

    public final long getTime_to_retarget() {
        return this.time_to_retarget;
    }
}
